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
    String placementId;
    int shownCount;

    private ad nativeAd;

    @Override
    public void init(Context context, String placementId, String label, NativeConfig slot) {
        this.label = label;
        this.placementId = placementId;

        // The request uses the slot's placementId and adCount. The placementId parameter is only
        // stored for the returned items.
        this.nativeAd = new ad(context, slot.placementId, slot.adCount);
        this.nativeAd.g = new NativeListener(this);

        // builds a new request for the ads manager and starts loading
        ad adInstance = this.nativeAd;
        EnumSet<v> mediaViewVisibility = com.facebook.ads.v.e;
        t adChoicesIconPosition = t.NATIVE_UNKNOWN;
        adInstance.h = new aa(adInstance.b, adInstance.c, adChoicesIconPosition, ad.a, adInstance.d);
        // Runs only when adInstance.i is set: it clears request.b and removes request.d from
        // request.c before the request starts.
        if (adInstance.i) {
            aa request = adInstance.h;
            request.b = false;
            request.c.removeCallbacks(request.d);
        }
        adInstance.h.e_3 = new ae(adInstance, mediaViewVisibility);
        adInstance.h.a();
    }

    @Override
    public AdItem nextAd() {
        // This counts every call, even ones that return no ad.
        shownCount++;
        // takes the loaded ads in turn, wrapping once the list is exhausted
        ad adInstance = nativeAd;
        r nextAd;
        // An empty list still yields an item, with a null ad.
        if (adInstance.e.size() == 0) {
            nextAd = null;
        } else {
            int index = adInstance.f;
            adInstance.f = index + 1;
            // With 3 ads, indexes 0 to 4 pick elements 0, 1, 2, 0, 1. From index 3 on, the element
            // is wrapped in a new r, so repeats are separate objects.
            nextAd = adInstance.e.get(index % adInstance.e.size());
            if (index >= adInstance.e.size()) {
                nextAd = new r(nextAd);
            }
        }
        return new NativeAdItem(label, placementId, nextAd);
    }

    @Override
    public int getCount() {
        return nativeAd.a();
    }

    @Override
    public boolean hasAd() {
        // load() clears only shownCount, not the index f. After a reset, items continue from
        // where they left off.
        return shownCount < nativeAd.a();
    }

    @Override
    public void load() {
        shownCount = 0;
    }

    @Override
    public View createView(int type, boolean second, AdItem adWrap, AdConfig adConfig) {
        // Views are built with the SDK's context, not the one passed to load.
        return AdView.create(SdkHelper.getInstance().context, type, second, adWrap, adConfig);
    }

    @Override
    public void registerView(View view) {
        // Only AdView instances are released. Other views are ignored.
        if (view instanceof AdView) {
            ((AdView)view).release();
        }
    }
}
