package com.landavo.ads;

import android.app.Activity;

import com.landavo.LaunchCallback;

/**
 * One reward-video network, created by name as com.selsatec.<name>.Video. It reports each
 * video's outcome to the callback.
 */
public interface VideoAd {
    void init(Activity activity, String settings, LaunchCallback callback);

    void show(int type);

    boolean isReady();

    void destroy();

    void resume(Activity activity);

    void pause();
}
