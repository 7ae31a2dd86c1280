package com.selsatec.unity;

import android.util.Log;

import com.landavo.LaunchCallback;
import com.unity3d.ads.android.IUnityAdsListener;

/* package */final class UnityAdsListener implements IUnityAdsListener {

	final Video video;
	final LaunchCallback callback;

	UnityAdsListener(Video video, LaunchCallback callback) {
		this.video = video;
		this.callback = callback;
	}

	public final void onHide() {
		// unused
	}

	public final void onShow() {
		// unused
	}

	public final void onVideoStarted() {
		// unused
	}

	public final void onVideoCompleted(String placement, boolean skipped) {
		// Grants a reward, unless skipped, under the id stored by the last show(), or 0 if show()
		// was never called.
		if (callback != null) callback.onReceiveReward(!skipped, video.pendingType);
	}

	public final void onFetchCompleted() {
		Log.e("SdkLog", "Video#unity ok");
		// A finished fetch reports a non-rewarded result with the pending id, the same as a failed
		// fetch.
		if (callback != null) callback.onReceiveReward(false, video.pendingType);
	}

	public final void onFetchFailed() {
		Log.e("SdkLog", "Video#unity error");
		if (callback != null) callback.onReceiveReward(false, video.pendingType);
	}

}
