// Stand-in for the facebook ad SDK: an ad; a() destroys it.
package com.facebook.ads;

public interface a_2 {
    void a();
}
