/*
 * Shows one facebook banner: init creates and loads a BannerView for the placement, a
 * BannerListener tied to this banner and the manager's callback takes its answers, and onResume
 * asks again while loaded is unset.
 */
package com.selsatec.facebook;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.facebook.ads.BannerView;
import com.landavo.ads.AdCallback;
import com.landavo.ads.BannerAd;

public class Banner extends BannerAd {

    BannerView adView;

    @Override
    public void init(Activity activity, String placementId, AdCallback callback) {
        // As in Full, a null id or one of 5 characters or fewer creates nothing.
        if (placementId != null && placementId.length() > 5) {
            adView = new BannerView(activity.getApplicationContext(), placementId);
            adView.setListener(new BannerListener(this, callback));
            Log.e("SdkLog", "Banner#facebook start...");
            adView.load();
        }
    }

    @Override
    public void onResume(Activity activity) {
        // adView is null when init created nothing, so such a banner never loads.
        if (adView != null && !loaded) adView.load();
    }

    @Override
    public View getView() {
        // Null when init created nothing; BannerManager only takes views of loaded banners.
        return adView;
    }
}
