/*
 * Camera1Spec holds a camera index and lens facing and answers the CameraSpec queries through one
 * static dispatch method. Each public method wraps this in a one-element array, draws four values
 * from SeedValues and passes them with a fixed key pair to dispatch. dispatch mixes all six
 * integers into a selector and switches to a case that reads a field, returns CameraApi.ONE or
 * builds text. Every case also writes the shared static checkState from flowState.
 */
package com.jallelor.sdk.core.camera;

import com.jallelor.sdk.core.defaults.SeedValues;

public final class Camera1Spec implements CameraSpec {
    /**
     * Private and never written in this class, so it keeps its initial value of 1; every case
     * reads it as input to its checkState arithmetic.
     */
    private static int flowState = 1;
    /**
     * Written by every dispatch case as a remainder modulo 128 and never read back in this class.
     */
    private static int checkState;
    private final int index;
    private final LensFacing lensFacing;

    /**
     * Stores both values without checks; a null lensFacing is printed as "null" by formatSpec.
     */
    public Camera1Spec(int index, LensFacing lensFacing) {
        this.index = index;
        this.lensFacing = lensFacing;
    }

    @Override
    public final String toString() {
        Object[] objArr = {this};
        int nextRandomValue = SeedValues.nextRandomValue();
        int nextRandomValue2 = SeedValues.nextRandomValue();
        int nextRandomValue3 = SeedValues.nextRandomValue();
        // The result is cast to String, so the selected case must return a String (case 1 or the
        // default) or the cast throws ClassCastException.
        return (String) dispatch(nextRandomValue, nextRandomValue2, SeedValues.nextRandomValue(), nextRandomValue3, -601975626, 601975627, objArr);
    }

    @Override // com.jallelor.sdk.core.camera.CameraSpec
    public final CameraApi getScale() {
        Object[] objArr = {this};
        int nextRandomValue = SeedValues.nextRandomValue();
        int nextRandomValue2 = SeedValues.nextRandomValue();
        int nextRandomValue3 = SeedValues.nextRandomValue();
        return (CameraApi) dispatch(nextRandomValue, nextRandomValue2, SeedValues.nextRandomValue(), nextRandomValue3, 869528442, -869528438, objArr);
    }

    @Override // com.jallelor.sdk.core.camera.CameraSpec
    public final String getLabel() {
        Object[] objArr = {this};
        int nextRandomValue = SeedValues.nextRandomValue();
        int nextRandomValue2 = SeedValues.nextRandomValue();
        int nextRandomValue3 = SeedValues.nextRandomValue();
        // Case 1 and the default case return Strings; the default yields just the index as decimal
        // text.
        return (String) dispatch(nextRandomValue, nextRandomValue2, SeedValues.nextRandomValue(), nextRandomValue3, 2098819310, -2098819310, objArr);
    }

    @Override // com.jallelor.sdk.core.camera.CameraSpec
    public final LensFacing getLensFacing() {
        Object[] objArr = {this};
        int nextRandomValue = SeedValues.nextRandomValue();
        int nextRandomValue2 = SeedValues.nextRandomValue();
        int nextRandomValue3 = SeedValues.nextRandomValue();
        // Case 2, through readLensFacing, is the only case that returns a LensFacing.
        return (LensFacing) dispatch(nextRandomValue, nextRandomValue2, SeedValues.nextRandomValue(), nextRandomValue3, -2019466877, 2019466879, objArr);
    }

    @Override // com.jallelor.sdk.core.camera.CameraSpec
    public final int getIndex() {
        Object[] objArr = {this};
        int nextRandomValue = SeedValues.nextRandomValue();
        int nextRandomValue2 = SeedValues.nextRandomValue();
        int nextRandomValue3 = SeedValues.nextRandomValue();
        // Case 3 is the only case returning an Integer (the autoboxed index), which intValue
        // unboxes.
        return ((Integer) dispatch(nextRandomValue, nextRandomValue2, SeedValues.nextRandomValue(), nextRandomValue3, 379488442, -379488439, objArr)).intValue();
    }

