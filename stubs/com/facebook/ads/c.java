// Stand-in for the facebook ad SDK (its shipped names are obfuscated): an ad error; i is its
// message, e the error of showing an ad that is not loaded.
package com.facebook.ads;

public final class c {
    public static final c e = new c("Ad was not loaded");
    public final String i;

    public c(String message) {
        this.i = message;
    }
}
