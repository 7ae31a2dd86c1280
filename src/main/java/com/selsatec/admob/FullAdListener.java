/*
 * Callback object for Full: a(int) only logs the code, while b() logs and hands a
 * PageScrollListener to SdkHelper.postSticky.
 */
package com.selsatec.admob;

import android.util.Log;

import com.landavo.ads.PageScrollListener;
import com.landavo.core.SdkHelper;

final class FullAdListener extends com.google.android.gms.ads.a_2 {
	final Full admobFull;

	FullAdListener(Full admobFull) {
		this.admobFull = admobFull;
	}

	@Override
	public final void a(int errorCode) {
		Log.e("SdkLog", "Full#admob error: " + errorCode);
	}

	@Override
	public final void b() {
		Log.e("SdkLog", "Full#admob ok");
		// On every b() callback, posts a PageScrollListener for admob, tagged show.
		SdkHelper.postSticky(new PageScrollListener("admob"), "show");
	}
}
