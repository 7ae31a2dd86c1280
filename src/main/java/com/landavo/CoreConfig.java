package com.landavo;

/**
 * Settings of the services outside the ads; filled from the settings asset at start.
 */
public final class CoreConfig {
    private static final CoreConfig instance = new CoreConfig();
    public LaunchParams channel;

    public static CoreConfig getInstance() {
        return instance;
    }
}
