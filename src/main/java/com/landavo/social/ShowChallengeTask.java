/*
 * Runnable that asks the manager's service to show a challenge; service must be set first.
 */
package com.landavo.social;

public final class ShowChallengeTask implements Runnable {
	final SocialManager manager;
	public ShowChallengeTask(SocialManager manager) {
		this.manager = manager;
	}
	@Override
	public final void run() {
		manager.service.showChallenge();
	}
}
