/*
 * Runs a presence step for one SessionConfig: checkPresence passes it, four
 * NfcCollectContinuation.nextPid values and a fixed constant pair to SessionConfig.dispatch, casts
 * the result to AuthMode, then returns or throws according to the parity of the static counters
 * stateIndex and lastState.
 */
package com.jallelor.sdk.core.crypto2;

import com.jallelor.sdk.core.defaults.NfcCollectContinuation;
import com.jallelor.sdk.core.state2.AuthMode;
import com.jallelor.sdk.core.state2.SessionConfig;

public final class PresenceChecker {
    // Obfuscation counters; parity checks on them guard the throwing branches.
    private static int stateIndex = 1;
    private static int baseState;
    private static int lastState;
    private static int initPhase;

    static {
        initPhase = 1;
        AuthMode authMode = AuthMode.GENUINE_PRESENCE;
        // next is baseState + 51, which is 51 when the class loads; being odd, it lets the
        // initializer complete.
        int next = -2 - ~(baseState + 52);
        initPhase = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public static void checkPresence(SessionConfig sessionConfig) {
        int i = stateIndex;
        // next is stateIndex + 3 and even values take the returning path; from stateIndex 1, next
        // is 4.
        int next = (i ^ 3) + ((i & 3) << 1);
        lastState = next % 128;
        if (next % 2 == 0) {
            Object[] objArr = {sessionConfig};
            int pid = NfcCollectContinuation.nextPid();
            int pid2 = NfcCollectContinuation.nextPid();
            int pid3 = NfcCollectContinuation.nextPid();
            // The first argument is evaluated first, so it receives the fourth nextPid value; the
            // cast fails with ClassCastException if dispatch returns another type.
            AuthMode authMode = (AuthMode) SessionConfig.dispatch(NfcCollectContinuation.nextPid(),
                    pid, pid2, 572440049, pid3, -572440035, objArr);
            int current = lastState;
            int both = current & 0x57;
            int either = current ^ 0x57 | both;
            // after is lastState + 87; lastState was just set to an even value, so after is odd
            // and the method returns, leaving stateIndex odd (from 4 it becomes 91).
            int after = ((both | either) << 1) - (either ^ both);
            stateIndex = after % 128;
            if (after % 2 == 0) {
                throw null;
            }
            return;
        }
        // On odd next, the same dispatch call is made and NullPointerException is then thrown.
        Object[] objArr = {sessionConfig};
        int pid = NfcCollectContinuation.nextPid();
        int pid2 = NfcCollectContinuation.nextPid();
        int pid3 = NfcCollectContinuation.nextPid();
        AuthMode authMode = (AuthMode) SessionConfig.dispatch(NfcCollectContinuation.nextPid(),
                pid, pid2, 572440049, pid3, -572440035, objArr);
        throw null;
    }

}
