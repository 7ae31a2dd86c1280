// Stand-in for the Vungle video SDK. After init with a non-empty app id an ad becomes playable
// after a short network time; playAd() plays it as a plain "Vungle" box, prints it, reports it
// watched, and the next ad becomes playable after it. While paused no ad is playable. Everything
// reaches the listeners on the main looper.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VunglePub {
    static final int NETWORK_MILLIS = 500;
    static final int VIDEO_MILLIS = 15000;
    private static final VunglePub instance = new VunglePub();
    final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    Context context;
    String appId;
    boolean playable;
    boolean paused;

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        playable = false;
        if (appId != null && appId.length() > 0) becomePlayable();
    }

    private void becomePlayable() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                playable = true;
                for (EventListener listener : listeners) listener.onAdPlayableChanged(true);
            }
        }, NETWORK_MILLIS);
    }

    public void setEventListeners(EventListener... eventListeners) {
        listeners.clear();
        listeners.addAll(Arrays.asList(eventListeners));
    }

    public void clearEventListeners() {
        listeners.clear();
    }

    public boolean isAdPlayable() {
        return playable && !paused;
    }

    public void playAd() {
        if (!isAdPlayable()) {
            for (EventListener listener : listeners) listener.onAdUnavailable("No ad is playable");
            return;
        }
        playable = false;
        Log.i("Stub", "vungle plays a video for " + appId);
        TextView box = new TextView(context);
        box.setText("Vungle");
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(0xFF00A651);
        box.setTextColor(0xFFFFFFFF);
        Toast toast = new Toast(context);
        toast.setView(box);
        toast.show();
        for (EventListener listener : listeners) listener.onAdStart();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onVideoView(true, VIDEO_MILLIS, VIDEO_MILLIS);
                    listener.onAdEnd(false);
                }
                becomePlayable();
            }
        }, NETWORK_MILLIS);
    }

    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
    }
}
