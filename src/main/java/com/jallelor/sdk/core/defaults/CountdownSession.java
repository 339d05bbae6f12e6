package com.jallelor.sdk.core.defaults;

import com.jallelor.sdk.core.frame.Route;

import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * The session whose route flow NfcFlowCollector collects (no file declares it), written from that
 * collector's calls: a Running route runs the session's Running step, and the session's route flow
 * then goes back to Route.Idle. No file shows its constructor or the body of that step, so both
 * members are abstract here, in the forms the collector uses.
 */
public abstract class CountdownSession {

    /** The session's route flow (NfcFlowLambda collects it, NfcFlowCollector emits Idle to it). */
    public abstract MutableSharedFlow<Route> getRouteFlow();

    /** The step a Running route starts. */
    protected abstract void handleRunning();

    public static void handleRunning(CountdownSession session) {
        session.handleRunning();
    }

    /** Integer-keyed calls of NfcFlowCollector; the key is the sum of the first and third argument. */
    public static Object dispatch(int selectorA, Object[] args, int selectorB, int d, int e, int f, int g) {
        switch (selectorA + selectorB) {
            case 4:
                // (session): the route flow the collector answers with Idle.
                return ((CountdownSession) args[0]).getRouteFlow();
            default:
                throw new IllegalArgumentException();
        }
    }
}
