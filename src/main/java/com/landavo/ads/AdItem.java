package com.landavo.ads;

/**
 * One ad a native network hands out. The type is the key of the network it came from, which
 * AdGroup tags its view with. title, icon (a URL) and action (the call to action) are what
 * AdView shows; link is the store page a house ad opens.
 */
public class AdItem {
    final String type;
    public String title, icon, action, link;

    public AdItem(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
