/*
 * Backend contract: set up once with a context and two codes, then given events to record.
 */
package com.landavo.analytics;

import android.content.Context;

public interface AnalyticsListener {
	public void initialize(Context context, String trackingCode, String publish);

	public void recordEvent(String category, String action, String label, long value);
}
