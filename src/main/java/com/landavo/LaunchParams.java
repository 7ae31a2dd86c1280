package com.landavo;

/**
 * What a payment channel is started with: its name picks com.selsatec.<name>.Payment.
 */
public final class LaunchParams {
    public final String name;

    public LaunchParams(String name) {
        this.name = name;
    }
}
