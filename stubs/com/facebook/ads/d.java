// Stand-in for the facebook ad SDK: what a banner reports. a(c) failed, a() loaded, b() clicked.
package com.facebook.ads;

public interface d {
    void a(c error);

    void a();

    void b();
}
