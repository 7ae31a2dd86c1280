// Stand-in for the facebook ad SDK: the interstitial. b() loads it for a non-empty placement and
// reports to d on the main looper after a short network time; a.c() shows the loaded ad as a
// plain "Facebook" box, prints it, and then reports it dismissed. b: loaded, c: shown.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public final class j implements a_2 {
    public final Screen a = new Screen();
    public boolean b;
    public boolean c;
    public p d;
    final Context context;
    final String placementId;
    boolean destroyed;

    public j(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void b() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) return;
                if (placementId != null && placementId.length() > 0) {
                    b = true;
                    d.a();
                } else {
                    d.a(new c("No fill"));
                }
            }
        }, 500);
    }

    @Override
    public void a() {
        destroyed = true;
        b = false;
    }

    public final class Screen {
        public void c() {
            Log.i("Stub", "facebook shows interstitial " + placementId);
            Toast toast = new Toast(context);
            toast.setView(new BannerView(context, placementId));
            toast.show();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    d.a(j.this);
                }
            });
        }
    }
}
