/*
 * Wraps an AtomicInteger that callers add to and read, and routes both operations through one
 * static dispatch method. Each public method packs its arguments into an Object array, draws four
 * ints from ReadStateCoroutine.nextPid and passes them with a fixed selector pair. Dispatch mixes
 * all these ints into one value and compares it with 1 to choose between the add branch and
 * readCounter. The static dispatchState and dispatchSeed fields are shared by every instance and
 * are rewritten on each call.
 */
package com.jallelor.sdk.core.checkpoint;

import com.jallelor.sdk.core.defaults.ReadStateCoroutine;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {
    /**
     * Shared by all instances; each branch reads one of these two fields and writes the other,
     * reducing the new value % 128.
     */
    private static int dispatchState = 1;
    private static int dispatchSeed;
    /**
     * readCounter returns this object itself, not a copy of its value, so a caller can change it
     * directly.
     */
    private final AtomicInteger counter = new AtomicInteger();

    // Obfuscated dispatcher; the selector arguments choose between adding to and reading the counter.
    public static Object dispatch(int opaque0, int opaque1, int opaque2, int selector, Object[] args, int opaque3,
            int selectorOffset) {
        // These masks come from selector, selectorOffset and opaque3 alone, and they feed both the
        // hash and the branch test.
        int notOffset = ~selectorOffset;
        int notOpaque3 = ~opaque3;
        int orMask = selector | notOffset | notOpaque3;
        int norMask = ~(opaque3 | notOffset);
        int mixedMask = ~(notOffset | notOpaque3) | ~selector;
        int sum = selector + selectorOffset + opaque2 + -1537480081 * opaque1 + -1176924877 * opaque0;
        int sumSquared = sum * sum;
        int hash = 1018573086 * selector + 1206756779 + 1018572224 * selectorOffset + orMask * -431 + norMask * 431
                + mixedMask * 431 + 1018572655 * opaque2 + -758184159 * opaque1 + -595421667 * opaque0
                + -1647378432 * sumSquared;
        // All arithmetic wraps in 32-bit ints; any result other than 1 takes the add branch.
        if (selector * -324914750 - 1179058176 + selectorOffset * -1443770816 + orMask * 1588055615
                + norMask * -1588055615 + mixedMask * -1588055615 + opaque2 * 1263140864 + opaque1 * 1226178560
                + opaque0 * -1044512768 + sumSquared * 1201733632 + hash * hash * 1518272512 != 1) {
            // This branch needs two elements, the target at index 0 and a Number delta at index 1;
            // getCounter's one-element array would raise ArrayIndexOutOfBoundsException here.
            AtomicCounter target = (AtomicCounter) args[0];
            int delta = ((Number) args[1]).intValue();
            int seed = dispatchSeed;
            // The AND/OR sum below equals seed + 0x4d; with seed 0 it gives 77.
            int xorPart = seed & ~0x4d | ~seed & 0x4d;
            int carryPart = (seed & 0x4d) << 1;
            dispatchState = ((xorPart & carryPart) + (carryPart | xorPart)) % 128;
            target.counter.addAndGet(delta);
            int state = dispatchState;
            // Equals state + 0x3d reduced % 128; with state 77 it gives 138 % 128 = 10.
            dispatchSeed = ((state ^ 0x3d) + ((state & 0x3d) << 1)) % 128;
            return null;
        }
        return readCounter(args);
    }

    private static Object readCounter(Object[] args) {
        AtomicCounter target = (AtomicCounter) args[0];
        int state = dispatchState;
        // next equals dispatchState + 0x63; with dispatchState 1 it is 100.
        int xorPart = state ^ 0x63;
        int carryPart = (state & 0x63) << 1;
        int next = (xorPart & carryPart) + (carryPart | xorPart);
        dispatchSeed = next % 128;
        AtomicInteger value = target.counter;
        // An odd next throws ArithmeticException instead of returning; 100 is even, so the
        // AtomicInteger is returned.
        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
        return value;
    }

    public final void add(int i) {
        Object[] args = {this, i};
        // The first value drawn goes to opaque3, the second to opaque2, the third to opaque1 and
        // the fourth to opaque0; the selector pair sums to 0.
        int first = ReadStateCoroutine.nextPid();
        int second = ReadStateCoroutine.nextPid();
        int third = ReadStateCoroutine.nextPid();
        dispatch(ReadStateCoroutine.nextPid(), third, second, 1987753699, args, first, -1987753699);
    }

    public final AtomicInteger getCounter() {
        Object[] args = {this};
        int first = ReadStateCoroutine.nextPid();
        int second = ReadStateCoroutine.nextPid();
        int third = ReadStateCoroutine.nextPid();
        // The selector pair sums to 1, and the result is cast back to AtomicInteger.
        return (AtomicInteger) dispatch(ReadStateCoroutine.nextPid(), third, second, 2063132839, args, first,
                -2063132838);
    }
}
