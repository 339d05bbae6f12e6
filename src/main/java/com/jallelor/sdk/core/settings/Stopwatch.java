/*
 * Measures intervals between tick calls and gathers them in a SampleWindow, exposing mean,
 * minimum, maximum, count and derived values as Metrics2 snapshots. start records System.nanoTime
 * into startNanos. stop turns the run into accumulatedNanos and resets startNanos to -1. tick,
 * while stopped, adds the seconds since the previous tick less that run to the window. Every
 * operation passes the instance in an Object array to dispatch with NonceSource values and a fixed
 * constant pair that picks the case. The static stateIndex and stateTemp are shared by all
 * instances and rewritten in each dispatch case, and some paths throw depending on their parity.
 */
package com.jallelor.sdk.core.settings;

import com.jallelor.sdk.core.defaults.NonceSource;
import com.jallelor.sdk.core.geometry2.Metrics2;
import com.jallelor.sdk.core.geometry2.SampleWindow;

public final class Stopwatch {
    /**
     * Shared by all instances; the synchronized blocks lock only one instance, so they do not
     * order updates to these fields across different stopwatches.
     */
    private static int stateIndex = 1;
    private static int stateTemp;
    /**
     * Holds the interval samples, in seconds, that every snapshot and statistic reads; built with
     * 500.
     */
    private final SampleWindow window = new SampleWindow(500);
    /**
     * -1 means no tick has been seen yet, so the first tick stores a time but adds no sample.
     */
    private long lastTick = -1;
    /**
     * -1 marks a stopped stopwatch; volatile because isRunning reads it without taking the
     * instance lock.
     */
    private volatile long startNanos = -1;
    /**
     * Length of the last start-stop run; subtracted from the next tick interval and then cleared
     * by tick.
     */
    private long accumulatedNanos = 0;
    /**
     * memoryBytes and sampleCounter hold the cached total and the call count used by
     * stopwatchFiller.
     */
    public static int memoryBytes = 0;
    public static int sampleCounter = 0;

