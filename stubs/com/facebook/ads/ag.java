// Stand-in for the facebook ad SDK: what a native ads manager reports. a(c) failed, a() loaded.
package com.facebook.ads;

public interface ag {
    void a(c error);

    void a();
}
