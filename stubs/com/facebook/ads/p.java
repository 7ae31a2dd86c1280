// Stand-in for the facebook ad SDK: what an interstitial reports. a(a_2) it was dismissed,
// a(c) failed, a() loaded, b() clicked.
package com.facebook.ads;

public interface p {
    void a(a_2 ad);

    void a(c error);

    void a();

    void b();
}
