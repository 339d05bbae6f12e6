/*
 * Maps a device orientation to a fixed set of four x,y pairs in the unit square, and turns an
 * angle pair into an Orientation2. coordsFor and orientationFromAngles pack their arguments into
 * an array and pass them to dispatch. dispatch runs computeOrientation when its computed value is
 * 1 and selectCoords otherwise. The four arrays are static and are handed out directly, so every
 * caller gets the same instance.
 */
package com.jallelor.sdk.core.geometry2;

import com.jallelor.sdk.core.camera.Orientation2;
import com.jallelor.sdk.core.defaults.Defaults;

public final class OrientationCoords {

    private static int sequenceIndex = 1;
    private static int initSeed = 53;
    private static int sequenceNext = 0;
    private static int switchSeed = 0;

    // Opaque dispatch: the fixed selector arguments decide which handler runs.
    public static Object dispatch(int _seed, int _length, int _seq, int _call, Object[] _args, int _selector, int _energy) {
        int inverseC = ~_seq;
        int inverseSelector = ~_selector;
        int inverseB = ~_length;
        int inverseFlag = ~(inverseSelector | inverseB);
        int touched = ~(inverseC | inverseSelector) | inverseFlag;
        int mix = ~(_length | (inverseSelector | _seq)) | (~(inverseC | inverseB) | ~(inverseC | _selector));
        int switchKey = _seq + _selector + _seed + -1336646162 * _energy + 1706069763 * _call;
        int shard = switchKey * switchKey;
        int stateScore = _seq * 112646815 - 831444653 + 112646815 * _selector + touched * 520 + inverseFlag * -260
                + mix * 260 + 112647075 * _seed + -2078048118 * _energy + -2015059991 * _call + -829161472 * shard;
        if (_seq * -1709230891 - 203685888 + _selector * -1709230891 + touched * -1137600936 + inverseFlag * 568800468
                + mix * -568800468 + _seed * 2016935936 + _energy * -602931200 + _call * -1331167232
                + shard * -1604583424 + stateScore * stateScore * -1266417664 != 1) {
            return selectCoords(_args);
        }
        return computeOrientation(_args);
    }

    /**
     * Returns the array itself, not a copy, so a caller that writes into it changes the result for
     * every later caller.
     */
    private static Object selectCoords(Object[] _args) {
        Orientation2 orientation = (Orientation2) _args[0];
        int index = sequenceIndex;
        int step = (index ^ 0x1b) + ((index & 0x1b) << 1);
        sequenceNext = step % 128;
        if (step % 2 != 0) {
            orientation.ordinal();
            throw new ArithmeticException();
        }
        // A switch on a null orientation throws NullPointerException.
        switch (orientation) {
            case PORTRAIT: {
                float[] portraitCoords2 = portraitCoords;
                int next = sequenceNext + 89;
                sequenceIndex = next % 128;
                if (next % 2 == 0) {
                    throw new ArithmeticException();
                }
                return portraitCoords2;
            }
            case LANDSCAPE: {
                float[] landscapeCoords2 = landscapeCoords;
                int next = sequenceNext;
                sequenceIndex = ((next ^ 0xe) + ((next & 0xe) << 1) - 1) % 128;
                return landscapeCoords2;
            }
            case REVERSE_PORTRAIT: {
                float[] reversePortraitCoords2 = reversePortraitCoords;
                sequenceNext = (sequenceIndex + 45) % 128;
                return reversePortraitCoords2;
            }
            case REVERSE_LANDSCAPE: {
                float[] reverseLandscapeCoords2 = reverseLandscapeCoords;
                int current = sequenceIndex;
                int common = current & 0x65;
                int doubled = (current ^ 0x65 | common) << 1;
                int negated = -((current | 0x65) & ~common);
                int total = (doubled & negated) + (negated | doubled);
                sequenceNext = total % 128;
                if (total % 2 != 0) {
                    throw null;
                }
                return reverseLandscapeCoords2;
            }
            // Any other constant falls back to the reverse-landscape pairs.
            default: {
                float[] fallbackCoords = reverseLandscapeCoords;
                int next = sequenceNext;
                sequenceIndex = ((next & 0x6f) + (next | 0x6f)) % 128;
                return fallbackCoords;
            }
        }
    }

    private static Object computeOrientation(Object[] _args) {
        Integer degrees = (Integer) _args[0];
        Integer offset = (Integer) _args[1];
        int current = sequenceNext;
        int step = ((current | 5) << 1) - (current ^ 5);
        sequenceIndex = step % 128;
        // Unboxing throws NullPointerException if either argument is null.
        int degreesValue = degrees.intValue();
        int offsetValue = offset.intValue();
        // In the odd-step branch the bit expression reduces to a plain sum, giving (degrees +
        // offset) % 360: 300 and 90 give 30. Java's % keeps the sign, so -30 and 0 give -30.
        Orientation2 orientation = step % 2 == 0
                ? Orientation2.fromDegrees((degreesValue >> offsetValue) * 3423)
                : Orientation2.fromDegrees(((~offsetValue & degreesValue | ~degreesValue & offsetValue)
                - ~((offsetValue & degreesValue) << 1) - 1) % 360);
        int next = sequenceIndex + 47;
        sequenceNext = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return orientation;
    }

    /**
     * The two arguments reach computeOrientation in order, as degrees and offset.
     */
    public static Orientation2 orientationFromAngles(Integer _x, Integer _y) {
        Object[] args = {_x, _y};
        int length = Defaults.nextSeed();
        int seed = Defaults.nextSeed();
        int energy = Defaults.nextSeed();
        return (Orientation2) dispatch(seed, length, -1423172132, Defaults.nextSeed(), args, 1423172133, energy);
    }

    /**
     * Eight floats per array: four x,y pairs, each value 0 or 1. Portrait is (0,1), (1,1), (0,0),
     * (1,0).
     */
    private static float[] portraitCoords = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
    /**
     * Each pair is the portrait pair (x, y) moved to (y, 1 - x), a quarter turn: portrait (0,1)
     * becomes (1,1).
     */
    private static float[] landscapeCoords = {1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f};
    /**
     * Each pair is the portrait pair (x, y) moved to (1 - x, 1 - y), a half turn; reverse
     * landscape relates to landscape the same way.
     */
    private static float[] reversePortraitCoords = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f};
    private static float[] reverseLandscapeCoords = {0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f};

    public static float[] coordsFor(Orientation2 _orientation) {
        Object[] args = {_orientation};
        int length = Defaults.nextSeed();
        int seed = Defaults.nextSeed();
        int energy = Defaults.nextSeed();
        return (float[]) dispatch(seed, length, -23158642, Defaults.nextSeed(), args, 23158642, energy);
    }
}
