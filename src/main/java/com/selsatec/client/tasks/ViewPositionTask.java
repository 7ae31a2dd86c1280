/*
 * Computes FrameLayout margins that centre anchorView on a point given as percentages of screen
 * width and height.
 */
package com.selsatec.client.tasks;

import android.view.View;
import android.widget.FrameLayout;

import com.landavo.core.SdkHelper;

public final class ViewPositionTask implements Runnable {

    final int yPercent;
    final View anchorView;
    final int xPercent;

    public ViewPositionTask(int yPercent, View anchorView, int xPercent) {
        this.yPercent = yPercent;
        this.anchorView = anchorView;
        this.xPercent = xPercent;
    }

    @Override
    public void run() {
        // the computed margins are not applied to any view
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // For example, yPercent 50, screenHeight 1600 and an anchor 100 px tall give 800 - 50 =
        // 750. The value goes negative when the point is closer to the top than half the anchor's
        // height.
        layoutParams.topMargin = (int) (yPercent * (SdkHelper.getInstance().screenHeight / 100f)) - anchorView.getHeight() / 2;
        layoutParams.leftMargin = (int) (xPercent * (SdkHelper.getInstance().screenWidth / 100f)) - anchorView.getWidth() / 2;
    }
}