    // Runs the operation selected by the combination of the arguments.
    public static Object dispatch(int methodCode, int fnIndex, int argCount, int invokeFlag, Object[] args, int wrapper, int variant) {
        // As in the colour helpers, the selector mixes all seven ints with wrapping 32-bit
        // products and a squared sum, so any change to a wrapper's constants or argument order
        // changes the case reached.
        int notFn = ~fnIndex;
        int notWrapper = ~wrapper;
        int maskA = ~(notFn | wrapper) | ~(~methodCode | notFn) | ~(notWrapper | methodCode | fnIndex);
        int codeOrFn = methodCode | fnIndex;
        int maskB = notWrapper | codeOrFn;
        int maskC = ~(wrapper | methodCode) | ~codeOrFn;
        int rawSum = methodCode + fnIndex + variant + 1068639271 * invokeFlag + -1919980423 * argCount;
        int squareHigh = rawSum * rawSum;
        int shiftC = methodCode * 982247175 + 1844138806 + 982247175 * fnIndex + maskA * -762 + maskB * -762 + maskC * 762
                + 982246413 * variant + 1533776379 * invokeFlag + 1016546853 * argCount + -1070530560 * squareHigh;
        int selector = methodCode * 1648758371 - 594280448 + fnIndex * 1648758371 + maskA * -226102882 + maskB * -226102882
                + maskC * 226102882 + variant * 1422655488 + invokeFlag * -1693188096 + argCount * 611057664
                + squareHigh * -810221568 + shiftC * shiftC * 1708326912;

        // Case 1 reports running state, cases 2 and 4 build Metrics2 snapshots, cases 3 and 5
        // compute statistics, and any other selector takes the default reciprocal path.
        switch (selector) {
            case 1:
                // Returns FALSE whenever startNanos is -1; otherwise the result comes from the
                // parity of microFlag, which is derived from stateTemp.
                Stopwatch targetWatch = (Stopwatch) args[0];
                int nudge = stateTemp;
                stateIndex = ((nudge & 0x5b) + (nudge | 0x5b)) % 128;
                if (targetWatch.startNanos != -1) {
                    int phase = stateTemp;
                    int parity = phase & 0x33;
                    int microFlag = parity - ~(phase ^ 0x33 | parity) - 1;
                    int wrapped = microFlag % 128;
                    stateIndex = wrapped;
                    boolean running = microFlag % 2 != 0;
                    wrapped += 15;
                    stateTemp = wrapped % 128;
                    return running;
                }
                stateIndex = (stateTemp + 1) % 128;
                return Boolean.FALSE;
            case 2:
                Stopwatch statusWatch = (Stopwatch) args[0];
                // Each value comes from a private wrapper that re-enters dispatch with its own
                // constant pair, so one snapshot runs several nested cases and advances the shared
                // state once for each.
                double localMean = statusWatch.getFloatValue();
                double liveValue = statusWatch.getElapsedSeconds();
                double rateValue = statusWatch.getAverageRate();
                Metrics2 result = new Metrics2(localMean, liveValue, rateValue, statusWatch.window.getCount());
                int holdMask = stateTemp;
                stateIndex = (((holdMask | 0x4f) << 1) - (holdMask ^ 0x4f)) % 128;
                return result;
            case 3:
                return getDistributionStats(args);
            case 4:
                Stopwatch metricWatch = (Stopwatch) args[0];
                // Mean, maximum, minimum and sample count of the window, widened to double where
                // needed.
                double meanVal = metricWatch.window.computeMean();
                double maxVal = metricWatch.window.getMax();
                double minVal = metricWatch.window.getMin();
                Metrics2 metrics = new Metrics2(meanVal, maxVal, minVal, metricWatch.window.getCount());
                int shiftBase = stateIndex;
                int shiftUpdate = (shiftBase ^ 0x75 | shiftBase & 0x75) << 1;
                int shiftNeg = -(shiftBase & ~0x75 | ~shiftBase & 0x75);
                stateTemp = (((shiftUpdate | shiftNeg) << 1) - (shiftNeg ^ shiftUpdate)) % 128;
                return metrics;
            case 5:
                return resolveRating(args);
            default:
                // A window minimum of exactly 0.0 returns 0.0; otherwise the result is 1 divided
                // by the window maximum, so a maximum of 0.25 s gives 4.0.
                Stopwatch self = (Stopwatch) args[0];
                stateTemp = (stateIndex + 95) % 128;
                if (self.window.getMin() == 0.0) {
                    int zeroBase = stateIndex;
                    int zeroState = ((zeroBase ^ 0x5b) + ((zeroBase & 0x5b) << 1)) % 128;
                    stateTemp = zeroState;
                    int zeroLow = zeroState & 3;
                    int zeroShift = (zeroState ^ 3 | zeroLow) << 1;
                    int zeroNeg = -(~zeroLow & (3 | zeroState));
                    stateIndex = ((zeroShift & zeroNeg) + (zeroNeg | zeroShift)) % 128;
                    return 0.0;
                }
                double inverse = 1.0 / self.window.getMax();
                int toggleBase = stateTemp;
                int toggle1 = (toggleBase ^ 0x3d | toggleBase & 0x3d) << 1;
                int toggle2 = -(toggleBase & ~0x3d | ~toggleBase & 0x3d);
                stateIndex = (((toggle1 | toggle2) << 1) - (toggle2 ^ toggle1)) % 128;
                return inverse;
        }
    }

    /**
     * getFloatValue's float unboxing matches the Float returned here, the only case result of that
     * type. Depending on modeParity the result is the window mean plus 2 or its reciprocal. A NaN
     * result becomes 0.0F, and an even refinedFlag throws ArithmeticException instead of
     * returning.
     */
    private static Object getDistributionStats(Object[] args) {
        Stopwatch stopwatch = (Stopwatch) args[0];
        int base = stateIndex;
        int smallMask = base & 0x5d;
        int mixedMask = base ^ 0x5d | smallMask;
        int modeParity = (smallMask ^ mixedMask) + ((mixedMask & smallMask) << 1);
        stateTemp = modeParity % 128;
        float result;
        if (modeParity % 2 != 0) {
            result = stopwatch.window.computeMean() + 2.0F;
        } else {
            result = 1.0F / stopwatch.window.computeMean();
        }
        if (Float.isNaN(result)) {
            int nudgePhase = stateTemp;
            stateIndex = ((nudgePhase & ~0x13 | ~nudgePhase & 0x13) - ~((nudgePhase & 0x13) << 1) - 1) % 128;
            result = 0.0F;
        }
        int finalMask = stateTemp;
        int finalLow = finalMask & 0x31;
        int refinedFlag = ((finalMask ^ 0x31 | finalLow) << 1) - ((finalMask | 0x31) & ~finalLow);
        stateIndex = refinedFlag % 128;
        if (refinedFlag % 2 != 0) {
            return result;
        }
        throw new ArithmeticException();
    }

