// Stand-in for the admob ad SDK: the interstitial. It loads for a non-empty unit id and reports
// to its listener on the main looper after a short network time; a() shows the loaded ad as a
// plain "AdMob" box and prints it. Field a tells a() loaded and b() loading.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public final class j {
    public final State a = new State();
    final Context context;
    String unitId;
    a_2 listener;

    public j(Context context) {
        this.context = context;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        a.loading = true;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                a.loading = false;
                if (unitId != null && unitId.length() > 0) {
                    a.loaded = true;
                    listener.b();
                } else {
                    listener.a(1);
                }
            }
        }, 500);
    }

    public void a() {
        if (a.loaded) {
            a.loaded = false;
            Log.i("Stub", "admob shows interstitial " + unitId);
            Toast toast = new Toast(context);
            toast.setView(new g(context));
            toast.show();
        }
    }

    public static final class State {
        boolean loaded;
        boolean loading;

        public boolean a() {
            return loaded;
        }

        public boolean b() {
            return loading;
        }
    }
}
