/*
 * Runnable that asks the manager's service to show an invite; service must be set first.
 */
package com.landavo.social;

public final class ShowInviteTask implements Runnable {
	final SocialManager manager;
	public ShowInviteTask(SocialManager manager) {
		this.manager = manager;
	}
	@Override
	public final void run() {
		manager.service.showInvite();
	}
}
