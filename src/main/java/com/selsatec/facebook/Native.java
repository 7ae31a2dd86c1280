package com.selsatec.facebook;

import android.content.Context;
import android.view.View;

import com.facebook.ads.a.aa;
import com.facebook.ads.a.t;
import com.facebook.ads.ad;
import com.facebook.ads.ae;
import com.facebook.ads.r;
import com.facebook.ads.v;
import com.landavo.NativeConfig;
import com.landavo.ads.AdConfig;
import com.landavo.ads.AdItem;
import com.landavo.ads.NativeAd;
import com.landavo.ads.view.AdView;
import com.landavo.core.SdkHelper;

import java.util.EnumSet;

/**
 * Holds one ad object per load. shownCount counts nextAd calls since the last reset.
 */
public class Native implements NativeAd {

    String label;
    String groupTag;
    int shownCount;

    private ad adsManager;

    @Override
    public void init(Context context, String groupTag, String label, NativeConfig config) {
        this.label = label;
        this.groupTag = groupTag;

        // The request uses the config's placementId and adCount. The group tag is only stored for
        // the returned items.
        this.adsManager = new ad(context, config.placementId, config.adCount);
        this.adsManager.g = new NativeListener(this);

        // builds a new request for the ads manager and starts loading
        EnumSet<v> cacheFlags = v.e;
        t adChoicesIconPosition = t.NATIVE_UNKNOWN;
        adsManager.h = new aa(adsManager.b, adsManager.c, adChoicesIconPosition, ad.a, adsManager.d);
        // Runs only when adsManager.i is set: it clears request.b and removes request.d from
        // request.c before the request starts.
        if (adsManager.i) {
            aa request = adsManager.h;
            request.b = false;
            request.c.removeCallbacks(request.d);
        }
        adsManager.h.e_3 = new ae(adsManager, cacheFlags);
        adsManager.h.a();
    }

    @Override
    public AdItem nextAd() {
        // This counts every call, even ones that return no ad.
        shownCount++;
        // takes the loaded ads in turn, wrapping once the list is exhausted
        r nextAd;
        // An empty list still yields an item, with a null ad.
        if (adsManager.e.size() == 0) {
            nextAd = null;
        } else {
            int index = adsManager.f;
            adsManager.f = index + 1;
            // With 3 ads, indexes 0 to 4 pick elements 0, 1, 2, 0, 1. From index 3 on, the element
            // is wrapped in a new r, so repeats are separate objects.
            nextAd = adsManager.e.get(index % adsManager.e.size());
            if (index >= adsManager.e.size()) {
                nextAd = new r(nextAd);
            }
        }
        return new NativeAdItem(label, groupTag, nextAd);
    }

    @Override
    public int getCount() {
        return adsManager.a();
    }

    @Override
    public boolean hasAd() {
        // load() clears only shownCount, not the index f. After a reset, items continue from
        // where they left off.
        return shownCount < adsManager.a();
    }

    @Override
    public void load() {
        shownCount = 0;
    }

    @Override
    public View createView(int layoutId, boolean second, AdItem item, AdConfig config) {
        // Views are built with the SDK's context, not the one passed to load.
        return AdView.create(SdkHelper.getInstance().context, layoutId, second, item, config);
    }

    @Override
    public void registerView(View view) {
        // Only AdView instances are released. Other views are ignored.
        if (view instanceof AdView) {
            ((AdView)view).release();
        }
    }
}
