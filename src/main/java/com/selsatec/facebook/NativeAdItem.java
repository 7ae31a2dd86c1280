package com.selsatec.facebook;

import com.facebook.ads.r;
import com.landavo.ads.AdItem;

/**
 * A facebook native ad as an item: its title, icon and call to action. The ad may be null when
 * none was loaded.
 */
final class NativeAdItem extends AdItem {
    final String groupTag;

    NativeAdItem(String label, String groupTag, r ad) {
        super(label);
        this.groupTag = groupTag;
        if (ad != null) {
            title = ad.title;
            icon = ad.icon;
            action = ad.callToAction;
        }
    }
}
