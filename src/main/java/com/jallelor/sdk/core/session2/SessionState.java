/*
 * Pairs a FaceQuality state with a FaceMetrics config and answers three queries: the state, the
 * config, and whether the state is READY. Each getter passes this, two fixed keys and four
 * JalleLor.SuccessResult.dispatchSeed() values to dispatch, which derives a selector and runs one
 * private helper. The helpers also advance two static counters shared by all instances, and some
 * throw instead of returning, depending on the parity of the updated value.
 */
package com.jallelor.sdk.core.session2;

import com.jallelor.sdk.api.JalleLor;
import com.jallelor.sdk.core.textconfig.FaceMetrics;

public final class SessionState {
    private static int counter = 1;
    private static int shadowCounter;
    private final FaceMetrics config;
    private final FaceQuality state;

    public SessionState(FaceQuality faceQuality, FaceMetrics faceMetrics) {
        this.state = faceQuality;
        this.config = faceMetrics;
    }

    public final FaceQuality getState() {
        Object[] args = {this};
        int noise1 = JalleLor.SuccessResult.dispatchSeed();
        int noise2 = JalleLor.SuccessResult.dispatchSeed();
        int noise3 = JalleLor.SuccessResult.dispatchSeed();
        // Here the keys fill the second and third parameters: noise2 becomes pad1, the fourth seed
        // becomes pad2, noise1 becomes pad3 and noise3 becomes pad4.
        return (FaceQuality) dispatch(noise2, 305477578, -305477578, JalleLor.SuccessResult.dispatchSeed(), noise1, noise3, args);
    }

    public final FaceMetrics getConfig() {
        Object[] args = {this};
        int noise1 = JalleLor.SuccessResult.dispatchSeed();
        int noise2 = JalleLor.SuccessResult.dispatchSeed();
        int noise3 = JalleLor.SuccessResult.dispatchSeed();
        return (FaceMetrics) dispatch(noise2, -386855152, 386855153, JalleLor.SuccessResult.dispatchSeed(), noise1, noise3, args);
    }

    public final boolean isValid() {
        Object[] args = {this};
        int noise1 = JalleLor.SuccessResult.dispatchSeed();
        int noise2 = JalleLor.SuccessResult.dispatchSeed();
        int noise3 = JalleLor.SuccessResult.dispatchSeed();
        return ((Boolean) dispatch(noise2, 972923794, -972923792, JalleLor.SuccessResult.dispatchSeed(), noise1, noise3, args)).booleanValue();
    }

    // Opaque selector: chooses which accessor runs.
    public static Object dispatch(int pad1, int key1, int key2, int pad2, int pad3, int pad4, Object[] args) {
        int notKey1 = ~key1;
        int mixOne = ~(notKey1 | pad3) | key2;
        int notKey2 = ~key2;
        int notPad3 = ~pad3;
        int mixTwo = ~(notKey1 | notKey2) | ~(notKey2 | notPad3);
        int mixThree = ~(pad3 | notKey2) | ~(notKey1 | notPad3);
        int sum = key1 + key2 + pad1 + 417615942 * pad4 + 566850886 * pad2;
        int sumSquared = sum * sum;
        int partial = -1357469509 * key1 + 140661806 + -1357469617 * key2 + mixOne * 108 + mixTwo * 108 + mixThree * 108
                + -1357469401 * pad1 + 1137340586 * pad4 + 304092074 * pad2 + 1282146304 * sumSquared;
        int selector = key1 * -370608051 + 147849216 + key2 * -2147356519 + mixOne * 1776748468 + mixTwo * 1776748468
                + mixThree * 1776748468 + pad1 * 1406140416 + pad4 * -354418688 + pad2 * -85983232
                + sumSquared * -608960512 + partial * partial * 1158414336;
        // Selector 1 returns the config and 2 the READY check; every other value returns the
        // state.
        switch (selector) {
            case 1:
                return configOf(args);
            case 2:
                return resultOf(args);
            default:
                return stateOf(args);
        }
    }

    private static Object stateOf(Object[] args) {
        SessionState sessionState = (SessionState) args[0];
        // -2 - ~x equals x - 1, so step is counter + 45; from counter 1 it is 46, which is even,
        // so the method goes on.
        int step = -2 - ~(counter + 46);
        int next = step % 128;
        shadowCounter = next;
        FaceQuality state = sessionState.state;
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        // Adding 111 gives 157, and counter becomes 29; an odd value returns the state, while an
        // even one would throw.
        next += 111;
        counter = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
        return state;
    }

    private static Object configOf(Object[] args) {
        SessionState sessionState = (SessionState) args[0];
        int current = counter;
        int both = current & 0x33;
        int either = current | 0x33;
        // This equals counter + 0x33: with counter 1, both is 1 and either is 51, so 102 - 50 =
        // 52, which is even, and the config is returned; an odd step throws NullPointerException.
        int step = ((both | either) << 1) - (either ^ both);
        shadowCounter = step % 128;
        FaceMetrics config = sessionState.config;
        if (step % 2 != 0) {
            throw null;
        }
        return config;
    }

    private static Object resultOf(Object[] args) {
        SessionState sessionState = (SessionState) args[0];
        // From counter 1 the step is 54, which is even, so the READY test runs; an odd step throws
        // NullPointerException.
        int step = counter + 53;
        shadowCounter = step % 128;
        FaceQuality state = sessionState.state;
        if (step % 2 != 0) {
            FaceQuality ready = FaceQuality.READY;
            throw null;
        }
        // Only READY counts as valid, compared by identity; every other state, including null,
        // gives false.
        if (state == FaceQuality.READY) {
            int current = counter;
            int flipped = current ^ 0x33;
            shadowCounter = (((current & 0x33 | flipped) << 1) - ~-flipped - 1) % 128;
            int flippedAgain = current ^ 0xb;
            int doubled = (current & 0xb | flippedAgain) << 1;
            int negated = -flippedAgain;
            // This works out to (counter + 11) % 128, which is the value shadowCounter holds when
            // Boolean.TRUE is returned.
            shadowCounter = ((doubled & negated) + (doubled | negated)) % 128;
            return Boolean.TRUE;
        }
        // For a state other than READY, counter becomes shadowCounter + 29 before false is
        // returned.
        counter = (shadowCounter + 29) % 128;
        return Boolean.FALSE;
    }
}
