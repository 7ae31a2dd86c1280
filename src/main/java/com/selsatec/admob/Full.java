/*
 * Full-screen ad built on a j instance. init stores the application context and unit id, then
 * loadAd creates a j, sets the id and listener and calls a with a built request. show calls a() on
 * it and then runs loadAd again, and isReady checks its state.
 */
package com.selsatec.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.j;
import com.landavo.ads.FullAd;

public class Full implements FullAd {
	Context context;
	String adUnitId;
	j interstitialAd;

	@Override
	public void onResume(Activity activity) {
	}

	@Override
	public void init(Activity activity, String adUnitId) {
		this.context = activity.getApplicationContext();
		this.adUnitId = adUnitId;
		loadAd();
	}

	private void loadAd() {
		// A null id or one of ten characters or fewer creates nothing, leaving interstitialAd
		// unchanged.
		if (adUnitId != null && adUnitId.length() > 10) {
			interstitialAd = new j(context);
			interstitialAd.a(adUnitId);

			interstitialAd.a(new FullAdListener(this));
			Log.e("SdkLog", "Full#admob start...");
			interstitialAd.a(new e_2().a());
		}
	}

	public void destroy() {
	}

	/**
	 * Shows the loaded interstitial, then creates and loads a fresh one.
	 */
	@Override
	public void show(String placement) {
		// interstitialAd is null here unless init received an id longer than ten characters.
		interstitialAd.a();
		loadAd();
	}

	@Override
	public boolean isReady(String placement) {
		boolean ready = false;
		if (interstitialAd != null) {
			if (interstitialAd.a.a()) ready = true;
			else if (!interstitialAd.a.b()) {
				interstitialAd.a(new e_2().a());
			}
		}
		return ready;
	}
}
