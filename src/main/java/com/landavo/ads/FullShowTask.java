/*
 * Runnable that, when run, asks the full-screen manager to show the ad order configured for the
 * tag fixed at construction.
 */
package com.landavo.ads;

import android.util.Log;

final class FullShowTask implements Runnable {
    final AdManager adManager;
    final String tag;

    FullShowTask(AdManager adManager, String tag) {
        this.adManager = adManager;
        this.tag = tag;
    }

    public final void run() {
        Log.e("SdkLog", "AdMaster#show full " + this.tag);
        adManager.fullManager.showAd(this.tag);
    }
}
