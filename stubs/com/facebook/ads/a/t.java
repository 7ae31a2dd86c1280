// Stand-in for the facebook ad SDK: where a native ad's choices icon goes.
package com.facebook.ads.a;

public enum t {
    NATIVE_UNKNOWN
}
