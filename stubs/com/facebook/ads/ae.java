// Stand-in for the facebook ad SDK: takes a native request's outcome into its manager and tells
// the manager's listener.
package com.facebook.ads;

import java.util.EnumSet;
import java.util.List;

public final class ae {
    final ad manager;
    final EnumSet<v> media;

    public ae(ad manager, EnumSet<v> media) {
        this.manager = manager;
        this.media = media;
    }

    public void a(List<r> ads) {
        manager.e.clear();
        manager.e.addAll(ads);
        manager.f = 0;
        if (manager.g != null) manager.g.a();
    }

    public void a(c error) {
        if (manager.g != null) manager.g.a(error);
    }
}
