/*
 * Records on the Banner whether its last load succeeded. Only a success is reported to the
 * AdCallback; errors are logged and not passed on.
 */
package com.selsatec.facebook;

import android.util.Log;

import com.landavo.ads.AdCallback;

final class BannerListener implements com.facebook.ads.d {

    final Banner banner;
    final AdCallback callback;

    BannerListener(Banner banner, AdCallback callback) {
        this.banner = banner;
        this.callback = callback;
    }

    @Override
    public final void a(com.facebook.ads.c error) {
        Log.e("SdkLog", "Banner#facebook error: " + error.i);
        this.banner.loaded = false;
    }

    @Override
    public final void a() {
        Log.e("SdkLog", "Banner#facebook ok");
        // loaded is set before the callback so the callback already sees the banner as loaded.
        this.banner.loaded = true;
        this.callback.onBannerLoaded(this.banner);
    }

    @Override
    public final void b() {

    }
}
