package com.landavo.social;

public final class SocialPairTask implements Runnable {
	final String userId;
	final String secret;
	final SocialManager manager;
	public SocialPairTask(SocialManager singletonInstance, String userId, String secret) {
		this.manager = singletonInstance;
		this.userId = userId;
		this.secret = secret;
	}
	
	@Override
	public final void run() {
		// Passes secret as submitRequest's second argument; the service must be set before run.
		manager.service.submitRequest(userId, secret);
	}
}
