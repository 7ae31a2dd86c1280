/*
 * Keeps one native-ad group per tag in a static registry and hands out ad views from it. load
 * splits the group's comma-separated order and creates one NativeAd per configured network by
 * reflection, plus a fallback named "our". obtainNative and createView pull an item from a network
 * and build a view whose tag is the network's type. handleView reads that tag to route
 * registration back to the same NativeAd. load must run before the other instance methods, since
 * nativeAds stays null until then.
 */
package com.landavo.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.landavo.NativeConfig;
import com.landavo.NativeGroupConfig;

import java.util.HashMap;

public final class AdGroup {
    /**
     * Shared by all callers; reads and writes happen only inside the synchronized getGroup.
     */
    private static HashMap<String, AdGroup> groups = new HashMap<>();
    private final String defaultTag;
    Context context;
    String[] order;
    int showCount;
    HashMap<String, NativeAd> nativeAds;
    int cursor;
    private boolean shuffle;

    public AdGroup() {
        this.defaultTag = "our";
    }

    /**
     * Creates a group the first time a tag is seen, so every later call with the same tag gets the
     * same instance, loaded or not.
     */
    public static synchronized AdGroup getGroup(final String tag) {
        if (!groups.containsKey(tag)) {
            final AdGroup group = new AdGroup();
            groups.put(tag, group);
            return group;
        } else {
            return groups.get(tag);
        }
    }

    /**
     * nativeAds is replaced on each call, so a reload drops networks created by earlier loads.
     */
    public final void load(final Context context, final String tag, final NativeGroupConfig config) {
        nativeAds = new HashMap<>();
        this.context = context;
        // An exception here, such as a null order string, ends config parsing early. Networks
        // created before it stay, and the "our" fallback below still loads.
        try {
            order = config.order.split(",");
            for (int i = 0; i < order.length; i++) {
                // Trimming lets "a, b" yield "a" and "b", matching the network names used as keys.
                order[i] = order[i].trim();
            }
            shuffle = config.shuffle;
            showCount = config.showCount;
            for (NativeConfig nativeConfig : config.natives) {
                this.loadNative(context, tag, nativeConfig.name, nativeConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always attempted, with a null config, whether or not the config parsed.
        this.loadNative(context, tag, defaultTag, null);
    }

    private void loadNative(final Context context, final String tag, final String name, final NativeConfig config) {
        try {
            // If the class for a name cannot be found or created, the error is logged and that
            // name never gets a key in nativeAds.
            String className = String.format("com.selsatec.%s.Native", name);
            Log.e("SdkLog", "Native#create " + className);
            NativeAd nativeAd = Class.forName(className).asSubclass(NativeAd.class).newInstance();
            nativeAd.init(context, tag, name, config);
            nativeAds.put(name, nativeAd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries one load when the network is empty. Returns null for an unknown type or when no ad
     * arrives after that load.
     */
    final View obtainNative(final String type, final int layoutId, final AdConfig config) {
        if (nativeAds.containsKey(type)) {
            NativeAd nativeAd = nativeAds.get(type);
            if (!nativeAd.hasAd()) {
                nativeAd.load();
            }
            if (nativeAd.hasAd()) {
                AdItem model = nativeAd.nextAd();
                return this.createView(model, layoutId, config);
            }
        }
        return null;
    }

    public final View createView(AdItem model, int layoutId, AdConfig config) {
        String type = model.getType();
        // The network is chosen by the item's own type, not by the caller.
        View view = nativeAds.get(type).createView(layoutId, shuffle, model, config);
        // The tag carries the type so that handleView can find the network later.
        view.setTag(type);
        return view;
    }

    /**
     * Views with a null tag, or a tag naming no loaded network, are ignored.
     */
    public final void handleView(View view) {
        String type = (String) view.getTag();
        if (type != null) {
            NativeAd nativeAd = nativeAds.get(type);
            if (nativeAd != null) {
                nativeAd.registerView(view);
            }
        }
    }
}
