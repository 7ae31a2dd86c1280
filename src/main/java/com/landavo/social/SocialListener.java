/*
 * Result callbacks for invite, login and like as booleans, and challenge as an int.
 */
package com.landavo.social;

public interface SocialListener {
	public void onReceiveInviteResult(boolean result);
	public void onReceiveChallengeResult(int result);
	public void onReceiveLoginResult(boolean result);
	public void onReceiveLikeResult(boolean result);
}
