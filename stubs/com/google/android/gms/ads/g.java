// Stand-in for the admob ad SDK: the ad view. It shows a plain amber box with the word "AdMob",
// loads for a non-empty unit id and reports to its listener on the main looper after a short
// network time; a tap reports a click.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class g extends TextView {
    a_2 listener;
    String unitId;

    public g(Context context) {
        super(context);
        setText("AdMob");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFF4B400);
        setTextColor(0xFF202124);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.a();
            }
        });
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdSize(f size) {
        float density = getResources().getDisplayMetrics().density;
        setMinWidth((int) (size.width * density));
        setMinHeight((int) (size.height * density));
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (unitId != null && unitId.length() > 0) {
                    Log.i("Stub", "admob view loaded " + unitId);
                    listener.b();
                } else {
                    listener.a(1);
                }
            }
        }, 500);
    }
}
