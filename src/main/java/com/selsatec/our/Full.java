/*
 * Shows the house ads from SdkConfig's ourAds list in a full-screen dialog, one ad per show call,
 * taken in rotation. init and onResume keep the current activity through a weak reference. isReady
 * requires at least one house ad and an activity that is still alive. show builds the ad view into
 * a dialog, and a tap on that view opens the ad's store link and closes the dialog.
 */
package com.selsatec.our;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.landavo.SdkConfig;
import com.landavo.ads.AdItem;
import com.landavo.ads.FullAd;
import com.landavo.ads.view.AdView;
import com.landavo.core.SdkHelper;
import com.selsatec.client.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The house interstitial: one house ad of the settings full screen, in turn. A tap opens its store
 * page.
 */
public class Full implements FullAd {
	WeakReference<Activity> activityRef;
	int cursor;

	@Override
	public void init(Activity activity, String settings) {
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public void onResume(Activity activity) {
		activityRef = new WeakReference<>(activity);
	}

	@Override
	public boolean isReady(String placement) {
		return !SdkConfig.getInstance().ourAds.isEmpty() && activityRef.get() != null;
	}

	@Override
	public void show(String placement) {
		ArrayList<AdItem> ads = SdkConfig.getInstance().ourAds;
		// The cursor keeps counting across shows, so with three house ads the calls take items 0,
		// 1, 2, 0 and so on; show relies on isReady having found the list non-empty, since the
		// modulo needs a size above zero.
		final AdItem item = ads.get(cursor++ % ads.size());
		Activity activity = activityRef.get();
		Log.e("SdkLog", "Full#our shows " + item.link + " for " + placement);
		View view = AdView.create(activity, R.layout.native_ad_common, false, item, null);
		final AlertDialog dialog = SdkHelper.showFullScreenDialog(activity, view);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkHelper.openStore(item.link, "full");
				dialog.dismiss();
			}
		});
	}
}
