/*
 * Callback object for a Banner: b() logs, marks the banner loaded and passes it to the AdCallback,
 * while a(int) only logs the code.
 */
package com.selsatec.admob;

import android.util.Log;

import com.landavo.ads.AdCallback;

final class BannerAdListener extends com.google.android.gms.ads.a_2 {
	final Banner banner;
	final AdCallback callback;

	BannerAdListener(Banner banner, AdCallback callback) {
		this.banner = banner;
		this.callback = callback;
	}

	@Override
	public final void a(int errorCode) {
		Log.e("SdkLog", "Banner#admob error: " + errorCode);
	}

	@Override
	public final void b() {
		Log.e("SdkLog", "Banner#admob ok");
		banner.loaded = true;
		callback.onBannerLoaded(banner);
	}
}
