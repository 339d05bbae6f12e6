package com.jallelor.sdk.core.geometry2;

/** A sliding window used to track a number of recent statistics. */
public final class SampleWindow {
    // A system reading that the integer-keyed calls take as a filler argument.
    public static int windowFiller() {
        return (int) android.os.SystemClock.uptimeMillis();
    }

    private final double[] samples;
    private int count = 0;
    private double max = 0d;
    private double min = 0d;

    public SampleWindow(int size) {
        samples = new double[size];
    }

    public final void addSample(double sample) {
        synchronized (this) {
            if (sample > max || max == 0) {
                max = sample;
            }
            if (sample < min || min == 0) {
                min = sample;
            }
            // The count only grows, and taking it modulo the length overwrites the oldest slot
            // once the window is full.
            samples[count++ % samples.length] = sample;
        }
    }

    public final int getCount() {
        synchronized (this) {
            return count;
        }
    }

    public final double getMax() {
        synchronized (this) {
            return max;
        }
    }

    public final double getMin() {
        synchronized (this) {
            return min;
        }
    }

    public final double getAverage() {
        synchronized (this) {
            return computeMean();
        }
    }

    /**
     * Sums every slot and relies on unwritten slots staying zero: size 4 with samples 2 and 4
     * gives 6 / 2 = 3. With no samples it returns NaN.
     */
    public final float computeMean() {
        synchronized (this) {
            float total = 0;
            for (int i = 0; i < samples.length; i++) {
                total += samples[i];
            }
            total /= Math.min(count, samples.length);
            return total;
        }
    }

    public static int cachedFreeMemory;
    public static int callCount;

    public static int getFreeMemory() {
        // Only queries the runtime on every 9277697th call; otherwise returns the cached value.
        if (callCount++ % 9_277_697 == 0) {
            return cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
        }
        return cachedFreeMemory;
    }

}
