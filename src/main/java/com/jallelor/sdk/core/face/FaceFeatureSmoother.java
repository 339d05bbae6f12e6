/*
 * Smooths a stream of face features with two per-instance filters, both built with 0.2. smooth
 * sends the smoother and a feature through dispatch to smoothFeature. smoothFeature feeds the
 * feature's score into positionFilter and, when the box is non-null, the box into sizeFilter. It
 * then reads a value back from each filter and wraps them in a new FaceFeature. reset goes through
 * the same dispatch to releaseFilters, which calls one method on each filter. Filter history lives
 * in the instance across smooth calls. The static token pair is shared by every instance and
 * advanced on each call.
 */
package com.jallelor.sdk.core.face;

import android.graphics.RectF;

import com.jallelor.sdk.core.face.model.FaceFeature;
import com.jallelor.sdk.core.utils.DoubleFilter;
import com.jallelor.sdk.core.utils.RectFilter;

public class FaceFeatureSmoother {
    /**
     * Both token fields are static, so all instances and both private methods read and advance the
     * same pair. Every update takes % 128 of a non-negative sum, which keeps them in 0..127.
     */
    private static int tokenCursor = 1;
    private static int tokenCounter;
    /**
     * positionFilter receives the feature's score, not its position. sizeFilter receives the box.
     */
    private final DoubleFilter positionFilter = new DoubleFilter(0.2);
    private final RectFilter sizeFilter = new RectFilter(0.2);

    private static Object smoothFeature(Object[] args) {
        FaceFeatureSmoother smoother = (FaceFeatureSmoother) args[0];
        FaceFeature feature = (FaceFeature) args[1];
        // With the initial tokenCursor of 1, next is 14, so tokenCounter becomes 14 and the even
        // branch below is taken.
        int next = tokenCursor + 13;
        tokenCounter = next % 128;
        if (next % 2 == 0) {
            RectF box = (RectF) FaceFeature.dispatch(new Object[]{feature}, 1878846531, -1878846530,
                    System.identityHashCode(feature));
            DoubleFilter positionFilter = smoother.positionFilter;
            // Feeds the current score into positionFilter. The score used in the result is read
            // back from the filter further down.
            Double score = (Double) DoubleFilter.dispatch(new Object[]{positionFilter,
                    ((Double) FaceFeature.dispatch(new Object[]{feature}, -1767430515, 1767430515,
                    System.identityHashCode(feature))).doubleValue()}, -1884396964, 1884396966,
                    System.identityHashCode(positionFilter));
            // A null box skips sizeFilter entirely. The output box is still read from sizeFilter
            // below.
            if ((RectF) FaceFeature.dispatch(new Object[]{feature}, 1878846531, -1878846530,
                    System.identityHashCode(feature)) != null) {
                RectFilter sizeFilter = smoother.sizeFilter;
                RectFilter.dispatch(new Object[]{sizeFilter,
                        (RectF) FaceFeature.dispatch(new Object[]{feature}, 1878846531, -1878846530,
                        System.identityHashCode(feature))}, -176174368, 176174370, System.identityHashCode(sizeFilter));
                int current = tokenCursor;
                int common = current & 7;
                // rest is current ^ 7 and carry is twice (current & 7), so the sum on the next
                // line equals current + 7. From tokenCursor 1 this gives 8.
                int rest = (current | 7) & ~common;
                int carry = common << 1;
                tokenCounter = ((rest ^ carry) + ((rest & carry) << 1)) % 128;
            }
            DoubleFilter outputFilter = smoother.positionFilter;
            // This read passes only the filter, no new input. Its result becomes the score of the
            // returned feature.
            double smoothedScore = ((Double) DoubleFilter.dispatch(new Object[]{outputFilter}, 1291608916, -1291608916,
                    System.identityHashCode(outputFilter))).doubleValue();
            RectFilter sizeFilter = smoother.sizeFilter;
            Object[] sizeArgs = {sizeFilter};
            // A new FaceFeature is built from the two filter outputs. The caller's feature keeps
            // its final fields unchanged.
            FaceFeature smoothed = new FaceFeature(smoothedScore,
                    (RectF) RectFilter.dispatch(sizeArgs, -1295386630, 1295386630, System.identityHashCode(sizeFilter)));
            RectF smoothedBox = (RectF) FaceFeature.dispatch(new Object[]{smoothed}, 1878846531, -1878846530,
                    System.identityHashCode(smoothed));
            int current = tokenCounter;
            int common = current & 0x75;
            int merged = current ^ 0x75 | common;
            // merged is current | 0x75, so sum equals current + 0x75. With tokenCounter 8 that is
            // 125, which is odd, so smoothed is returned.
            int sum = ((common | merged) << 1) - (merged ^ common);
            tokenCursor = sum % 128;
            if (sum % 2 == 0) {
                throw null;
            }
            return smoothed;
        }
        RectF box = (RectF) FaceFeature.dispatch(new Object[]{feature}, 1878846531, -1878846530,
                System.identityHashCode(feature));
        DoubleFilter positionFilter = smoother.positionFilter;
        Double score = (Double) DoubleFilter.dispatch(new Object[]{positionFilter,
                ((Double) FaceFeature.dispatch(new Object[]{feature}, -1767430515, 1767430515,
                System.identityHashCode(feature))).doubleValue()}, -1884396964, 1884396966,
                System.identityHashCode(positionFilter));
        RectF checkedBox = (RectF) FaceFeature.dispatch(new Object[]{feature}, 1878846531, -1878846530,
                System.identityHashCode(feature));
        throw null;
    }

