package com.selsatec.client;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    /**
     * Builds the message a call is expected to send; data goes in as a string, so
     * event("challenge", "1") gives {"event":"challenge","data":"1"}.
     */
    static String event(String name, String data) {
        return "{\"event\":\"" + name + "\",\"data\":\"" + data + "\"}";
    }

    @Test
    public void loginSignsInTheUserAndLogoutEndsIt() throws Exception {
        Activity game = Host.start();
        Host.idle(0);
        assertFalse(Unity.isLogin());
        Unity.login();
        // The activity that login asks for is expected to be finishing once it has answered.
        assertTrue(Host.startRequested(game).isFinishing());
        assertEquals(1, Host.sent("user", event("login", "true")));
        assertTrue(Unity.isLogin());
        JSONObject me = new JSONObject(Unity.me());
        assertTrue(me.getString("id").length() > 0);
        assertTrue(me.getString("token").length() > 0);
        Unity.logout();
        assertFalse(Unity.isLogin());
        // After logout, me() is expected to be the empty object.
        assertEquals("{}", Unity.me());
    }

    @Test
    public void inviteAnswersWhetherTheUserIsSignedIn() {
        Activity game = Host.start();
        Unity.invite();
        Host.startRequested(game);
        assertEquals(1, Host.sent("user", event("invite", "false")));
        Unity.login();
        Host.startRequested(game);
        Unity.invite();
        Host.startRequested(game);
        assertEquals(1, Host.sent("user", event("invite", "true")));
    }

    @Test
    public void aChallengedUserCountsAmongTheFriends() throws Exception {
        Activity game = Host.start();
        Unity.login();
        Host.startRequested(game);
        Unity.challenge("room1", "hello");
        Host.startRequested(game);
        assertEquals(1, Host.sent("user", event("challenge", "1")));
        assertEquals("room1", new JSONArray(Unity.friends()).getString(0));
    }
}
