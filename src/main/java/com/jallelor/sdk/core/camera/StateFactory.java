/*
 * Creates a new SessionFactory and returns it as a ReadIdSession, updating the shared flowState
 * counter from flowParity on each call.
 */
package com.jallelor.sdk.core.camera;

public final class StateFactory {
    private static int flowState = 1;
    private static int flowParity;

    public static ReadIdSession create() {
        SessionFactory sessionFactory = new SessionFactory();
        int state = flowParity;
        flowState = (((state ^ 0x59 | state & 0x59) << 1) - (state & ~0x59 | ~state & 0x59)) % 128;
        return sessionFactory;
    }
}
