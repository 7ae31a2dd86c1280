package com.landavo.ads;

import android.app.Activity;
import android.view.View;

/**
 * One banner network, created by name as com.selsatec.<name>.Banner. loaded is set by the
 * network's listener.
 */
public abstract class BannerAd {
    public boolean loaded;

    public abstract void init(Activity activity, String settings, AdCallback callback);

    /**
     * The game is in front again: a banner that has not loaded asks again.
     */
    public abstract void onResume(Activity activity);

    public abstract View getView();
}
