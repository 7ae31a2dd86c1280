// Stand-in for the facebook ad SDK: the media a native ad caches; e is all of them.
package com.facebook.ads;

import java.util.EnumSet;

public enum v {
    ICON, IMAGE;

    public static final EnumSet<v> e = EnumSet.allOf(v.class);
}
