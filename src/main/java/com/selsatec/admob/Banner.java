/*
 * Admob banner network. init builds a 320 by 50 banner view on the application context, with the
 * unit id and a listener that holds this banner and the callback, then makes its first request.
 * onResume repeats that request while loaded is false, and getView hands BannerManager the view,
 * which is null when init skipped.
 */
package com.selsatec.admob;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;
import com.landavo.ads.AdCallback;
import com.landavo.ads.BannerAd;

public class Banner extends BannerAd {
	g adView;

	@Override
	public void init(Activity activity, String adUnitId, AdCallback callback) {
		// As in Full, null ids or ids of ten characters or fewer are skipped.
		if (adUnitId != null && adUnitId.length() > 10) {
			adView = new g(activity.getApplicationContext());
			adView.setAdListener(new BannerAdListener(this, callback));
			adView.setAdUnitId(adUnitId);
			adView.setAdSize(new f(320, 50));
			Log.e("SdkLog", "Banner#admob start...");
			adView.a(new e_2().a());
		}
	}

	@Override
	public void onResume(Activity activity) {
		if (adView != null && !loaded) adView.a(new e_2().a());
	}

	@Override
	public View getView() {
		return adView;
	}
}
