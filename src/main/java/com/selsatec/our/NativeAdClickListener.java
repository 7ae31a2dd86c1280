package com.selsatec.our;

import android.view.View;

import com.landavo.ads.AdConfig;
import com.landavo.analytics.AnalyticsManager;
import com.landavo.core.SdkHelper;

final class NativeAdClickListener implements View.OnClickListener {

	final Native owner;
	final AdConfig callback;

	NativeAdClickListener(Native owner, AdConfig callback) {
		this.owner = owner;
		this.callback = callback;
	}

	public final void onClick(View v) {
		SdkHelper.postSticky(owner.helper, "nativeAd");
		// The event label joins the helper's language and event bus with no separator, and the count
		// is always 1.
		AnalyticsManager.getInstance().logEvent("native", "click", owner.helper.language + owner.helper.eventBus, 1);
		// The callback is optional; tracking and the click event are logged first, even when it is
		// null.
		if (callback != null) callback.onClick(owner);
	}

}
