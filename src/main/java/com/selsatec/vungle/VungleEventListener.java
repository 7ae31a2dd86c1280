/*
 * Forwards Vungle publisher events to the LaunchCallback and reports each reward under the id that
 * Video.show last stored in pendingType. Ad start, ad end and playability changes only log or do
 * nothing.
 */
package com.selsatec.vungle;

import android.util.Log;

import com.landavo.LaunchCallback;
import com.vungle.publisher.EventListener;

final class VungleEventListener implements EventListener {

	final Video video;
	final LaunchCallback callback;

	VungleEventListener(Video video, LaunchCallback callback) {
		this.video = video;
		this.callback = callback;
	}

	public final void onAdEnd(boolean wasCallToActionClicked) {
		// unused
	}

	public final void onAdStart() {
		// unused
	}

	public final void onAdUnavailable(String reason) {
		Log.e("SdkLog", "Video#vungle error: " + reason);
		// An unavailable ad always reports false, so the caller learns that no reward will follow
		// for the pending id.
		if (callback != null) callback.onReceiveReward(false, video.pendingType);
	}

	public final void onAdPlayableChanged(boolean isAdPlayable) {
		Log.e("SdkLog", "Video#vungle playable? " + isAdPlayable);
	}

	public final void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
		Log.e("SdkLog", "Video#vungle finished");
		// Only a completed view grants a reward under the pending id.
		if (callback != null) callback.onReceiveReward(isCompletedView, video.pendingType);
	}

}
