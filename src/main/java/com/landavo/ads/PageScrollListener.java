package com.landavo.ads;

/**
 * The event a full-screen network posts, tagged "show", once its interstitial is ready.
 */
public final class PageScrollListener {
    public final String adName;

    public PageScrollListener(String adName) {
        this.adName = adName;
    }
}
