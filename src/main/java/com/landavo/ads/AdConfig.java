package com.landavo.ads;

/**
 * Told of clicks on native ads: a house ad reports the native that owns it, a network ad its
 * item.
 */
public interface AdConfig {
    void onClick(NativeAd owner);

    void onAdClick(AdItem item);
}
