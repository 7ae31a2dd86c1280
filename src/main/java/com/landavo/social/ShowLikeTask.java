/*
 * Runnable that asks the manager's service to show a like; service must be set first.
 */
package com.landavo.social;

public final class ShowLikeTask implements Runnable {
	final SocialManager manager;
	public ShowLikeTask(SocialManager manager) {
		this.manager = manager;
	}
	@Override
	public final void run() {
		manager.service.showLike();
	}
}
