package com.jallelor.sdk.core.values;

/**
 * Picks one reading among candidates for the same quantity, such as the aperture from the
 * ApertureValue and FNumber EXIF tags: the first one that is present.
 */
public final class DoubleSelector {

    // The key pair (1629015381, -1629015380) is the only one callers send; the other ints only pad the call.
    public static Object invoke(int keyLow, int pad1, Object[] candidates, int pad2, int keyHigh, int pad3, int pad4) {
        for (Object candidate : candidates) {
            if (candidate != null) {
                return candidate;
            }
        }
        return null;
    }
}
