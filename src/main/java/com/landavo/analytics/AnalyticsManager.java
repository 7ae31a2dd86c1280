/*
 * Single shared entry point that forwards events to whichever listener has been assigned; while
 * listener is null, events are silently dropped.
 */
package com.landavo.analytics;

public final class AnalyticsManager {
	public AnalyticsListener listener;

	private static final AnalyticsManager INSTANCE = new AnalyticsManager();
	public static AnalyticsManager getInstance() {
		return INSTANCE;
	}

	/**
	 * The int value widens to the listener's long parameter.
	 */
	public final void logEvent(String category, String action, String label, int value) {
		if (listener != null) listener.recordEvent(category, action, label, value);
	}
}
