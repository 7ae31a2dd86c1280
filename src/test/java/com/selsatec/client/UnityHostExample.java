package com.selsatec.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: plays the Unity host. It starts the plug-in on a plain activity, then calls the
 * Unity bridge's static methods by name, one line of the calls file (-Dcalls=FILE, else
 * unity-calls.txt) each: the method's name, then its arguments split on spaces. It prints each
 * returned value, the log and every message sent to the scene, and starts the activities a call
 * asks for as Android would.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    Activity game;
    String screen = "";

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        game = Robolectric.buildActivity(Activity.class).setup().get();
        Unity.onCreate(game);
        Unity.onStart();
        Unity.onResume();
        idle();
        String file = System.getProperty("calls");
        String calls;
        if (file == null || file.isEmpty()) {
            try (InputStream in = getClass().getResourceAsStream("/unity-calls.txt")) {
                calls = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } else {
            calls = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        }
        for (String line : calls.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            Object result = call(line);
            idle();
            if (result != null) System.out.println("< " + result);
        }
        Unity.onPause();
        Unity.onStop();
        Unity.onDestroy();
        idle();
    }

    /**
     * What the plug-in put on the game's screen, when it changed: each view beside the game's
     * content, where it sits, and the texts it shows.
     */
    void printScreen() {
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        StringBuilder now = new StringBuilder();
        for (int i = 1; i < decor.getChildCount(); i++) {
            View view = decor.getChildAt(i);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            now.append("screen: ").append(view.getTag() != null ? view.getTag() : view.getClass().getSimpleName())
                    .append(params.gravity == Gravity.TOP ? " at the top" : params.gravity == Gravity.BOTTOM ? " at the bottom" : " at y " + params.topMargin)
                    .append(texts(view)).append('\n');
        }
        if (now.length() == 0) now.append("screen: nothing of the plug-in\n");
        if (!now.toString().equals(screen)) System.out.print(screen = now.toString());
    }

    static String texts(View view) {
        if (view instanceof TextView) return " [" + ((TextView) view).getText() + "]";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    Object call(String line) throws Exception {
        String name = line.split(" ")[0];
        for (Method method : Unity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            String[] words = line.split(" ", types.length + 1);
            if (!method.getName().equals(name) || words.length != types.length + 1) continue;
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                String word = words[i + 1];
                args[i] = types[i] == int.class ? Integer.valueOf(word) : types[i] == boolean.class ? Boolean.valueOf(word) : word;
            }
            return method.invoke(null, args);
        }
        System.out.println("! no Unity method " + line);
        return null;
    }

    /**
     * Lets the stand-ins' network time pass, and starts what was asked to start.
     */
    void idle() throws Exception {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        printScreen();
        Intent intent;
        while ((intent = shadowOf(game).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().startsWith("com.selsatec.")) {
                System.out.println("starts " + intent.getComponent().getClassName());
                Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            } else {
                System.out.println("starts " + intent.getAction() + " " + intent.getData() + " " + intent.getPackage()
                        + (Intent.ACTION_CHOOSER.equals(intent.getAction()) ? " of " + ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT) : ""));
            }
        }
    }
}
