package com.landavo;

/**
 * The settings of one native network inside a native group. Admob reads the unit id and size,
 * facebook the placement id and how many ads one request asks for.
 */
public final class NativeConfig {
    public String name;
    public String unitId;
    public int width;
    public int height;
    public String placementId;
    public int adCount;
}