    /**
     * Returns 0.0 when the window maximum equals 1.0 or 0.0, the value compared being chosen by
     * steadyParity. Otherwise it returns 1 divided by the window minimum, and an even invertState
     * throws instead.
     */
    private static Object resolveRating(Object[] args) {
        Stopwatch stopwatch = (Stopwatch) args[0];
        int summary = stateIndex;
        int steadyBits = (summary ^ 0x18) + ((summary & 0x18) << 1);
        int steadyParity = ~steadyBits + (steadyBits << 1);
        stateTemp = steadyParity % 128;
        if (steadyParity % 2 != 0 ? stopwatch.window.getMax() == 1.0 : stopwatch.window.getMax() == 0.0) {
            int scoreFlag = stateIndex;
            int scoreLow = scoreFlag & 0x1d;
            int ratingShape = scoreFlag ^ 0x1d | scoreLow;
            stateTemp = ((scoreLow ^ ratingShape) + ((ratingShape & scoreLow) << 1)) % 128;
            return 0.0;
        }
        double inverse = 1.0 / stopwatch.window.getMin();
        int inversePhase = stateTemp;
        int invertState = (inversePhase & 0x6b) - ~(inversePhase | 0x6b) - 1;
        stateIndex = invertState % 128;
        if (invertState % 2 != 0) {
            return inverse;
        }
        throw new ArithmeticException();
    }

    /**
     * Refreshes memoryBytes from Runtime.totalMemory on the first call and on every 7,580,400th
     * call after it, returning the cached value in between. The int cast truncates totals above
     * Integer.MAX_VALUE.
     */
    public static int stopwatchFiller() {
        if (sampleCounter++ % 7580400 != 0) {
            return memoryBytes;
        }
        return memoryBytes = (int) Runtime.getRuntime().totalMemory();
    }

    /**
     * The dispatch call uses the same constant pair as isRunning. Only a stopped stopwatch records
     * a new startNanos, so calling start twice keeps the first start time.
     */
    public final void start() {
        synchronized (this) {
            int entryState = stateIndex;
            stateTemp = (((entryState | 0x1f) << 1) - (entryState ^ 0x1f)) % 128;
            Object[] args = {this};
            int first = NonceSource.nextNonce();
            int second = NonceSource.nextNonce();
            int third = NonceSource.nextNonce();
            if (!(Boolean) dispatch(-299346128, 299346129, NonceSource.nextNonce(), third, args, first, second)) {
                startNanos = System.nanoTime();
                stateTemp = (stateIndex + 15) % 128;
            } else {
                int runningState = stateIndex;
                int runningLow = runningState & 9;
                stateTemp = (runningLow - ~(runningState ^ 9 | runningLow) - 1) % 128;
            }
        }
    }

    /**
     * Adds a sample only while stopped, through the same running check as start; the first call
     * only sets lastTick.
     */
    public final void tick() {
        synchronized (this) {
            int entryState = stateIndex;
            stateTemp = ((entryState & ~0x65 | ~entryState & 0x65) + ((entryState & 0x65) << 1)) % 128;
            Object[] args = {this};
            int first = NonceSource.nextNonce();
            int second = NonceSource.nextNonce();
            int third = NonceSource.nextNonce();
            if (!(Boolean) dispatch(-299346128, 299346129, NonceSource.nextNonce(), third, args, first, second)) {
                long now = System.nanoTime();
                if (lastTick != -1) {
                    int macroVal = stateIndex;
                    int macroLow = macroVal & 0x69;
                    int circularVal = macroLow - ~(macroVal ^ 0x69 | macroLow) - 1;
                    stateTemp = circularVal % 128;
                    // With an even circularVal the sample is the gap since the previous tick minus
                    // the last run's accumulatedNanos, in seconds: ticks 2e9 ns apart after a
                    // 0.5e9 ns run give 1.5.
                    double dt = circularVal % 2 != 0 ? (now + lastTick) * accumulatedNanos * 1e9 : (now - lastTick - accumulatedNanos) / 1e9;
                    window.addSample(dt);
                    int flipBase = stateTemp;
                    int flipVal = ((flipBase ^ 9 | flipBase & 9) << 1) - (flipBase & ~9 | ~flipBase & 9);
                    stateIndex = flipVal % 128;
                }
                // lastTick moves forward and accumulatedNanos is cleared, so a run's time is
                // subtracted from one interval only.
                lastTick = now;
                accumulatedNanos = 0L;
                // An even stepVal throws ArithmeticException after lastTick and the sample have
                // already been stored.
                int stepVal = stateTemp + 69;
                stateIndex = stepVal % 128;
                if (stepVal % 2 != 0) {
                    return;
                }
                throw new ArithmeticException();
            } else {
                int stateMixer = stateIndex;
                int mixerLow = stateMixer & 0x7d;
                stateTemp = (mixerLow - ~(stateMixer ^ 0x7d | mixerLow) - 1) % 128;
            }
        }
    }

