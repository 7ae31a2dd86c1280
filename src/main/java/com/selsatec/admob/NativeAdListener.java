/*
 * Callbacks on Native's view: a() passes adData to the stored listener's onAdClick when one is
 * set, a(int) logs and clears loaded, and b() logs and sets it.
 */
package com.selsatec.admob;

import android.util.Log;

final class NativeAdListener extends com.google.android.gms.ads.a_2 {
	final Native owner;

	NativeAdListener(Native owner) {
		this.owner = owner;
	}

	@Override
	public final void a() {
		if (owner.listener != null) owner.listener.onAdClick(owner.adData);
	}

	@Override
	public final void a(int errorCode) {
		Log.e("SdkLog", "Native#admob error: " + errorCode);
		owner.loaded = false;
	}

	@Override
	public final void b() {
		Log.e("SdkLog", "Native#admob ok");
		owner.loaded = true;
	}
}
