package com.selsatec.facebook;

import com.facebook.ads.r;
import com.landavo.ads.AdItem;

/**
 * A facebook native ad as an item: its title, icon and call to action. The ad may be null when
 * none was loaded.
 */
final class NativeAdItem extends AdItem {
    final String placementId;

    NativeAdItem(String label, String placementId, r ad) {
        super(label);
        this.placementId = placementId;
        if (ad != null) {
            title = ad.title;
            icon = ad.icon;
            action = ad.callToAction;
        }
    }
}
