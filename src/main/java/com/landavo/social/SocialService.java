/*
 * Contract for a social platform backend: login reporting to a listener, session refresh, invite,
 * challenge and like actions, request submission, logout, and queries for login state, user id,
 * token and friends.
 */
package com.landavo.social;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

abstract public interface SocialService {
	public void refreshSession();
	public void showInvite();
	public void initialize();

	public void login(Activity from, SocialListener listener);

	/**
	 * Activity results are routed here so the service can handle those it started.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data);

	public void showChallenge();

	public void showLike();

	public void submitRequest(String userId, String data);

	public boolean isLoggedIn();

	public void logout();
	
	public void bindActivity(Activity activity);
	
	public String getUserId();

	public String getToken();

	/**
	 * The signed-in user's friends, by user id.
	 */
	public List<String> getFriends();
}
