/*
 * Smooths a stream of readings using the wall-clock time between calls. smooth packs itself and
 * the reading into an argument array for update, which seeds value and trend from the first
 * reading and afterwards blends value, trend and the new reading with weights set by elapsed time
 * and timeConstant. setValues stamps lastTime on each stored result, and reset clears all three
 * fields so the next reading seeds again.
 */
package com.jallelor.sdk.core.geometry2;

import java.util.Date;

/**
 * Double-exp smoothing algorithm.
 */
public final class ExponentialSmoother {
    private final double timeConstant;

    private Double value;
    private Double trend;
    private Date lastTime;

    private static Object update(Object[] args) {
        ExponentialSmoother smoother = (ExponentialSmoother) args[0];
        Double param = (Double) args[1];
        Date now = new Date();
        long elapsed;
        if (smoother.lastTime == null) {
            smoother.setValues(param.doubleValue(), param.doubleValue());
        } else {
            elapsed = now.getTime() - smoother.lastTime.getTime();
            // Millisecond clock resolution can give zero elapsed time, and returning early here
            // keeps t from being zero in the division below.
            if (elapsed == 0) {
                return smoother.value;
            }
            // Elapsed time in seconds, scaled by the time constant
            double t = elapsed / 1000.0 / smoother.timeConstant;
            double a = Math.exp(-t);
            // Example: 500 ms with timeConstant 1 gives t 0.5, a about 0.607 and b about 0.787, so
            // the weights are 0.607, 0.180 and 0.213, which sum to 1.
            double b = (1 - a) / t;
            double newVal = (a * smoother.value) + ((b - a) * smoother.trend) + ((1 - b) * param);
            double newTrend = param.doubleValue();
            smoother.setValues(newVal, newTrend);
        }
        return smoother.value;
    }

    public ExponentialSmoother(double timeConstant) {
        this.timeConstant = timeConstant;
    }

    public final void reset() {
        value = null;
        trend = null;
        lastTime = null;
    }

    public final Double getValue() {
        return value;
    }

    private void setValues(double newValue, double newTrend) {
        this.value = newValue;
        this.trend = newTrend;
        this.lastTime = new Date();
    }

    public final Double smooth(Double param) {
        return (Double) update(new Object[]{this, param});
    }

}
