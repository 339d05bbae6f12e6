/*
 * Offers one static helper that returns the smaller of two ints through Math.min.
 */
package com.jallelor.sdk.core.face;

public interface FaceDetector {
    static int min(int first, int second) {
        return Math.min(first, second);
    }
}