    /**
     * Only a running stopwatch stores its elapsed nanos and resets startNanos to -1, which makes
     * the running check false again.
     */
    public final void stop() {
        synchronized (this) {
            int macroBase = stateIndex + 12;
            stateTemp = (~macroBase + (macroBase << 1)) % 128;
            Object[] args = {this};
            int first = NonceSource.nextNonce();
            int second = NonceSource.nextNonce();
            int third = NonceSource.nextNonce();
            if ((Boolean) dispatch(-299346128, 299346129, NonceSource.nextNonce(), third, args, first, second)) {
                // accumulatedNanos is overwritten rather than added to, so only the most recent
                // run is kept.
                accumulatedNanos = System.nanoTime() - startNanos;
                startNanos = -1;

                int adjustedState = stateIndex + 53;
                stateTemp = adjustedState % 128;

                if (adjustedState % 2 != 0)
                    throw new NullPointerException();
                else return;
            } else {
                int probe = stateTemp;
                int merge = (probe & 0xc) + (probe | 0xc);
                int expand = ~merge + (merge << 1);
                stateIndex = expand % 128;

                if ((expand % 2) == 0) {
                    throw new ArithmeticException();
                }
            }
        }
    }

    /**
     * Returns one of the two Metrics2 snapshots built in cases 2 and 4 of dispatch, as picked by
     * its constant pair.
     */
    public final Metrics2 getSnapshot() {
        Object[] args = {this};
        int first = NonceSource.nextNonce();
        int second = NonceSource.nextNonce();
        int third = NonceSource.nextNonce();
        return (Metrics2) dispatch(-683246427, 683246431, NonceSource.nextNonce(), third, args, first, second);
    }

    public final Metrics2 getRawSnapshot() {
        Object[] args = {this};
        int first = NonceSource.nextNonce();
        int second = NonceSource.nextNonce();
        int third = NonceSource.nextNonce();
        return (Metrics2) dispatch(113537590, -113537588, NonceSource.nextNonce(), third, args, first, second);
    }

    /**
     * Feeds the first value of the case 2 snapshot; the float cast unboxes the Float that
     * getDistributionStats returns.
     */
    private float getFloatValue() {
        Object[] args = {this};
        int first = NonceSource.nextNonce();
        int second = NonceSource.nextNonce();
        int third = NonceSource.nextNonce();
        return (float) dispatch(-779675074, 779675077, NonceSource.nextNonce(), third, args, first, second);
    }

    /**
     * The double cast unboxes a Double; cases 5 and default are the only ones returning that type.
     */
    private double getAverageRate() {
        Object[] args = {this};
        int first = NonceSource.nextNonce();
        int second = NonceSource.nextNonce();
        int third = NonceSource.nextNonce();
        return (double) dispatch(2076022979, -2076022979, NonceSource.nextNonce(), third, args, first, second);
    }

    private double getElapsedSeconds() {
        Object[] args = {this};
        int first = NonceSource.nextNonce();
        int second = NonceSource.nextNonce();
        int third = NonceSource.nextNonce();
        return (double) dispatch(-277063888, 277063893, NonceSource.nextNonce(), third, args, first, second);
    }

    /**
     * Returns the case 1 result, reading startNanos without taking the instance lock.
     */
    private boolean isRunning() {
        Object[] args = {this};
        int first = NonceSource.nextNonce();
        int second = NonceSource.nextNonce();
        int third = NonceSource.nextNonce();
        return (boolean) dispatch(-299346128, 299346129, NonceSource.nextNonce(), third, args, first, second);
    }
}
