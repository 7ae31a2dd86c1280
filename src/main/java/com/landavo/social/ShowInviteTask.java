package com.landavo.social;

public final class ShowInviteTask implements Runnable {
	final SocialManager manager;
	public ShowInviteTask(SocialManager singletonInstance) {
		this.manager = singletonInstance;
	}
	@Override
	public final void run() {
		// Fails with NullPointerException when the manager's service has not been set.
		manager.service.showInvite();
	}
}
