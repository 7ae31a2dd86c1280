// Stand-in for the Unity engine: the one call the plug-in makes into it. It prints each message
// and keeps it where a test can read it.
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class UnityPlayer {
    /**
     * Every message sent, as "object method data".
     */
    public static final List<String> messages = new CopyOnWriteArrayList<>();

    public static void UnitySendMessage(String object, String method, String data) {
        String message = object + " " + method + " " + data;
        messages.add(message);
        System.out.println("UnitySendMessage " + message);
    }
}
