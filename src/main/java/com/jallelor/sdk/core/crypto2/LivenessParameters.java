/*
 * Holds a fixed set of numeric tuning values for a liveness check, plus a class-level default
 * weight array. Each public getter reaches its field through one static dispatch method. The
 * getter packs this instance into a one-element array and takes four values from
 * ProcessInfo.current.nextPid(). It passes those with a fixed constant pair, and dispatch folds
 * them all into one int that picks a field reader. Most readers also advance the static counters
 * stateIndex and lastState, which every instance shares. They throw when a derived counter has the
 * wrong parity, so whether a getter returns depends on the counter values left by earlier calls.
 */
package com.jallelor.sdk.core.crypto2;

import com.jallelor.sdk.core.geometry2.DoubleVector;
import com.jallelor.sdk.core.runtime.ProcessInfo;

import java.util.Arrays;

public final class LivenessParameters {
    public static final double[] defaultWeights;
    private final double cropRectScale;
    private final int durationOfPause;
    private final boolean enableLongerLAPause;
    private final double faceOffset;
    private final int frameCount;
    private final int frameSelectionWindow;
    private final double largeFaceThreshold;
    private final double locoUpdateInterval;
    private final double maxSmallerTarget;
    private final double minLargerTarget;
    private final int maximumMotionUpdatesPerCheckpoint;
    private final double vectorProgressScale;
    private final double finalSizeRatio;
    private final double finalDistanceFromTarget;
    private final double finalSizeErrorFromTarget;
    /**
     * Holds the very array passed to the constructor, not a copy; copyWeightsVector hands out a
     * fresh copy, while case 6 of dispatch wraps this array itself in a DoubleVector.
     */
    private final double[] weightsVector;

