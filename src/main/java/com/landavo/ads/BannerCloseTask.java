/*
 * Runnable that, when run, logs and then closes the banner through the manager's BannerManager.
 */
package com.landavo.ads;

import android.util.Log;

public final class BannerCloseTask implements Runnable {
    final AdManager adManager;

    public BannerCloseTask(AdManager adManager) {
        this.adManager = adManager;
    }

    public final void run() {
        Log.e("SdkLog", "AdMaster#close banner");
        adManager.bannerManager.close();
    }
}
