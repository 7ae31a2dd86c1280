package com.landavo.ads;

/**
 * What a banner reports to its manager.
 */
public interface AdCallback {
    void onBannerLoaded(BannerAd banner);
}
