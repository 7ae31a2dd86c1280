package com.selsatec.admob;

import com.landavo.ads.AdItem;

/**
 * The one item an admob native hands out: its ad is the network's own view.
 */
final class AdmobItem extends AdItem {
	final String groupTag;

	AdmobItem(String type, String groupTag) {
		super(type);
		this.groupTag = groupTag;
	}
}