    /**
     * Passes each filter, positionFilter first and then sizeFilter, alone to its class's dispatch.
     * Only args[0] is read, so a call carrying just the smoother is enough.
     */
    private static Object releaseFilters(Object[] args) {
        FaceFeatureSmoother smoother = (FaceFeatureSmoother) args[0];
        // From the tokenCounter of 125 left by a smooth call, next is 218 and tokenCursor becomes
        // 90.
        int next = tokenCounter + 93;
        tokenCursor = next % 128;
        if (next % 2 != 0) {
            DoubleFilter positionFilter = smoother.positionFilter;
            DoubleFilter.dispatch(new Object[]{positionFilter}, -78805807, 78805808, System.identityHashCode(positionFilter));
            RectFilter sizeFilter = smoother.sizeFilter;
            RectFilter.dispatch(new Object[]{sizeFilter}, 342413514, -342413513, System.identityHashCode(sizeFilter));
            return null;
        }
        DoubleFilter positionFilter = smoother.positionFilter;
        DoubleFilter.dispatch(new Object[]{positionFilter}, -78805807, 78805808, System.identityHashCode(positionFilter));
        RectFilter sizeFilter = smoother.sizeFilter;
        RectFilter.dispatch(new Object[]{sizeFilter}, 342413514, -342413513, System.identityHashCode(sizeFilter));
        throw null;
    }

    public final void reset() {
        // args holds only the smoother, so the method this key selects must not read args[1].
        dispatch(new Object[]{this}, -18026843, 18026844, System.identityHashCode(this));
    }

    // Picks smoothFeature or releaseFilters from the opaque key arguments
    public static Object dispatch(Object[] args, int key, int selector, int hash) {
        // hash is the caller's identity hash. A weighted sum of bitwise terms over key, selector
        // and hash other than 1 selects smoothFeature. Exactly 1 selects releaseFilters.
        int notSelector = ~selector;
        int mixed = ~(~hash | key | selector);
        return key * 471 + selector * 471 + (selector | key) * -470
                + (~(~key | notSelector) | ~(notSelector | hash) | mixed) * -470
                + (~(key | notSelector | hash) | mixed) * 470 != 1 ? smoothFeature(args) : releaseFilters(args);
    }

    public final FaceFeature smooth(FaceFeature feature) {
        // The smoother goes first and the feature second, matching the casts at the top of
        // smoothFeature. The return value is a new FaceFeature, not the one passed in.
        return (FaceFeature) dispatch(new Object[]{this, feature}, -318703222, 318703222, System.identityHashCode(this));
    }
}