    // Obfuscated dispatch: the switch value, computed from the arguments, selects which accessor runs.
    public static Object dispatch(Object[] data, int noise0, int noise1, int noise2, int noise3, int selector, int offset) {
        // Every term below mixes the six ints with bitwise operations and int multiplications that
        // wrap on overflow, so changing any constant, the argument order or a getter's constant
        // pair can change which case a call reaches.
        int noneSet = ~(offset | selector | noise3);
        int notOffset = ~offset;
        int notSelector = ~selector;
        int bothSet = ~(notOffset | notSelector);
        int notNoise3 = ~noise3;
        int pairs = ~(notOffset | notNoise3) | bothSet | ~(notSelector | notNoise3);
        int partial = notNoise3 | bothSet;
        // linear and quadratic exist only to feed squared terms into the switch expression below.
        int linear = offset + selector + noise1 + 105149790 * noise0 + -719480883 * noise2;
        int linearSquared = linear * linear;
        int quadratic = offset * 910058005 + 1460508013 + 910058005 * selector + noneSet * -484 + pairs * 484 + partial * 484 + 910058489 * noise1
                + -759332242 * noise0 + -1121784475 * noise2 + 1086324736 * linearSquared;
        // Values 1 to 17 select a reader; each getter casts the result to its own type, so
        // reaching a case of another type ends in a ClassCastException in the getter.
        switch (offset * -424837635 + 281018368 + selector * -424837635 + noneSet * 1798143484 + pairs * -1798143484 + partial * -1798143484
                + noise1 * 2071986176 + noise0 * -654311424 + noise2 * 1702887424 + linearSquared * -155189248 + quadratic * quadratic * -1925185536) {
            case 1:
                return readLargeFaceThreshold(data);
            case 2:
                return readFinalSizeErrorFromTarget(data);
            case 3: {
                LivenessParameters livenessParameters = (LivenessParameters) data[0];
                // No parity check here: the bit expression reduces to stateIndex + 49 for
                // lastState, and stateIndex then becomes that plus 11, both mod 128; from
                // stateIndex 1 this gives lastState 50 and stateIndex 61.
                int i = stateIndex;
                int both = i & 0x31;
                int next = lastState = (((i ^ 0x31 | both) << 1) - ~-((i | 0x31) & ~both) - 1) % 128;
                int frameCount = livenessParameters.frameCount;
                stateIndex = (next + 11) % 128;
                return frameCount;
            }
            case 4:
                return copyWeightsVector(data);
            case 5:
                return readFaceOffset(data);
            case 6: {
                LivenessParameters livenessParameters = (LivenessParameters) data[0];
                // Wraps the stored array rather than a copy; stateIndex then becomes lastState +
                // 51 mod 128 with no check, so lastState 0 gives 51.
                DoubleVector weightsHolder = new DoubleVector(livenessParameters.weightsVector);
                int i = lastState;
                int both = i & 0x33;
                stateIndex = (both - ~(i ^ 0x33 | both) - 1) % 128;
                return weightsHolder;
            }
            case 7: {
                LivenessParameters livenessParameters = (LivenessParameters) data[0];
                // Two further nextPid calls whose results are discarded.
                ProcessInfo.current.nextPid();
                ProcessInfo.current.nextPid();
                // Narrowing to float drops digits beyond float precision, and the value is
                // returned boxed as a Float.
                float floatValue = (float) livenessParameters.locoUpdateInterval;
                int i = lastState;
                // doubled is 2·(i|5) and negated is -(i^5); their sum is i + 5, so stateIndex
                // becomes lastState + 5 mod 128 with no check.
                int doubled = (i ^ 5 | i & 5) << 1;
                int negated = -(i & ~5 | ~i & 5);
                stateIndex = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                return floatValue;
            }
            case 8:
                return readVectorProgressScale(data);
            case 9:
                return readCropRectScale(data);
            case 10: {
                LivenessParameters livenessParameters = (LivenessParameters) data[0];
                int i = lastState;
                // xor plus carry is a plain sum, so stateIndex becomes lastState + 9 and lastState
                // then becomes that + 113, each mod 128; from lastState 0 this gives 9 and 122.
                int xor = i & ~9 | ~i & 9;
                int carry = (i & 9) << 1;
                int next = stateIndex = ((xor ^ carry) + ((carry & xor) << 1)) % 128;
                double maxSmallerTarget = livenessParameters.maxSmallerTarget;
                lastState = (-2 - ~(next + 114)) % 128;
                return maxSmallerTarget;
            }
            case 11:
                return readFinalDistanceFromTarget(data);
            case 12:
                return readFrameSelectionWindow(data);
            case 13: {
                LivenessParameters livenessParameters = (LivenessParameters) data[0];
                // AND plus OR of two ints equals their sum, so stateIndex becomes lastState + 123
                // mod 128 and lastState that + 43 mod 128; from lastState 10 this gives 5 and 48.
                int i = lastState;
                int both = i & 0x7b;
                int either = i ^ 0x7b | both;
                int next = stateIndex = ((both & either) + (either | both)) % 128;
                double finalSizeRatio = livenessParameters.finalSizeRatio;
                lastState = (next + 43) % 128;
                return finalSizeRatio;
            }
            case 14:
                return readDurationOfPause(data);
            case 15:
                return readMinLargerTarget(data);
            case 16:
                return readMaximumMotionUpdatesPerCheckpoint(data);
            case 17:
                return buildDescription(data);
            // Any switch value outside 1 to 17 lands here, so an unmatched value returns a Boolean
            // rather than failing inside the switch.
            default:
                return readEnableLongerLAPause(data);
        }
    }

