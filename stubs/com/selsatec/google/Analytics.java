// Stand-in for the analytics service: records each event with its tracking code and prints it.
package com.selsatec.google;

import android.content.Context;
import android.util.Log;

import com.landavo.analytics.AnalyticsListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Analytics implements AnalyticsListener {
    /**
     * Every event recorded, as "trackingCode category action label value".
     */
    public static final List<String> events = new CopyOnWriteArrayList<>();
    String trackingCode;

    @Override
    public void initialize(Context context, String trackingCode, String publish) {
        this.trackingCode = trackingCode;
        Log.i("Stub", "analytics " + trackingCode + " for " + publish);
    }

    @Override
    public void recordEvent(String category, String action, String label, long value) {
        String event = trackingCode + " " + category + " " + action + " " + label + " " + value;
        events.add(event);
        Log.i("Stub", "analytics event " + event);
    }
}
