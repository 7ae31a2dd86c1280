// Stand-in for the facebook ad SDK: one native ads request. a() starts it: after a short network
// time, on the main looper, a non-empty placement gets as many plain ads as asked for. b tells
// whether it may still load, c and d are the handler and the pending load.
package com.facebook.ads.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.ae;
import com.facebook.ads.c;
import com.facebook.ads.r;

import java.util.ArrayList;

public final class aa {
    public boolean b = true;
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Runnable d;
    public ae e_3;

    public aa(Context context, final String placementId, t iconPosition, String kind, final int count) {
        d = new Runnable() {
            @Override
            public void run() {
                b = false;
                if (placementId == null || placementId.length() == 0) {
                    e_3.a(new c("No fill"));
                    return;
                }
                ArrayList<r> ads = new ArrayList<>();
                for (int i = 1; i <= count; i++) ads.add(new r("Facebook ad " + i, null, "Learn more"));
                Log.i("Stub", "facebook loaded " + count + " native ads for " + placementId);
                e_3.a(ads);
            }
        };
    }

    public void a() {
        if (b) c.postDelayed(d, 500);
    }
}
