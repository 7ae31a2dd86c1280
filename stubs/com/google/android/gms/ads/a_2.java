// Stand-in for the admob ad SDK (its shipped names are obfuscated): the listener base an ad reports
// to. a() the ad was clicked, a(int) it failed to load, b() it loaded.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void a(int errorCode) {
    }

    public void b() {
    }
}
