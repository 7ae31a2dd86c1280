package com.landavo;

import android.util.Pair;

import com.landavo.ads.AdItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Ad settings, filled from the settings asset at start. Each network pair is (name, its id or
 * settings); the name picks com.selsatec.<name>.Banner, Full or Video.
 */
public final class SdkConfig {
    private static final SdkConfig instance = new SdkConfig();
    public final ConcurrentLinkedQueue<Pair<String, String>> bannerAds = new ConcurrentLinkedQueue<>();
    public final ConcurrentLinkedQueue<Pair<String, String>> fullAds = new ConcurrentLinkedQueue<>();
    public final ConcurrentLinkedQueue<Pair<String, String>> videoAds = new ConcurrentLinkedQueue<>();
    /**
     * Placement tag to the comma-separated network names tried in turn.
     */
    public final HashMap<String, String> fullOrders = new HashMap<>();
    public final HashMap<String, NativeGroupConfig> nativeGroups = new HashMap<>();
    /**
     * The house ads, which the "our" natives and full-screen ad show.
     */
    public final ArrayList<AdItem> ourAds = new ArrayList<>();

    public static SdkConfig getInstance() {
        return instance;
    }
}
