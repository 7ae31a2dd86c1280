package com.selsatec.unity;

import android.util.Log;

import com.unity3d.ads.android.UnityAds;

/**
 * The one background fetch a Video starts when no ad can be shown; its outcome reaches the
 * video's listener.
 */
final class FetchTask implements Runnable {

	final Video video;

	FetchTask(Video video) {
		this.video = video;
	}

	@Override
	public final void run() {
		Log.e("SdkLog", "Video#unity fetch");
		UnityAds.fetch();
	}
}
