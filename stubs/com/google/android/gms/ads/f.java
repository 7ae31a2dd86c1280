// Stand-in for the admob ad SDK: an ad size in dp.
package com.google.android.gms.ads;

public final class f {
    final int width;
    final int height;

    public f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
