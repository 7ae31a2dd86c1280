// Stand-in for the facebook ad SDK: a banner view. It shows a plain blue box with the word
// "Facebook", loads for a non-empty placement and reports to its listener on the main looper
// after a short network time; a tap reports a click.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class BannerView extends TextView {
    final String placementId;
    d listener;

    public BannerView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
        setText("Facebook");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFF1877F2);
        setTextColor(0xFFFFFFFF);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.b();
            }
        });
    }

    public void setListener(d listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (placementId != null && placementId.length() > 0) {
                    Log.i("Stub", "facebook banner loaded " + placementId);
                    listener.a();
                } else {
                    listener.a(new c("No fill"));
                }
            }
        }, 500);
    }
}
