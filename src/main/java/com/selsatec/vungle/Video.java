/*
 * Adapts the Vungle publisher singleton to VideoAd, but only on Honeycomb or later. Below that,
 * publisher stays null, so isReady returns false and destroy, resume and pause do nothing. show
 * records the reward id in pendingType before playing, and VungleEventListener reports the reward
 * under that id.
 */
package com.selsatec.vungle;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.landavo.LaunchCallback;
import com.landavo.ads.VideoAd;
import com.vungle.publisher.VunglePub;

public class Video implements VideoAd {

	VunglePub publisher;
	int pendingType;

	public void init(Activity context, String code, LaunchCallback callback) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			publisher = VunglePub.getInstance();
			publisher.init(context, code);
			publisher.setEventListeners(new VungleEventListener(this, callback));
			Log.e("SdkLog", "Video#vungle start");
		}
	}

	public void show(int rewardId) {
		this.pendingType = rewardId;
		publisher.playAd();
	}

	public boolean isReady() {
		return publisher != null && publisher.isAdPlayable();
	}

	public void destroy() {
		Log.e("SdkLog", "Video#vungle destroy");
		// Detaching the listeners stops further reward callbacks from reaching the LaunchCallback.
		if (publisher != null) publisher.clearEventListeners();
	}

	public void resume(Activity context) {
		if (publisher != null) {
			publisher.onResume();
		}
	}

	public void pause() {
		if (publisher != null) publisher.onPause();
	}

}