    /**
     * Stores every argument as given, with no range, null or length checks; weightsVector keeps
     * the caller's array, so later writes by the caller to that array change what the getters
     * return.
     */
    public LivenessParameters(double locoUpdateInterval, int frameCount, double finalDistanceFromTarget, double finalSizeRatio, double[] weightsVector, double vectorProgressScale, double finalSizeErrorFromTarget, double largeFaceThreshold, int frameSelectionWindow, int maximumMotionUpdatesPerCheckpoint, double faceOffset, double minLargerTarget, double maxSmallerTarget, double cropRectScale, boolean enableLongerLAPause, int durationOfPause) {
        this.locoUpdateInterval = locoUpdateInterval;
        this.frameCount = frameCount;
        this.finalDistanceFromTarget = finalDistanceFromTarget;
        this.finalSizeRatio = finalSizeRatio;
        this.weightsVector = weightsVector;
        this.vectorProgressScale = vectorProgressScale;
        this.finalSizeErrorFromTarget = finalSizeErrorFromTarget;
        this.largeFaceThreshold = largeFaceThreshold;
        this.frameSelectionWindow = frameSelectionWindow;
        this.maximumMotionUpdatesPerCheckpoint = maximumMotionUpdatesPerCheckpoint;
        this.faceOffset = faceOffset;
        this.minLargerTarget = minLargerTarget;
        this.maxSmallerTarget = maxSmallerTarget;
        this.cropRectScale = cropRectScale;
        this.enableLongerLAPause = enableLongerLAPause;
        this.durationOfPause = durationOfPause;
    }

    private static Object readFinalDistanceFromTarget(Object[] data) {
        LivenessParameters livenessParameters = (LivenessParameters) data[0];
        // next works out to stateIndex + 113 (xor plus twice the AND is a sum, and 2·(a|b) − (a^b)
        // is a + b). It is saved to lastState and odd values throw NullPointerException, so only
        // an odd stateIndex passes; from 1, next is 114 and the value is returned.
        int i = stateIndex;
        int xor = i ^ 0x71;
        int carry = (i & 0x71) << 1;
        int next = ((xor | carry) << 1) - (carry ^ xor);
        lastState = next % 128;
        double finalDistanceFromTarget = livenessParameters.finalDistanceFromTarget;
        if (next % 2 != 0) {
            throw null;
        }
        return finalDistanceFromTarget;
    }

    private static Object copyWeightsVector(Object[] data) {
        LivenessParameters livenessParameters = (LivenessParameters) data[0];
        int i = stateIndex;
        // xor plus twice the AND is addition, so next is stateIndex + 15.
        int next = (i ^ 0xf) + ((i & 0xf) << 1);
        lastState = next % 128;
        double[] copy;
        if (next % 2 != 0) {
            double[] weights = livenessParameters.weightsVector;
            copy = new double[weights.length];
            System.arraycopy(weights, 1, copy, 0, weights.length);
        } else {
            // On even next, copies every element into a fresh array of the same length, so writes
            // to the returned array leave the stored weights alone.
            double[] weights = livenessParameters.weightsVector;
            copy = new double[weights.length];
            System.arraycopy(weights, 0, copy, 0, weights.length);
        }
        int current = stateIndex;
        // after is stateIndex + 43, which differs from next by 28 and so shares its parity; the
        // even branch above is thus the one that reaches the return. From stateIndex 1, next is 16
        // and after 44.
        int after = (current ^ 0x2b) + ((current & 0x2b) << 1);
        lastState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return copy;
    }

    private static Object readVectorProgressScale(Object[] data) {
        LivenessParameters livenessParameters = (LivenessParameters) data[0];
        int i = lastState;
        int xor = i ^ 0x51;
        // This first value for stateIndex is overwritten below before anything reads it.
        stateIndex = (((i & 0x51 | xor) << 1) - xor) % 128;
        double vectorProgressScale = livenessParameters.vectorProgressScale;
        int both = i & 0x19;
        // next reduces to lastState + 25, and an even result throws, so the call succeeds only
        // when lastState is even; from lastState 0, stateIndex becomes 25 and the value is
        // returned.
        int next = both - ~(i ^ 0x19 | both) - 1;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return vectorProgressScale;
    }

