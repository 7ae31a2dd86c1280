/*
 * Runnable that asks the manager's service to refresh its session; service must be set before run.
 */
package com.landavo.social;

public final class RefreshSessionTask implements Runnable {
	final SocialManager manager;
	public RefreshSessionTask(SocialManager manager) {
		this.manager = manager;
	}
	@Override
	public final void run() {
		manager.service.refreshSession();
	}
}
