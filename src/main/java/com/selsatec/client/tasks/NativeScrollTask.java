/*
 * Builds a native ad view for one placement and lays it over the activity's decor view. It sits at
 * a vertical offset given as a percentage of screen height and replaces any earlier overlay for
 * the same placement.
 */
package com.selsatec.client.tasks;

import android.view.View;
import android.widget.FrameLayout;

import com.landavo.ads.AdManager;
import com.landavo.core.SdkHelper;
import com.selsatec.client.R;
import com.selsatec.client.SelsaTec;

public final class NativeScrollTask implements Runnable {

    final String placementTag;
    final int adType;
    final int mode;
    final int yPercent;

    public NativeScrollTask(String placementTag, int mode, int yPercent) {
        this.placementTag = placementTag;
        // The ad type is fixed at 2 whatever the caller passes.
        this.adType = 2;
        this.mode = mode;
        this.yPercent = yPercent;
    }

    @Override
    public void run() {
        // Does nothing if the activity is gone or createAdView returns null.
        if (SelsaTec.activityRef.get() != null) {
            View view = AdManager.createAdView(placementTag, adType, mode, R.layout.native_ad_common, R.layout.native_ad_scroller_view, null, null);
            if (view != null) {
                // The cast assumes the decor view is a FrameLayout.
                FrameLayout root = (FrameLayout) SelsaTec.activityRef.get().getWindow().getDecorView();
                // replace a view previously added for the same placement
                View existing = root.findViewWithTag("native_scroll_" + placementTag);
                if (existing != null) {
                    root.removeView(existing);
                }
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Float division keeps fractions before truncation. For example, yPercent 25 and
                // screenHeight 2000 give 25 * 20.0 = 500 px.
                layoutParams.topMargin = (int) (yPercent * (SdkHelper.getInstance().screenHeight / 100f));
                // The tag must match the lookup string above, or a repeat call would stack a
                // second view instead of replacing the first.
                view.setTag("native_scroll_" + placementTag);
                root.addView(view, layoutParams);
            }
        }
    }
}
