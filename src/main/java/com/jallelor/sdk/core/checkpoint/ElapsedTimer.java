/*
 * Keeps millisecond start and stop timestamps from System.currentTimeMillis plus a started flag,
 * and routes every public operation through a static dispatch method. Each public method builds a
 * one-element array holding the timer, draws four ints from ReadIdSuspendLambda.nextStartTime and
 * passes them with a fixed selector pair. Dispatch folds these into an operation code: 1 runs the
 * start branch, 2 readStarted, 3 the difference branch, and any other value recordStopTime. The
 * static dispatchState and dispatchSeed fields are shared by every timer and are rewritten on each
 * call.
 */
package com.jallelor.sdk.core.checkpoint;

import com.jallelor.sdk.core.activity.BackCallback.ReadIdSuspendLambda;

public final class ElapsedTimer {
    private static int dispatchState = 1;
    private static int dispatchSeed;
    /**
     * Written only by the start branch, and only while started is still false.
     */
    private long startTime;
    private boolean started;
    /**
     * Stays 0 until recordStopTime runs; each later run overwrites it.
     */
    private long stopTime;

    // Obfuscated dispatcher; the selector arguments choose which timer operation runs.
    public static Object dispatch(Object[] args, int opaque0, int selector, int selectorOffset, int opaque1,
            int opaque2, int opaque3) {
        int firstMask = ~(~opaque3 | selectorOffset) | selector;
        int notSelector = ~selector;
        int secondMask = ~(notSelector | selectorOffset) | ~(notSelector | opaque3) | ~(selectorOffset | opaque3);
        int thirdMask = ~(opaque3 | ~selectorOffset) | notSelector;
        int sum = selector + selectorOffset + opaque0 + -2137991558 * opaque1 + 111092868 * opaque2;
        int sumSquared = sum * sum;
        int hash = -1469267343 * selector + 1003592187 + -1469268429 * selectorOffset + firstMask * -362
                + secondMask * -362 + thirdMask * 362 + -1469268067 * opaque0 + 1951436498 * opaque1
                + -746069772 * opaque2 + -1529348096 * sumSquared;
        // Uses the same inputs as hash, and its 32-bit wrapped result picks the branch below.
        int operation = selector * -431794203 - 566755328 + selectorOffset * 427185167 + firstMask * 1717982222
                + secondMask * 1717982222 + thirdMask * -1717982222 + opaque0 * -1290797056
                + opaque1 * -1247805440 + opaque2 * -1807745024 + sumSquared * -591921152
                + hash * hash * 1762131968;
        if (operation != 1) {
            if (operation != 2) {
                if (operation != 3) {
                    return recordStopTime(args);
                }
                // Reads the two stored timestamps and returns startTime minus stopTime without
                // reading the clock.
                ElapsedTimer timer = (ElapsedTimer) args[0];
                int seed = dispatchSeed;
                // (seed & 0x65) + (seed | 0x65) equals seed + 0x65; with seed 0 it is 101.
                int state = dispatchState = ((seed & 0x65) + (seed | 0x65)) % 128;
                long start = timer.startTime;
                long stop = timer.stopTime;
                dispatchSeed = (state + 89) % 128;
                return start - stop;
            }
            return readStarted(args);
        }
        ElapsedTimer timer = (ElapsedTimer) args[0];
        int seed = dispatchSeed;
        // The parity of step picks the stopTime test: an even step checks stopTime == 1, an odd
        // step checks stopTime == 0.
        int step = seed + 103;
        dispatchState = step % 128;
        int low;
        int high;
        int next;
        // When the chosen test holds, only dispatchState changes. The timer starts only when the
        // test fails and started is false, so a second start leaves startTime unchanged.
        if (step % 2 == 0 ? timer.stopTime == 1L : timer.stopTime == 0L) {
            // low + high equals seed + 0x13.
            low = seed & 0x13;
            high = seed | 0x13;
            next = low + high;
        } else if (!timer.started) {
            timer.started = true;
            timer.startTime = System.currentTimeMillis();
            next = dispatchSeed + 107;
        } else {
            // seed ^ 0x7b | low equals seed | 0x7b, so next is seed + 0x7b.
            low = seed & 0x7b;
            high = seed ^ 0x7b | low;
            next = low + high;
        }
        dispatchState = next % 128;
        return null;
    }

    private static Object readStarted(Object[] args) {
        ElapsedTimer timer = (ElapsedTimer) args[0];
        // With seed 0, step is 103, which is odd, so started is returned rather than a
        // NullPointerException being thrown.
        int step = dispatchSeed + 103;
        int state = step % 128;
        dispatchState = state;
        boolean value = timer.started;
        if (step % 2 == 0) {
            throw null;
        }
        // (state & 0x69) + (state | 0x69) equals state + 0x69.
        dispatchSeed = ((state & 0x69) + (state | 0x69)) % 128;
        return value;
    }

    private static Object recordStopTime(Object[] args) {
        ElapsedTimer timer = (ElapsedTimer) args[0];
        int seed = dispatchSeed;
        // The three steps below add up to seed + 0x2d; with seed 0, next is 45.
        int andPart = seed & 0x2d;
        int shifted = (seed ^ 0x2d | andPart) << 1;
        int negated = -((seed | 0x2d) & ~andPart);
        int next = (shifted ^ negated) + ((negated & shifted) << 1);
        dispatchState = next % 128;
        // Both paths store the current time first; only an even next throws ArithmeticException
        // afterwards.
        if (next % 2 == 0) {
            timer.stopTime = System.currentTimeMillis();
            throw new ArithmeticException();
        }
        timer.stopTime = System.currentTimeMillis();
        return null;
    }

    // Time from start() to the first stop() that followed it.
    public final long getElapsed() {
        // The selector pair sums to 3, and the boxed result is unboxed as a Long.
        Object[] args = {this};
        int opaque = ReadIdSuspendLambda.nextStartTime();
        return ((Long) dispatch(args, ReadIdSuspendLambda.nextStartTime(), -1029417227, 1029417230,
                ReadIdSuspendLambda.nextStartTime(), ReadIdSuspendLambda.nextStartTime(), opaque)).longValue();
    }

    public final void stop() {
        Object[] args = {this};
        int opaque = ReadIdSuspendLambda.nextStartTime();
        // The selector pair sums to 1; the first value drawn goes to opaque3, the rest to opaque0,
        // opaque1 and opaque2 in that order.
        dispatch(args, ReadIdSuspendLambda.nextStartTime(), 2085999979, -2085999978,
                ReadIdSuspendLambda.nextStartTime(), ReadIdSuspendLambda.nextStartTime(), opaque);
    }

    public final void start() {
        Object[] args = {this};
        int opaque = ReadIdSuspendLambda.nextStartTime();
        // The selector pair sums to 0.
        dispatch(args, ReadIdSuspendLambda.nextStartTime(), 78952025, -78952025,
                ReadIdSuspendLambda.nextStartTime(), ReadIdSuspendLambda.nextStartTime(), opaque);
    }

    public final boolean isStopped() {
        Object[] args = {this};
        int opaque = ReadIdSuspendLambda.nextStartTime();
        // The selector pair sums to 2, and the result is unboxed as a Boolean.
        return (Boolean) dispatch(args, ReadIdSuspendLambda.nextStartTime(), -1976854716, 1976854718,
                ReadIdSuspendLambda.nextStartTime(), ReadIdSuspendLambda.nextStartTime(), opaque);
    }
}
