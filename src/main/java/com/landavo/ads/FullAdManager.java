/*
 * Loads full-screen ads by reflection, one per configured name plus "our". It shows the first
 * ready ad in the comma-separated name order configured for a tag. init subscribes this object to
 * the sticky event bus and also schedules a DelayedFullTask five seconds later. onAutoEvent shows
 * the "auto" order once per init, when a "show" event arrives for a matching ad name.
 */
package com.landavo.ads;

import android.app.Activity;
import android.util.Log;
import android.util.Pair;

import com.landavo.core.SdkHelper;

import org.simple.eventbus.Subscriber;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class FullAdManager {
    private HashMap<String, String> tagOrders;
    private HashMap<String, FullAd> adsByName = new HashMap<>();
    /**
     * Makes sure the "auto" placement shows at most once per init; init resets it.
     */
    private boolean autoShown;

    public final void init(final Activity activity, final ConcurrentLinkedQueue<Pair<String, String>> config, final HashMap<String, String> tags) {
        this.tagOrders = tags;
        this.autoShown = false;
        for (Pair<String, String> pair : config) {
            this.loadAd(activity, pair.first, pair.second);
        }
        this.loadAd(activity, "our", "");
        // A sticky registration means a "show" event posted before this call is still delivered.
        SdkHelper.getInstance().eventBus.registerSticky(this);
        // The delay is 5000 milliseconds after init.
        SdkHelper.getInstance().handler.postDelayed(new DelayedFullTask(this), 5000L);
    }

    private void loadAd(final Activity activity, final String name, final String settings) {
        final String className = String.format("com.selsatec.%s.Full", name);
        try {
            final FullAd fullAd = Class.forName(className).asSubclass(FullAd.class).newInstance();
            fullAd.init(activity, settings);
            this.adsByName.put(name, fullAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onResume(final Activity activity) {
        for (FullAd ad : this.adsByName.values()) {
            ad.onResume(activity);
        }
    }

    @Subscriber(tag = "show")
    public final synchronized void onAutoEvent(final PageScrollListener event) {
        Log.e("SdkLog", "FullAds#auto event showed? " + this.autoShown);
        if (!this.autoShown) {
            String orders = tagOrders.get("auto");
            // This is a substring check on the raw "auto" order string. For example, orders "a,b"
            // with adName "b" match. The name "our" matches even when it is not listed.
            if (orders != null && (orders.contains(event.adName) || "our".equals(event.adName))) {
                this.autoShown = true;
                this.showAd("auto");
            }
        }
        // The sticky event is removed after every delivery, whether or not an ad showed, so it is
        // not delivered again.
        SdkHelper.getInstance().eventBus.removeStickyEvent(PageScrollListener.class, "show");
    }

    /**
     * Names are tried in order, and the first successful show returns. A name with no loaded ad,
     * an ad that is not ready, or a show that throws moves on to the next name. A missing or empty
     * order only logs.
     */
    public final void showAd(final String tag) {
        final String orders = this.tagOrders.get(tag);
        if (orders == null || orders.length() == 0) {
            Log.e("SdkLog", "FullAds#order is empty: tag " + tag);
        } else {
            for (String name : orders.split(",")) {
                name = name.trim();
                final FullAd ad = this.adsByName.get(name);
                Log.e("SdkLog", "FullAds#showing ad " + ad + " tag " + tag);
                if (ad != null) {
                    if (ad.isReady(tag)) {
                        Log.e("SdkLog", "FullAds#full ad valid " + ad);
                        try {
                            ad.show(tag);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("SdkLog", "FullAds#full " + tag + " invalid");
                    }
                }
            }
        }
    }
}