    private static Object readFinalSizeErrorFromTarget(Object[] data) {
        LivenessParameters livenessParameters = (LivenessParameters) data[0];
        int i = lastState;
        int both = i & 0x23;
        int either = i | 0x23;
        // both plus either equals i + 35, so stateIndex becomes (lastState + 35) mod 128.
        int next = ((both ^ either) + ((either & both) << 1)) % 128;
        stateIndex = next;
        double finalSizeErrorFromTarget = livenessParameters.finalSizeErrorFromTarget;
        int nextBoth = next & 0x4f;
        // after is next + 79; because 79 is odd, after is odd exactly when next is even, and that
        // case throws. From lastState 0, next is 35 and after 114, so lastState becomes 114 and
        // the value is returned.
        int after = nextBoth - ~(next ^ 0x4f | nextBoth) - 1;
        lastState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return finalSizeErrorFromTarget;
    }

    private static Object readLargeFaceThreshold(Object[] data) {
        LivenessParameters livenessParameters = (LivenessParameters) data[0];
        int i = stateIndex;
        int both = i & 0x6d;
        // AND plus OR equals the sum, so next is stateIndex + 109, and odd values throw; from
        // stateIndex 1, next is 110, so the value is returned after two nextPid calls whose
        // results are discarded.
        int next = both - ~(i ^ 0x6d | both) - 1;
        lastState = next % 128;
        double largeFaceThreshold = livenessParameters.largeFaceThreshold;
        if (next % 2 != 0) {
            throw null;
        }
        ProcessInfo.current.nextPid();
        ProcessInfo.current.nextPid();
        return largeFaceThreshold;
    }

    private static Object readFrameSelectionWindow(Object[] data) {
        LivenessParameters livenessParameters = (LivenessParameters) data[0];
        int i = lastState;
        // The stateIndex value computed from these lines is replaced below before any read.
        int either = i | 0x39;
        int doubled = either << 1;
        int negated = -(either & ~(i & 0x39));
        stateIndex = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
        int frameSelectionWindow = livenessParameters.frameSelectionWindow;
        int both = i & 0x53;
        // next is lastState + 83, and an even result throws, so only an even lastState passes;
        // from lastState 0, stateIndex becomes 83 and the window is returned.
        int next = both - ~(i ^ 0x53 | both) - 1;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return frameSelectionWindow;
    }

    private static Object readMaximumMotionUpdatesPerCheckpoint(Object[] data) {
        LivenessParameters livenessParameters = (LivenessParameters) data[0];
        int i = stateIndex;
        int xor = i ^ 7;
        int doubled = (i & 7 | xor) << 1;
        int negated = -xor;
        // doubled is 2·(i|7) and negated is -(i^7); AND plus OR of two ints is their sum, so next
        // is stateIndex + 7, and odd values throw. From stateIndex 1, next is 8 and the value is
        // returned.
        int next = (doubled & negated) + (doubled | negated);
        lastState = next % 128;
        int maximumMotionUpdatesPerCheckpoint = livenessParameters.maximumMotionUpdatesPerCheckpoint;
        if (next % 2 != 0) {
            throw null;
        }
        return maximumMotionUpdatesPerCheckpoint;
    }

    private static Object readFaceOffset(Object[] data) {
        LivenessParameters livenessParameters = (LivenessParameters) data[0];
        int i = stateIndex;
        // next is stateIndex + 13 and odd results throw, so an odd stateIndex passes; from 1, next
        // is 14.
        int next = (i & 0xd) + (i | 0xd);
        lastState = next % 128;
        double faceOffset = livenessParameters.faceOffset;
        if (next % 2 != 0) {
            throw null;
        }
        return faceOffset;
    }

