// Stand-in for the facebook sign-in service: a local session on this device. login signs in the
// local user with a token made at sign-in; a challenge request makes its receiver a friend. Each
// answer comes from that state, through SocialManager's listener (login's through the one given).
package com.selsatec.facebook;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.landavo.social.SocialListener;
import com.landavo.social.SocialManager;
import com.landavo.social.SocialService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Social implements SocialService {
    final String localUser = "local-" + UUID.randomUUID().toString().substring(0, 8);
    final ArrayList<String> friends = new ArrayList<>();
    WeakReference<Activity> activityRef = new WeakReference<>(null);
    String userId;
    String token;

    static SocialListener listener() {
        return SocialManager.getInstance().listener;
    }

    @Override
    public void initialize() {
        Log.i("Stub", "sign-in ready for " + localUser);
    }

    @Override
    public void bindActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void login(Activity from, SocialListener listener) {
        userId = localUser;
        token = UUID.randomUUID().toString();
        Log.i("Stub", "sign-in " + userId + " from " + from.getClass().getSimpleName());
        listener.onReceiveLoginResult(true);
    }

    /**
     * A signed-in session gets a new token.
     */
    @Override
    public void refreshSession() {
        if (isLoggedIn()) token = UUID.randomUUID().toString();
    }

    @Override
    public void logout() {
        userId = null;
        token = null;
        friends.clear();
    }

    @Override
    public boolean isLoggedIn() {
        return userId != null;
    }

    @Override
    public void showInvite() {
        listener().onReceiveInviteResult(isLoggedIn());
    }

    @Override
    public void showLike() {
        listener().onReceiveLikeResult(isLoggedIn());
    }

    /**
     * Sends data to userId, who then counts among the friends; answers how many users it reached.
     */
    @Override
    public void submitRequest(String userId, String data) {
        int reached = 0;
        if (isLoggedIn() && userId != null) {
            if (!friends.contains(userId)) friends.add(userId);
            Log.i("Stub", "sign-in request to " + userId + ": " + data);
            reached = 1;
        }
        listener().onReceiveChallengeResult(reached);
    }

    /**
     * Answers how many friends can be challenged.
     */
    @Override
    public void showChallenge() {
        listener().onReceiveChallengeResult(isLoggedIn() ? friends.size() : 0);
    }

    /**
     * The local session starts no activity, so no result comes back to it.
     */
    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public List<String> getFriends() {
        return new ArrayList<>(friends);
    }
}
