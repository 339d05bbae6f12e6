/*
 * Passes lifecycle changes on to one session: each onStateChanged call forwards its owner and
 * event, with the session given to the constructor, to
 * ReadIdSessionLifecycle.handleLifecycleEvent.
 */
package com.rentania.sk.readId;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import unnamed.LifecycleObserverCallback;
import unnamed.ReadIdSessionLifecycle;

public final class ReadIdApi$$ExternalSyntheticLambda0 implements LifecycleObserverCallback {
    private static int stateIndex = 1;
    private static int stateBase;
    /**
     * Set only by the constructor and passed unchanged to each forwarded call.
     */
    private ReadIdSessionLifecycle session;

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // The counter arithmetic has no effect on the result.
        int i = 2 % 2;
        int i2 = stateBase + 27;
        // stateBase is never assigned, so it stays 0 and stateIndex becomes 27, then 117 after the
        // call.
        stateIndex = i2 % 128;
        int parity = i2 % 2;
        ReadIdSessionLifecycle.handleLifecycleEvent(session, lifecycleOwner, event);
        int i3 = stateBase + 117;
        stateIndex = i3 % 128;
        int parity2 = i3 % 2;
    }

    public ReadIdApi$$ExternalSyntheticLambda0(ReadIdSessionLifecycle session) {
        this.session = session;
    }
}
