package com.landavo.ads;

import android.util.Log;

/**
 * Runnable wrapper for showing a video. The type is passed to showVideo unchanged.
 */
public final class VideoShowTask implements Runnable {
    final AdManager adManager;
    final int type;
    public VideoShowTask(AdManager adManager, int type) {
        this.adManager = adManager;
        this.type = type;
    }

    public final void run() {
        Log.e("SdkLog", "AdMaster#show video " + this.type);
        adManager.videoManager.showVideo(type);
    }
}
