package com.landavo.social;

public final class SocialPairTask implements Runnable {
	final String userId;
	final String data;
	final SocialManager manager;
	public SocialPairTask(SocialManager manager, String userId, String data) {
		this.manager = manager;
		this.userId = userId;
		this.data = data;
	}
	
	@Override
	public final void run() {
		// Passes data as submitRequest's second argument; the service must be set before run.
		manager.service.submitRequest(userId, data);
	}
}
