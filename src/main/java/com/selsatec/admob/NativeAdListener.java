package com.selsatec.admob;

import android.util.Log;

/**
 * Updates Native's loaded flag and forwards clicks only while a listener is attached.
 */
final class NativeAdListener extends com.google.android.gms.ads.a_2 {
	final Native adView;

	NativeAdListener(Native admobNative) {
		this.adView = admobNative;
	}

	@Override
	public final void a() {
		if (adView.listener != null) adView.listener.onAdClick(adView.adData);
	}

	@Override
	public final void a(int state) {
		Log.e("SdkLog", "Native#admob error: " + state);
		adView.loaded = false;
	}

	@Override
	public final void b() {
		Log.e("SdkLog", "Native#admob ok");
		adView.loaded = true;
	}
}
