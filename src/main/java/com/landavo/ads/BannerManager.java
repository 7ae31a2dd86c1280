package com.landavo.ads;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Shows the first loaded banner in one container on the activity's decor view. A banner that
 * loads after show was asked is shown then.
 */
public final class BannerManager implements AdCallback {
    public WeakReference<Activity> activityRef;
    public final ArrayList<BannerAd> ads = new ArrayList<>();
    public FrameLayout container;
    private boolean wanted;
    private int position;

    /**
     * position 0 puts the banner at the top of the screen, any other value at the bottom.
     */
    public void show(int position) {
        this.wanted = true;
        this.position = position;
        Activity activity = activityRef.get();
        if (container == null || activity == null) return;
        for (BannerAd ad : ads) {
            if (ad.loaded) {
                container.removeAllViews();
                container.addView(ad.getView());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, position == 0 ? Gravity.TOP : Gravity.BOTTOM);
                if (container.getParent() != null) ((ViewGroup) container.getParent()).removeView(container);
                ((ViewGroup) activity.getWindow().getDecorView()).addView(container, params);
                Log.e("SdkLog", "Banner#show " + ad + (position == 0 ? " at the top" : " at the bottom"));
                return;
            }
        }
        Log.e("SdkLog", "Banner#none loaded yet");
    }

    public void close() {
        wanted = false;
        if (container != null && container.getParent() != null) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    @Override
    public void onBannerLoaded(BannerAd banner) {
        if (wanted && container.getParent() == null) show(position);
    }
}
