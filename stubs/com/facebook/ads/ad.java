// Stand-in for the facebook ad SDK: the native ads manager of one placement. A request (h) fills
// e with up to d ads and reports to g; f is the caller's cursor into e. While i is set, a new
// request is stopped before it loads.
package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.a.aa;

import java.util.ArrayList;

public final class ad {
    public static final String a = "native";
    public final Context b;
    public final String c;
    public final int d;
    public final ArrayList<r> e = new ArrayList<>();
    public int f;
    public ag g;
    public aa h;
    public boolean i;

    public ad(Context context, String placementId, int count) {
        this.b = context;
        this.c = placementId;
        this.d = count;
    }

    public int a() {
        return e.size();
    }
}
