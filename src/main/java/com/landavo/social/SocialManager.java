/*
 * Shared holder for the current social service and listener, both public fields assigned by
 * callers.
 */
package com.landavo.social;

public final class SocialManager {
	public SocialService service;
	public SocialListener listener;
	
	private static final SocialManager INSTANCE = new SocialManager();
    public static SocialManager getInstance() {
		return INSTANCE;
	}
}