    private static Object readMinLargerTarget(Object[] data) {
        LivenessParameters livenessParameters = (LivenessParameters) data[0];
        int i = stateIndex;
        // sum is stateIndex + 61; an odd sum throws before the field is returned.
        int sum = (i & 0x3d) + (i | 0x3d);
        int next = sum % 128;
        lastState = next;
        if (sum % 2 != 0) {
            double minLargerTarget = livenessParameters.minLargerTarget;
            throw null;
        }
        double minLargerTarget = livenessParameters.minLargerTarget;
        // Reached only on success; stateIndex advances to next + 45 mod 128, so from stateIndex 1,
        // next is 62 and stateIndex becomes 107.
        stateIndex = (((next | 0x2d) << 1) - (next ^ 0x2d)) % 128;
        return minLargerTarget;
    }

    private static Object readCropRectScale(Object[] data) {
        LivenessParameters livenessParameters = (LivenessParameters) data[0];
        // -2 - ~x equals x - 1, so next is stateIndex + 97; an odd value throws
        // ArithmeticException rather than the NullPointerException most readers use. From
        // stateIndex 1, next is 98 and the field is returned.
        int next = -2 - ~(stateIndex + 98);
        lastState = next % 128;
        if (next % 2 != 0) {
            double cropRectScale = livenessParameters.cropRectScale;
            throw new ArithmeticException();
        }
        return livenessParameters.cropRectScale;
    }

    private static Object readEnableLongerLAPause(Object[] data) {
        LivenessParameters livenessParameters = (LivenessParameters) data[0];
        int i = lastState;
        // next is lastState + 9, and an even value throws ArithmeticException, so only an even
        // lastState passes.
        int next = (i & 0xa) + (i | 0xa) - 1;
        stateIndex = next % 128;
        boolean enableLongerLAPause = livenessParameters.enableLongerLAPause;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
        // after is lastState + 85, which shares next's parity, so once the first check passes this
        // one does too; from lastState 0, stateIndex ends at 85.
        int after = (i ^ 0x55) + ((i & 0x55) << 1);
        stateIndex = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return enableLongerLAPause;
    }

    private static Object readDurationOfPause(Object[] data) {
        LivenessParameters livenessParameters = (LivenessParameters) data[0];
        int i = lastState;
        int both = i & 0x4b;
        // sum is lastState + 75, and an even sum throws ArithmeticException, so the call succeeds
        // only when lastState is even.
        int sum = both - ~(i ^ 0x4b | both) - 1;
        int next = sum % 128;
        stateIndex = next;
        int durationOfPause = livenessParameters.durationOfPause;
        if (sum % 2 == 0) {
            throw new ArithmeticException();
        }
        int nextBoth = next & 0x49;
        // doubled is 2·(n|73) and negated -(n^73), so lastState becomes next + 73 mod 128; from
        // lastState 0, stateIndex is 75 and lastState ends at 20.
        int doubled = (next ^ 0x49 | nextBoth) << 1;
        int negated = -((next | 0x49) & ~nextBoth);
        lastState = ((doubled & negated) + (negated | doubled)) % 128;
        return durationOfPause;
    }

    private static Object buildDescription(Object[] data) {
        LivenessParameters livenessParameters = (LivenessParameters) data[0];
        // Lists every field in constructor-parameter order; Arrays.toString prints the weights
        // element by element, or "null" for a null array.
        String description = "LivenessParameters{locoUpdateInterval=" + livenessParameters.locoUpdateInterval + ", frameCount=" + livenessParameters.frameCount + ", finalDistanceFromTarget=" + livenessParameters.finalDistanceFromTarget + ", finalSizeRatio=" + livenessParameters.finalSizeRatio + ", weightsVector=" + Arrays.toString(livenessParameters.weightsVector) + ", vectorProgressScale=" + livenessParameters.vectorProgressScale + ", finalSizeErrorFromTarget=" + livenessParameters.finalSizeErrorFromTarget + ", largeFaceThreshold=" + livenessParameters.largeFaceThreshold + ", frameSelectionWindow=" + livenessParameters.frameSelectionWindow + ", maximumMotionUpdatesPerCheckpoint=" + livenessParameters.maximumMotionUpdatesPerCheckpoint + ", faceOffset=" + livenessParameters.faceOffset + ", minLargerTarget=" + livenessParameters.minLargerTarget + ", maxSmallerTarget=" + livenessParameters.maxSmallerTarget + ", cropRectScale=" + livenessParameters.cropRectScale + ", enableLongerLAPause=" + livenessParameters.enableLongerLAPause + ", durationOfPause=" + livenessParameters.durationOfPause + '}';
        int i = stateIndex;
        int xor = i ^ 0x29;
        int carry = (i & 0x29) << 1;
        // next is stateIndex + 41 and odd values throw, so the string is fully built before the
        // check and dropped when it fails.
        int next = (xor ^ carry) + ((carry & xor) << 1);
        lastState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return description;
    }

