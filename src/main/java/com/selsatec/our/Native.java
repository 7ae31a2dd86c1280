/*
 * Presents the house ads of SdkConfig through the NativeAd interface. load resets a per-load
 * counter. hasAd stays true until nextAd has been called once for each house ad. nextAd takes ads
 * in rotation from a cursor that load does not reset, so a new load starts where the last one
 * stopped. Views from createView send taps to NativeAdClickListener.
 */
package com.selsatec.our;

import android.content.Context;
import android.view.View;

import com.landavo.NativeConfig;
import com.landavo.SdkConfig;
import com.landavo.ads.AdConfig;
import com.landavo.ads.AdItem;
import com.landavo.ads.NativeAd;
import com.landavo.ads.view.AdView;
import com.landavo.core.SdkHelper;

import java.util.ArrayList;

/**
 * The house ads of the settings as a native network. Each load hands every house ad out once, in
 * turn; a tap goes to NativeAdClickListener.
 */
public class Native implements NativeAd {
	final SdkHelper helper = SdkHelper.getInstance();
	ArrayList<AdItem> items;
	int shown;
	int cursor;

	@Override
	public void init(Context context, String groupTag, String name, NativeConfig config) {
		items = SdkConfig.getInstance().ourAds;
	}

	@Override
	public boolean hasAd() {
		return shown < items.size();
	}

	@Override
	public void load() {
		shown = 0;
	}

	@Override
	public AdItem nextAd() {
		shown++;
		// With three items and cursor at 2, one load hands out items 2, 0, 1, and the next load
		// resumes at 2 again.
		return items.get(cursor++ % items.size());
	}

	@Override
	public View createView(int layoutId, boolean second, AdItem item, AdConfig config) {
		AdView view = AdView.create(helper.context, layoutId, second, item, config);
		view.setOnClickListener(new NativeAdClickListener(this, config));
		return view;
	}

	@Override
	public void registerView(View view) {
		if (view instanceof AdView) ((AdView) view).release();
	}

	@Override
	public int getCount() {
		return items.size();
	}
}
