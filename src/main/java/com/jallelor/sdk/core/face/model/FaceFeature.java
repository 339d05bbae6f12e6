/*
 * Holds a face score and bounding box set once in the constructor. The public getters route
 * through dispatch, which compares a weighted bitwise sum of key, selector and identity hash with
 * 1 to pick getScore or getBox. Each getter and toString also advances a static token pair that
 * all instances share.
 */
package com.jallelor.sdk.core.face.model;

import android.graphics.RectF;

public class FaceFeature {
    private static int tokenCursor = 1;
    private static int tokenCounter;
    /**
     * The RectF reference is stored as given, so later changes to that object show through getBox.
     */
    private final RectF box;
    private final double score;

    private static Object getBox(Object[] args) {
        FaceFeature feature = (FaceFeature) args[0];
        int current = tokenCounter;
        int common = current & 0x55;
        int merged = current ^ 0x55 | common;
        // common plus merged equals current + 0x55, so tokenCursor becomes (tokenCounter + 85) %
        // 128. From 0 that is 85, odd, so the box is returned.
        int next = (common ^ merged) + ((common & merged) << 1);
        tokenCursor = next % 128;
        RectF box = feature.box;
        if (next % 2 == 0) {
            throw null;
        }
        current += 110;
        // ~current + 2 * current is current - 1, so this stores (tokenCounter + 109) % 128.
        tokenCursor = (~current + (current << 1)) % 128;
        return box;
    }

    private static Object getScore(Object[] args) {
        FaceFeature feature = (FaceFeature) args[0];
        int current = tokenCounter;
        int flipped = current ^ 0x77;
        // Twice (current | 0x77) minus (current ^ 0x77) equals current + 0x77, so next is
        // tokenCounter + 119.
        int next = ((current & 0x77 | flipped) << 1) - flipped;
        tokenCursor = next % 128;
        if (next % 2 == 0) {
            double score = feature.score;
            throw null;
        }
        return feature.score;
    }

    public final double getScore() {
        return ((Double) dispatch(new Object[]{this}, -1767430515, 1767430515, System.identityHashCode(this)))
                .doubleValue();
    }

    public final RectF getBox() {
        return (RectF) dispatch(new Object[]{this}, 1878846531, -1878846530, System.identityHashCode(this));
    }

    // Picks getScore or getBox from the opaque key arguments
    public static Object dispatch(Object[] args, int key, int selector, int hash) {
        int keyOnly = ~(~key | selector);
        int notSelector = ~selector;
        int selectorOnly = ~(key | notSelector);
        // Exactly 1 selects getBox. Any other total selects getScore, whose double is boxed as a
        // Double.
        return key * -523 + selector * 263 + (keyOnly | selectorOnly | ~(notSelector | hash)) * 262
                + selectorOnly * -786 + (~(~hash | notSelector) | keyOnly | selectorOnly) * 262 != 1
                ? getScore(args) : getBox(args);
    }

    @Override
    public String toString() {
        String text = new StringBuilder("Face[").append(score).append("] ").append(box.toString()).toString();
        int current = tokenCursor;
        // By the same identity, next is tokenCursor + 0x5b, that is tokenCursor + 91.
        int next = ((current | 0x5b) << 1) - (current ^ 0x5b);
        tokenCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return text;
    }

    public FaceFeature(double score, RectF box) {
        this.score = score;
        this.box = box;
    }
}
