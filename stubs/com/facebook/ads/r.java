// Stand-in for the facebook ad SDK: one native ad, with its title, icon URL (none here) and call
// to action.
package com.facebook.ads;

public final class r {
    public final String title;
    public final String icon;
    public final String callToAction;

    public r(String title, String icon, String callToAction) {
        this.title = title;
        this.icon = icon;
        this.callToAction = callToAction;
    }

    public r(r ad) {
        this(ad.title, ad.icon, ad.callToAction);
    }
}