    // Routes to one operation, chosen by mixing the key and seed arguments.
    public static Object dispatch(int seed1, int seed2, int seed3, int seed4, int key, int keyOffset, Object[] args) {
        // Every product and sum wraps in 32-bit int arithmetic, so overflow is part of the
        // selector; any value other than 1 to 4 falls to describeIndex.
        int mask1 = ~keyOffset;
        int mask2 = ~(mask1 | seed1) | key;
        int mask3 = seed1 | key | mask1;
        int sum = key + keyOffset + seed2 + 1159740906 * seed4 + -617157175 * seed3;
        int square = sum * sum;
        int hash = key * -824977050 + 1921657099 + -824977050 * keyOffset + mask2 * -923 + mask3 * -923 + mask1 * 923 + -824977973 * seed2
                + -135083378 * seed4 + 1125239651 * seed3 + 298844160 * square;
        int selector = key * 934236018 - 2089811968 + keyOffset * 934236018 + mask2 * -953110385 + mask3 * -953110385 + mask1 * 953110385
                + seed2 * -18874368 + seed4 * 1488977920 + seed3 * 2111832064 + square * 2070937600 + hash * hash * 2098200576;
        switch (selector) {
            case 1:
                return formatSpec(args);
            case 2:
                return readLensFacing(args);
            case 3: {
                Camera1Spec camera1Spec = (Camera1Spec) args[0];
                int state = flowState;
                int flipped = state ^ 0x75;
                int doubled = (state & 0x75 | flipped) << 1;
                int negated = -flipped;
                // Both checkState writes use the same flowState snapshot; the second overwrites
                // the first.
                checkState = ((doubled & negated) + (doubled | negated)) % 128;
                int specIndex = camera1Spec.index;
                checkState = ((state & 0x7d) + (state | 0x7d)) % 128;
                return specIndex;
            }
            case 4: {
                Camera1Spec camera1Spec = (Camera1Spec) args[0];
                checkState = (flowState + 115) % 128;
                // The returned constant does not depend on the instance; the cast above only
                // requires args[0] to be a Camera1Spec.
                CameraApi cameraApi = CameraApi.ONE;
                int state = flowState;
                int flipped = state & ~0x67 | ~state & 0x67;
                int doubled = (state & 0x67) << 1;
                checkState = (((flipped | doubled) << 1) - (doubled ^ flipped)) % 128;
                return cameraApi;
            }
            default:
                return describeIndex(args);
        }
    }

    private static Object readLensFacing(Object[] objArr) {
        Camera1Spec camera1Spec = (Camera1Spec) objArr[0];
        int state = flowState;
        int bits = state & 0xb;
        int rest = ~bits & (state | 0xb);
        int doubled = bits << 1;
        checkState = ((rest ^ doubled) + ((doubled & rest) << 1)) % 128;
        LensFacing lensFacing = camera1Spec.lensFacing;
        // With flowState at 1: (16 | 1) << 1 = 34, minus 1 ^ 0x11 = 16, gives 18, so checkState
        // becomes 18 and the field is returned.
        int next = ((state ^ 0x11 | state & 0x11) << 1) - (state & ~0x11 | ~state & 0x11);
        checkState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return lensFacing;
    }

    private static Object describeIndex(Object[] objArr) {
        Object[] objArr2 = {(Camera1Spec) objArr[0]};
        StringBuilder builder = new StringBuilder();
        int nextRandomValue = SeedValues.nextRandomValue();
        int nextRandomValue2 = SeedValues.nextRandomValue();
        int nextRandomValue3 = SeedValues.nextRandomValue();
        // Re-enters dispatch with the key pair getIndex uses; the Integer cast needs that call to
        // reach case 3, and index 3 would give the label "3".
        String label = builder.append(((Integer) dispatch(nextRandomValue, nextRandomValue2, SeedValues.nextRandomValue(), nextRandomValue3, 379488442, -379488439, objArr2))
                .intValue()).toString();
        int state = flowState;
        int bits = state & 0x23;
        // With flowState at 1: bits = 1, (34 | 1) << 1 = 70, ~-34 = 33, so next = 70 - 33 - 1 = 36
        // and checkState becomes 36.
        int next = ((state ^ 0x23 | bits) << 1) - ~-((state | 0x23) & ~bits) - 1;
        checkState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return label;
    }

    private static Object formatSpec(Object[] objArr) {
        Camera1Spec camera1Spec = (Camera1Spec) objArr[0];
        // Uses LensFacing's own toString; index 2 with a null lensFacing gives
        // "Camera1Spec{index=2, cameraLensFacing=null}".
        String spec = "Camera1Spec{index=" + camera1Spec.index + ", cameraLensFacing=" + camera1Spec.lensFacing + '}';
        int state = flowState;
        // With flowState at 1: 1 - ~49 - 1 = 1 + 50 - 1 = 50, so checkState becomes 50.
        int next = (state & 0x31) - ~(state | 0x31) - 1;
        checkState = next % 128;
        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
        return spec;
    }
}
