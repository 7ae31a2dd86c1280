// Stand-in for the Unity Ads video SDK. After init with a non-empty game id an ad becomes
// playable after a short network time; show() plays it as a plain "Unity Ads" box, prints it,
// reports it watched, and the next ad becomes playable after it. fetch() asks for an ad and
// reports the outcome. Everything reaches the listener on the main looper.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public final class UnityAds {
    static final int NETWORK_MILLIS = 500;
    static Activity activity;
    static String gameId;
    static IUnityAdsListener listener;
    static boolean ready;

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
        UnityAds.activity = activity;
        UnityAds.gameId = gameId;
        UnityAds.listener = listener;
        ready = false;
        if (gameId != null && gameId.length() > 0) becomeReady();
    }

    private static void becomeReady() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                ready = true;
            }
        }, NETWORK_MILLIS);
    }

    public static boolean canShow() {
        return ready;
    }

    public static boolean show() {
        if (!ready) return false;
        ready = false;
        Log.i("Stub", "unity ads plays a video for " + gameId);
        TextView box = new TextView(activity);
        box.setText("Unity Ads");
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(0xFF222222);
        box.setTextColor(0xFFFFFFFF);
        Toast toast = new Toast(activity);
        toast.setView(box);
        toast.show();
        listener.onShow();
        listener.onVideoStarted();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onVideoCompleted("rewardedVideo", false);
                listener.onHide();
                becomeReady();
            }
        }, NETWORK_MILLIS);
        return true;
    }

    public static void changeActivity(Activity activity) {
        UnityAds.activity = activity;
    }

    public static void fetch() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (gameId != null && gameId.length() > 0) {
                    ready = true;
                    listener.onFetchCompleted();
                } else {
                    listener.onFetchFailed();
                }
            }
        }, NETWORK_MILLIS);
    }
}
