/*
 * Base class for a value that moves from startValue to endValue over a fixed number of
 * milliseconds. start records the wall-clock start time. getValue returns startValue until start
 * has run, and afterwards passes the elapsed fraction to the subclass's interpolate. Both public
 * methods go through dispatch, which computes a branch value from a selector pair and ConfigValue
 * samples. Depending on that value, dispatch runs computeValue or startTimeInit. Static counters
 * shared by all instances are stepped on each call, and odd or even results make some paths throw.
 */
package com.jallelor.sdk.core.interpolation;

import com.jallelor.sdk.core.defaults.ConfigValue;

public abstract class Interpolator2<T> {
    private static int stateCursor = 1;
    private static int stateMark = 0;
    /**
     * Used as the divisor for progress. A duration of 0 makes the float division 0/0, which gives
     * NaN.
     */
    private final long duration;
    /**
     * Package-private so subclasses in this package, such as FloatArrayTween, read the endpoints
     * directly.
     */
    final T endValue;
    /**
     * -1 marks "not started", and computeValue tests for it.
     */
    private long startTime = -1;
    final T startValue;

    // Routes to either reading the current value or recording the start time
    public static Object dispatch(int sampleB, int sampleD, int selector, int selectorOffset, Object[] args, int sampleC, int sampleA) {
        int i6 = ~(~sampleA | selectorOffset | selector);
        int i7 = sampleA | (selectorOffset | selector);
        int i8 = ~(~selectorOffset | ~selector) | i6;
        int i9 = selectorOffset + selector + sampleB + 1512347918 * sampleC + 2033855975 * sampleD;
        int i10 = i9 * i9;
        int i11 = selectorOffset * 1848112433 - 751391395 + 1848112433 * selector + i6 * -92 + i7 * 46 + i8 * 46 + 1848112479 * sampleB
                + -818859470 * sampleC + -357164103 * sampleD + 1740046336 * i10;
        // Any result other than 1 computes the current value. Exactly 1 records the start time.
        if (selectorOffset * 1295388527 - 26148864 + selector * 1295388527 + i6 * 2139102940 + i7 * 1077932178 + i8 * 1077932178
                + sampleB * -1921646592 + sampleC * 1114898432 + sampleD * 1668939776 + i10 * 346619904 + i11 * i11 * 1721171968 != 1) {
            return computeValue(args);
        }
        return startTimeInit(args);
    }

    protected abstract T interpolate(float progress);

    Interpolator2(long duration, T startValue, T endValue) {
        this.duration = duration;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public final T getValue() {
        Object[] args = {this};
        int sampleA = ConfigValue.nextRandom();
        int sampleB = ConfigValue.nextRandom();
        int sampleC = ConfigValue.nextRandom();
        // This is an unchecked cast. The value is either startValue or whatever the subclass's
        // interpolate returned.
        Object value = dispatch(sampleB, ConfigValue.nextRandom(), -1863319478, 1863319478, args, sampleC, sampleA);
        return (T) value;
    }

    public final void start() {
        Object[] args = {this};
        int sampleA = ConfigValue.nextRandom();
        int sampleB = ConfigValue.nextRandom();
        int sampleC = ConfigValue.nextRandom();
        dispatch(sampleB, ConfigValue.nextRandom(), -1807234361, 1807234362, args, sampleC, sampleA);
    }

    private static Object startTimeInit(Object[] args) {
        Interpolator2<?> interpolator = (Interpolator2<?>) args[0];
        int i = stateCursor;
        int i2 = i & 21;
        // The expression reduces to stateCursor + 21. For example, 1 gives 22, which is even, so
        // the start time is set and null is returned.
        int i3 = ((i | 21) & ~i2) - ~(i2 << 1) - 1;
        stateMark = i3 % 128;
        if (i3 % 2 != 0) {
            // The start time is stored even on the throwing path.
            interpolator.startTime = System.currentTimeMillis();
            throw null;
        }
        interpolator.startTime = System.currentTimeMillis();
        return null;
    }

    private static Object computeValue(Object[] args) {
        Interpolator2<?> interpolator = (Interpolator2<?>) args[0];
        int i = stateCursor;
        // ((i | 117) << 1) - (i ^ 117) equals i + 117. An odd sum throws ArithmeticException
        // before any time is read.
        int i2 = ((i | 117) << 1) - (i ^ 117);
        int i3 = i2 % 128;
        stateMark = i3;
        if (i2 % 2 != 0) {
            long startTime = interpolator.startTime;
            throw new ArithmeticException();
        }
        if (interpolator.startTime == -1L) {
            // This is stateMark + 37. An even value throws instead of returning startValue.
            int i4 = ((i3 | 37) << 1) - (i3 ^ 37);
            stateCursor = i4 % 128;
            if (i4 % 2 == 0) {
                Object startValue = interpolator.startValue;
                throw null;
            }
            return interpolator.startValue;
        }
        // Elapsed time is clamped to duration so progress never exceeds 1. For example, with
        // duration 400, 100 ms gives 0.25 and 600 ms gives 1.0.
        Object value = interpolator.interpolate((float) Math.min(System.currentTimeMillis() - interpolator.startTime, interpolator.duration) / interpolator.duration);
        int i5 = stateMark;
        // This is stateMark + 103. An even value throws instead of returning the interpolated
        // result.
        int i6 = (i5 ^ 103) + ((i5 & 103) << 1);
        stateCursor = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return value;
    }
}
