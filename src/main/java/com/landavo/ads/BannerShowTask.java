package com.landavo.ads;

import android.util.Log;

/**
 * Runnable wrapper that shows the banner at position when run. The position is fixed at
 * construction.
 */
public final class BannerShowTask implements Runnable {
    final AdManager adManager;
    final int position;

    public BannerShowTask(AdManager adManager, int position) {
        this.adManager = adManager;
        this.position = position;
    }

    public final void run() {
        Log.e("SdkLog", "AdMaster#show banner " + this.position);
        adManager.bannerManager.show(this.position);
    }
}