    @Override
    public final String toString() {
        // Java evaluates arguments left to right, so the first two nextPid values fill noise3 and
        // noise1, and the two inline calls, made third and fourth, fill noise0 and noise2; every
        // getter below follows this pattern with its own constant pair.
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return (String) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, 228364208, -228364191);
    }

    public final int getDurationOfPause() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return ((Integer) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, 381925112, -381925098)).intValue();
    }

    public final boolean isEnableLongerLAPause() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return (Boolean) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, 504078868, -504078868);
    }

    public final double getCropRectScale() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return ((Double) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, 471064964, -471064955)).doubleValue();
    }

    public final double getMaxSmallerTarget() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return ((Double) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, -584182948, 584182958)).doubleValue();
    }

    public final double getMinLargerTarget() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return ((Double) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, 911479265, -911479250)).doubleValue();
    }

    public final double getFaceOffset() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return ((Double) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, 813484634, -813484629)).doubleValue();
    }

    public final int getMaximumMotionUpdatesPerCheckpoint() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return ((Integer) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, -1292868405, 1292868421)).intValue();
    }

    public final int getFrameSelectionWindow() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return ((Integer) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, -520047344, 520047356)).intValue();
    }

    public final double getLargeFaceThreshold() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return ((Double) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, 280141954, -280141953)).doubleValue();
    }

    public final double getFinalSizeErrorFromTarget() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return ((Double) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, 99672253, -99672251)).doubleValue();
    }

    public final double getVectorProgressScale() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return ((Double) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, 643393573, -643393565)).doubleValue();
    }

    /**
     * Returns a DoubleVector built over the stored array, unlike getWeightsVector, whose reader
     * returns a copy.
     */
    public final DoubleVector getWeightsHolder() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return (DoubleVector) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, 1584626300, -1584626294);
    }

    public final double[] getWeightsVector() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return (double[]) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, -770610420, 770610424);
    }

    public final double getFinalSizeRatio() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return ((Double) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, -191335660, 191335673)).doubleValue();
    }

    public final double getFinalDistanceFromTarget() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return ((Double) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, 1837827936, -1837827925)).doubleValue();
    }

    public final int getFrameCount() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return ((Integer) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, 345815705, -345815702)).intValue();
    }

    /**
     * The double field is narrowed to float inside dispatch before boxing, so precision is already
     * lost when this unboxes it.
     */
    public final float getLocoUpdateIntervalAsFloat() {
        Object[] objArr = {this};
        int pid = ProcessInfo.current.nextPid();
        int pid2 = ProcessInfo.current.nextPid();
        return ((Float) dispatch(objArr, ProcessInfo.current.nextPid(), pid2, ProcessInfo.current.nextPid(), pid, -53394917, 53394924)).floatValue();
    }


    // Obfuscation counters; parity checks on them guard the throwing branches.
    private static int stateIndex = 1;
    private static int baseState;
    private static int lastState;
    private static int initPhase;

    static {
        initPhase = 1;
        // Filled once when the class loads; the constructor does not read it, so instances get
        // their weights only from the constructor argument.
        defaultWeights = new double[]{1.0d, 1.0d, 1.3d};
        initPhase = 23;
        int parity = 23 % 2;
    }
}
