/*
 * Builds a float array between a start and an end array by linear interpolation of each element at
 * a given progress. Interpolator2.computeValue calls interpolate with a progress value.
 * interpolate packs the instance and the progress into an argument array and hands it to
 * dispatchTween with a selector pair and TickSampler samples. dispatchTween either calls itself
 * again with a different selector pair or runs lerpElements. The static counters are shared by
 * every instance and are stepped at each stage. In lerpElements their parity picks the first index
 * and decides whether the method throws instead of returning.
 */
package com.jallelor.sdk.core.interpolation;

import com.jallelor.sdk.core.defaults.TickSampler;

public final class FloatArrayTween extends Interpolator2<float[]> {
    /**
     * Shared across all instances and reduced modulo 128 after every update, so they stay in
     * 0..127 as long as they start non-negative.
     */
    private static int stateCursor = 1;
    private static int stateMark = 0;

    // Route 0 re-enters with route 1, which does the element-wise interpolation
    public static Object dispatchTween(int sampleD, int selector, int sampleB, int sampleC, Object[] args, int sampleA, int selectorOffset) {
        int i6 = ~selector;
        int i7 = ~sampleA;
        int i8 = ~(i6 | i7);
        int i9 = i6 | selectorOffset;
        int i10 = ~i9 | i8;
        int i11 = ~selectorOffset;
        int i12 = ~(sampleA | i9) | (~(i7 | i11) | ~(i11 | selector));
        int i13 = selector + selectorOffset + sampleB + -1017789379 * sampleC + 461141949 * sampleD;
        int i14 = i13 * i13;
        int i15 = -1063000396 * selector - 360994079 + -1063001374 * selectorOffset + i10 * -978 + i12 * 489 + i8 * 489 + -1063000885 * sampleB
                + -90181537 * sampleC + -1548859681 * sampleD + 816250880 * i14;
        // A result other than exactly 1 takes the forwarding path. Exactly 1 goes straight to
        // lerpElements. The outcome depends on the selector pair and all three samples together.
        if (selector * -551480932 + 431816704 + selectorOffset * -1613042074 + i10 * -1061561142 + i12 * -1616703077 + i8 * -1616703077
                + sampleB * 1065222144 + sampleC * -1727660032 + sampleD * 1912995840 + i14 * -1005256704 + i15 * i15 * 1493368832 != 1) {
            Object[] forwarded = new Object[2];
            forwarded[0] = (FloatArrayTween) args[0];
            // args[1] is the boxed Float from interpolate, and floatValue unboxes it. Any other
            // Number type would also be accepted.
            float progress = ((Number) args[1]).floatValue();
            int i16 = stateMark;
            int i17 = i16 & 27;
            int i18 = i16 ^ 27 | i17;
            // The bit expression reduces to stateMark + 27. For example, stateMark 0 sets
            // stateCursor to 27.
            stateCursor = (((i17 | i18) << 1) - (i18 ^ i17)) % 128;
            forwarded[1] = progress;
            int nextA = TickSampler.sampleTicks();
            int nextB = TickSampler.sampleTicks();
            int nextC = TickSampler.sampleTicks();
            // This passes the same selector pair that interpolateArray uses, with freshly drawn
            // samples, and the call's result is returned unchanged.
            float[] result = (float[]) dispatchTween(TickSampler.sampleTicks(), -776514032, nextB, nextC, forwarded, nextA, 776514033);
            int i19 = stateMark;
            int i20 = i19 & 107;
            int i21 = i19 ^ 107 | i20;
            // The bit expression reduces to stateMark + 107. For example, stateMark 5 gives 112.
            stateCursor = ((i20 ^ i21) + ((i21 & i20) << 1)) % 128;
            return result;
        }
        return lerpElements(args);
    }

    public FloatArrayTween(long duration, float[] startValue, float[] endValue) {
        super(duration, startValue, endValue);
    }

    private static Object lerpElements(Object[] args) {
        int i = 0;
        FloatArrayTween tween = (FloatArrayTween) args[0];
        float progress = ((Number) args[1]).floatValue();
        int i1 = stateMark;
        // (m & 87) + (m | 87) equals m + 87, so stateMark 0 gives i2 = 87 and stateMark 1 gives
        // 88.
        int i2 = (i1 & 87) + (i1 | 87);
        stateCursor = i2 % 128;
        float[] result;
        // When i2 is even the loop starts at index 1, and result[0] keeps Java's default of 0.0f.
        // When i2 is odd every index is filled.
        if (i2 % 2 == 0) {
            // The length follows startValue, so endValue must be at least as long or endValue[i]
            // throws ArrayIndexOutOfBoundsException.
            result = new float[tween.startValue.length];
            i = 1;
        } else {
            result = new float[tween.startValue.length];
        }
        while (i < result.length) {
            int i3 = stateCursor;
            int i4 = i3 & 55;
            int i5 = i3 ^ 55 | i4;
            // Since i4 ⊆ i5, this is stateCursor + 55.
            stateMark = ((i4 & i5) + (i5 | i4)) % 128;
            float f2 = tween.startValue[i];
            // This is standard lerp. For example, start 2, end 6 and progress 0.25 give 2 + 4 ×
            // 0.25 = 3. Progress 0 gives the start value and progress 1 gives the end value.
            result[i] = f2 + (tween.endValue[i] - f2) * progress;
            // With the next line, this advances i by exactly one. i6 is i + 100, and the next
            // expression works out to i6 − 99, so i = 3 gives i6 = 103 and then i = 4.
            int i6 = (i & 101) + (i | 101) - 1;
            i = ((i6 ^ 0xffffff9d | i6 & ~0x62) << 1) - ~-(i6 & 0x62 | ~i6 & ~0x62) - 1;
            int i7 = stateMark;
            // -2 - ~x equals x - 1, so stateCursor becomes stateMark + 101.
            stateCursor = (-2 - ~((i7 & 102) + (i7 | 102))) % 128;
        }
        int i3 = stateMark;
        int i4 = i3 & 59;
        int i5 = i3 ^ 59 | i4;
        // This is stateMark + 59. An even sum throws instead of returning. For example, stateMark
        // 0 gives 59, which is odd, so the array is returned.
        int i6 = (i4 & i5) + (i5 | i4);
        stateCursor = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
        return result;
    }

    @Override // com.jallelor.sdk.core.interpolation.Interpolator2
    protected final float[] interpolate(float progress) {
        Object[] args = {this, progress};
        int sampleA = TickSampler.sampleTicks();
        int sampleB = TickSampler.sampleTicks();
        int sampleC = TickSampler.sampleTicks();
        return (float[]) dispatchTween(TickSampler.sampleTicks(), -1861080060, sampleB, sampleC, args, sampleA, 1861080060);
    }

    private float[] interpolateArray(float progress) {
        Object[] args = {this, progress};
        int sampleA = TickSampler.sampleTicks();
        int sampleB = TickSampler.sampleTicks();
        int sampleC = TickSampler.sampleTicks();
        // This uses the same selector pair that dispatchTween passes when it forwards to itself.
        return (float[]) dispatchTween(TickSampler.sampleTicks(), -776514032, sampleB, sampleC, args, sampleA, 776514033);
    }
}
