package com.landavo.ads;

import android.app.Activity;
import android.util.Log;
import android.util.Pair;

import com.landavo.LaunchCallback;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class VideoAdManager {
    public ArrayList<VideoAd> videos;

    public VideoAdManager() {
        videos = new ArrayList<>();
    }

    /**
     * Each network is created by reflection as com.selsatec.<tag>.Video, in queue order. Failures
     * are logged and skipped.
     */
    public final void init(final Activity activity, final ConcurrentLinkedQueue<Pair<String, String>> config, final LaunchCallback callback) {
        for (Pair<String, String> pair : config) {
            final String tag = pair.first;
            final String settings = pair.second;
            final String className = String.format("com.selsatec.%s.Video", tag);
            try {
                Log.e("SdkLog", "Video#create: " + tag);
                final VideoAd ad = Class.forName(className).asSubclass(VideoAd.class).newInstance();
                ad.init(activity, settings, callback);
                videos.add(ad);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void onResume(final Activity activity) {
        for (VideoAd ad : videos) {
            ad.resume(activity);
        }
    }

    /**
     * Shows only the first ready video in load order, and nothing if none is ready. type is
     * passed through unchanged.
     */
    public final void showVideo(final int type) {
        for (VideoAd ad : videos) {
            if (ad.isReady()) {
                ad.show(type);
                break;
            }
        }
    }
}
