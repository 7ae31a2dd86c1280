/*
 * Native ad slot backed by a single g view. init creates and requests it when the unit id is over
 * ten characters, and NativeAdListener sets or clears loaded. load copies loaded into pendingShow
 * so the next hasAd reports it once. createView returns the same view every time, storing the
 * config for clicks, and registerView detaches it from its parent.
 */
package com.selsatec.admob;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.g;
import com.landavo.NativeConfig;
import com.landavo.ads.AdConfig;
import com.landavo.ads.AdItem;
import com.landavo.ads.NativeAd;
import com.landavo.core.SdkHelper;

public class Native implements NativeAd {
	AdmobItem adData;
	AdConfig listener;
	g adView;
	/**
	 * Written by NativeAdListener; getCount reports it as 1 or 0.
	 */
	boolean loaded;
	/**
	 * Starts true, so the first hasAd succeeds even before loading.
	 */
	boolean pendingShow = true;
	
	@Override
	public void init(Context context, String groupTag, String name, NativeConfig config) {
		if (config.unitId != null && config.unitId.length() > 10) {
			adData = new AdmobItem(name, groupTag);
			adView = new g(context);
			adView.setAdListener(new NativeAdListener(this));
			adView.setAdUnitId(config.unitId);
			// Width and height are scaled through SdkHelper before the f size is built.
			f size = new f(SdkHelper.scaleDimension(config.width), SdkHelper.scaleDimension(config.height));
			adView.setAdSize(size);

			adView.a(new e_2().a());

			Log.e("SdkLog", "Native#admob start");
		}
		else Log.e("SdkLog", "Native#admob id " + config.unitId);
	}

	@Override
	public AdItem nextAd() {
		return adData;
	}

	@Override
	public int getCount() {
		return loaded ? 1 : 0;
	}

	@Override
	public boolean hasAd() {
		boolean show = false;
		// One-shot flag: after load with loaded true, hasAd returns true once, then false until
		// load runs again.
		if (pendingShow) {
			pendingShow = false;
			show = true;
		}
		return show;
	}

	@Override
	public void load() {
		pendingShow = loaded;
	}

	@Override
	public View createView(int layoutId, boolean second, AdItem item, AdConfig config) {
		// Stores the listener so clicks reach it; registerView clears it again.
		listener = config;
		return adView;
	}

	@Override
	public void registerView(View view) {
		// Views of any other type are ignored, keeping the stored listener.
		if (view instanceof g) {
			listener = null;
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
				// The detached view gets 0x0 layout params in place of those from its old parent.
				view.setLayoutParams(new FrameLayout.LayoutParams(0, 0));
			}
		}
	}
}
