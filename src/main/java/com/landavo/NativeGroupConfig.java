package com.landavo;

import java.util.ArrayList;

/**
 * One native group: the comma-separated order of its networks, how many ads one view gathers,
 * and the settings of each network.
 */
public final class NativeGroupConfig {
    public String order;
    public boolean shuffle;
    public int showCount;
    public final ArrayList<NativeConfig> natives = new ArrayList<>();
}
