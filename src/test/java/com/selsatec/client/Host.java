package com.selsatec.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.landavo.LaunchCallback;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Unity's and Android's part for the tests: starts the plug-in on a new game activity, lets
 * time pass on the main looper, and reads what reached the scene and the log.
 */
public final class Host {
    /**
     * What the networks report their results to.
     */
    public static final LaunchCallback callback = SelsaTec.callback;

    public static Activity start() {
        UnityPlayer.messages.clear();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Unity.onCreate(game);
        Unity.onStart();
        Unity.onResume();
        return game;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Creates the plug-in's activity the game was asked to start, as Android would.
     */
    public static Unity3dPlayerActivity startRequested(Activity game) {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Unity3dPlayerActivity.class.getName(), intent.getComponent().getClassName());
        Unity3dPlayerActivity activity = Robolectric.buildActivity(Unity3dPlayerActivity.class, intent).setup().get();
        idle(0);
        return activity;
    }

    /**
     * How many times the scene got this message.
     */
    public static int sent(String method, String data) {
        return Collections.frequency(UnityPlayer.messages, "SelsaTecListener " + method + " " + data);
    }

    public static int logged(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) count++;
        }
        return count;
    }
}
