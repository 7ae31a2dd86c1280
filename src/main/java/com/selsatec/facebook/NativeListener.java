package com.selsatec.facebook;

import android.util.Log;

import com.facebook.ads.ag;

/**
 * Only logs outcomes. Native reads loaded ads from its ads manager in nextAd.
 */
final class NativeListener implements ag {

    final Native owner;

    NativeListener(Native owner) {
        this.owner = owner;
    }

    @Override
    public final void a(com.facebook.ads.c error) {
        Log.e("SdkLog", "Native#facebook error: " + error.i);
    }

    @Override
    public final void a() {
        Log.e("SdkLog", "Native#facebook ok");
    }
}
