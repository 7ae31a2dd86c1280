package com.landavo.ads;

import android.app.Activity;

/**
 * One full-screen network, created by name as com.selsatec.<name>.Full.
 */
public interface FullAd {
    void init(Activity activity, String settings);

    void onResume(Activity activity);

    boolean isReady(String placement);

    void show(String placement);
}
