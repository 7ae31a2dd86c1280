/*
 * Holds one ActivityListener in a public mutable field, null until assigned.
 */
package com.landavo.lifecycle;

public final class ListenerHolder {
    public ActivityListener listener;
}
