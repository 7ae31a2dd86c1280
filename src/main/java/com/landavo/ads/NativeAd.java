package com.landavo.ads;

import android.content.Context;
import android.view.View;

import com.landavo.NativeConfig;

/**
 * One native network inside a native group, created by name as com.selsatec.<name>.Native.
 */
public interface NativeAd {
    /**
     * groupTag is the group's tag, name the network's key, which its items carry as their type.
     */
    void init(Context context, String groupTag, String name, NativeConfig config);

    boolean hasAd();

    /**
     * Asks for ads again: what was handed out may be handed out anew.
     */
    void load();

    AdItem nextAd();

    /**
     * The second flag is the group's shuffle setting.
     */
    View createView(int layoutId, boolean second, AdItem item, AdConfig config);

    /**
     * A view of this network leaves the screen.
     */
    void registerView(View view);

    int getCount();
}
