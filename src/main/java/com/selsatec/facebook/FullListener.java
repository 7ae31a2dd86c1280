/*
 * Handles Full's interstitial events. It logs errors and loads, and after a successful load posts
 * a sticky "show" event tagged "facebook" through SdkHelper.
 */
package com.selsatec.facebook;

import android.util.Log;

import com.facebook.ads.p;
import com.landavo.ads.PageScrollListener;
import com.landavo.core.SdkHelper;

final class FullListener implements p {

    final Full owner;

    FullListener(Full owner) {
        this.owner = owner;
    }

    @Override
    public final void a(com.facebook.ads.a_2 ad) {
        try {
            // Any exception from ad.a() is caught and printed so it does not leave this callback.
            ad.a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void a(com.facebook.ads.c error) {
        Log.e("SdkLog", "Full#facebook error: " + error.i);
    }

    @Override
    public final void a() {
        Log.e("SdkLog", "Full#facebook ok");

        // Because the post is sticky, a receiver that registers later can still get this "show"
        // event.
        SdkHelper.postSticky(new PageScrollListener("facebook"), "show");
    }

    @Override
    public final void b() {

    }
}
