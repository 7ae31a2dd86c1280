/*
 * Wraps the Unity Ads SDK behind VideoAd. init registers a UnityAdsListener that reads
 * pendingType, which show stores before playing so the listener can report the reward under that
 * id. isReady is true only when the SDK is supported and can show an ad.
 */
package com.selsatec.unity;

import android.app.Activity;
import android.util.Log;

import com.landavo.LaunchCallback;
import com.landavo.ads.VideoAd;
import com.unity3d.ads.android.UnityAds;

public class Video implements VideoAd {

	int pendingType;
	boolean requested;

	public void init(Activity context, String code, LaunchCallback callback) {
		if (UnityAds.isSupported()) {
			UnityAds.init(context, code, new UnityAdsListener(this, callback));
			Log.e("SdkLog", "Video#unity start");
		}
	}

	public void show(int rewardId) {
		this.pendingType = rewardId;
		UnityAds.show();
	}

	public boolean isReady() {
		boolean isReady = UnityAds.isSupported();
		if (isReady && !UnityAds.canShow()) {
			// start a single background fetch the first time no ad can be shown
			if (!requested) {
				// requested is not reset anywhere in this class, so later unready checks start no
				// further FetchTask threads.
				requested = true;
				new Thread(new FetchTask(this)).start();
			}
			isReady = false;
		}
		return isReady;
	}

	public void destroy() {
	}

	public void resume(Activity context) {
		if (UnityAds.isSupported()) UnityAds.changeActivity(context);
	}

	public void pause() {
	}

}
