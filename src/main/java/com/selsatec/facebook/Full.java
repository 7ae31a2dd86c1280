package com.selsatec.facebook;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.facebook.ads.j;
import com.landavo.ads.FullAd;

/**
 * Interstitial provider. A new request is made after every show attempt.
 */
public class Full implements FullAd {

    Context appContext;
    j interstitial;
    String placementId;

    @Override
    public void init(Activity activity, String placementId) {
        // The application context is kept so the ad object does not hold the activity.
        this.appContext = activity.getApplicationContext();
        this.placementId = placementId;

        loadAd();
    }

    private void loadAd() {
        // A null id, or one of 5 characters or fewer, creates nothing. The interstitial keeps its
        // previous value, which is null before the first load.
        if (placementId != null && placementId.length() > 5) {
            interstitial = new j(appContext, placementId);
            interstitial.d = new FullListener(this);
            Log.e("SdkLog", "Full#facebook start...");
            interstitial.b();
        }
    }

    @Override
    public void show(String placement) {
        // shows the loaded interstitial, or reports an error to its listener when nothing is loaded
        j current = this.interstitial;
        // Nothing was created, or it was destroyed: there is nothing to show or to replace.
        if (current == null) {
            return;
        }
        if (!current.b) {
            if (current.d != null) {
                current.d.a(com.facebook.ads.c.e);
            }
            // Replaced below without being shown; a shown one is destroyed by its listener.
            current.a();
        } else {
            current.a.c();
            current.c = true;
            current.b = false;
        }
        // Runs whether or not anything was shown, replacing the interstitial object.
        loadAd();
    }

    @Override
    public boolean isReady(String placement) {
        // Reports false when nothing was created. When the object exists but b is false, it calls
        // b() again, only logs any exception, and still returns false.
        if (interstitial != null) {
            if (interstitial.b) {
                return true;
            } else {
                try {
                    interstitial.b();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    @Override
    public void onResume(Activity activity) {

    }

    /**
     * A second call does nothing, because the field is nulled.
     */
    public void destroy() {
        if (interstitial != null) {
            interstitial.a();
            interstitial = null;
        }
    }
}
