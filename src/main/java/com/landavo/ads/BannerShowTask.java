package com.landavo.ads;

import android.util.Log;

/**
 * Runnable wrapper that shows the banner at index when run. The index is fixed at construction.
 */
public final class BannerShowTask implements Runnable {
    final AdManager adManager;
    final int index;

    public BannerShowTask(AdManager adManager, int index) {
        this.adManager = adManager;
        this.index = index;
    }

    public final void run() {
        Log.e("SdkLog", "AdMaster#show banner " + this.index);
        adManager.bannerManager.show(this.index);
    }
}
