package com.selsatec.admob;

import com.landavo.ads.AdItem;

/**
 * The one item an admob native hands out: its ad is the network's own view.
 */
final class AdmobItem extends AdItem {
	final String section;

	AdmobItem(String type, String section) {
		super(type);
		this.section = section;
	}
}
