package com.landavo.ads;

import android.util.Log;

/**
 * Runnable wrapper for showing a video. The index is passed to showVideo as its view type.
 */
public final class VideoShowTask implements Runnable {
    final AdManager adManager;
    final int index;
    public VideoShowTask(AdManager adManager, int index) {
        this.adManager = adManager;
        this.index = index;
    }

    public final void run() {
        Log.e("SdkLog", "AdMaster#show video " + this.index);
        adManager.videoManager.showVideo(index);
    }
}
