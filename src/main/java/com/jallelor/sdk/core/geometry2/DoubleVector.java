/*
 * Stores a fixed-length vector of doubles and offers entry-wise arithmetic, a dot product, a norm
 * and a text form, with the work routed through one static dispatch method. Each public operation
 * other than the constructors packs its operands into an Object array, draws four ints from
 * OpaqueInts.next(), and calls dispatch with a fixed pair of selector constants. dispatch folds
 * all of these into a switch key and runs the matching static worker or inline case. Every worker
 * reads and writes the static counters branchState and branchToggle, so which path runs, and
 * whether an exception is thrown, can depend on earlier calls made on any instance.
 */
package com.jallelor.sdk.core.geometry2;

import com.jallelor.sdk.core.filler.FillerInts;
import com.jallelor.sdk.core.opaque.OpaqueInts;

/**
 * Vector in Euclidean space, that is, a sequence of double values.
 */
public final class DoubleVector {

    // Control-flow counters, kept modulo 128.
    private static int branchState = 1;
    /**
     * Starts at 0 by default, unlike branchState; both fields are static, so all instances share
     * one pair and each operation sees what earlier operations left behind.
     */
    private static int branchToggle;

    /**
     * Fixed at construction; every loop bound and every dimension check in this class uses this
     * value rather than values.length.
     */
    private final int count;

    /**
     * Not final, but assigned only in the constructors; workers fill the array of a freshly built
     * result before returning it, so no shown code changes the entries of a vector already handed
     * to a caller.
     */
    private double[] values;

    /**
     * @param values the entries of the represented vector.
     */
    public DoubleVector(double... values) {
        // Copies the caller's entries one by one into a fresh array, so later changes to that
        // array do not affect this vector; calling with no arguments gives a zero-length vector,
        // and a null array fails here with NullPointerException.
        count = values.length;
        this.values = new double[count];
        for (int index = 0; index < count; index++) {
            this.values[index] = values[index];
        }
    }

    /**
     * Creates a zero-filled vector for a worker to fill in place; each caller passes the count of
     * an existing vector, so the length is never negative.
     */
    private DoubleVector(int count) {
        this.count = count;
        values = new double[count];
    }

    /**
     * Returns the dimension through dispatch rather than reading count, so even this lookup passes
     * through the shared counters.
     */
    private int dimension() {
        Object[] args = {this};
        // The three pads are drawn in these statements, and the OpaqueInts.next() in the argument
        // list runs after them, so each call consumes four values in this order.
        int pad1 = OpaqueInts.next();
        int pad2 = OpaqueInts.next();
        int pad3 = OpaqueInts.next();
        // dispatch returns Object, so this cast throws ClassCastException if the selected case
        // returns anything other than an Integer.
        return ((Integer) dispatch(OpaqueInts.next(), pad1, args, pad2, -1958530300, 1958530304, pad3)).intValue();
    }

    /**
     * Same call pattern as dimension() with its own selector pair; the boxed Double from dispatch
     * is unboxed here.
     */
    public final double norm() {
        Object[] args = {this};
        int pad1 = OpaqueInts.next();
        int pad2 = OpaqueInts.next();
        int pad3 = OpaqueInts.next();
        return ((Double) dispatch(OpaqueInts.next(), pad1, args, pad2, 2053950266, -2053950266, pad3))
                .doubleValue();
    }

    /**
     * The receiver goes in args[0] and oth in args[1]; the workers treat these as the left and
     * right operands and reject unequal dimensions.
     */
    public final double dot(DoubleVector oth) {
        Object[] args = {this, oth};
        int pad1 = OpaqueInts.next();
        int pad2 = OpaqueInts.next();
        int pad3 = OpaqueInts.next();
        return ((Double) dispatch(OpaqueInts.next(), pad1, args, pad2, -1938526690, 1938526696, pad3))
                .doubleValue();
    }

    /**
     * Returns a new vector; neither operand is changed, because the workers write only into a
     * result they construct themselves.
     */
    public final DoubleVector multiply(DoubleVector oth) {
        Object[] args = {this, oth};
        int pad1 = OpaqueInts.next();
        int pad2 = OpaqueInts.next();
        int pad3 = OpaqueInts.next();
        return (DoubleVector) dispatch(OpaqueInts.next(), pad1, args, pad2, 1931245474, -1931245473, pad3);
    }

    /**
     * Operand order is kept in args, and the subtracting case computes args[0] minus args[1] for
     * each entry.
     */
    public final DoubleVector subtract(DoubleVector oth) {
        Object[] args = {this, oth};
        int pad1 = OpaqueInts.next();
        int pad2 = OpaqueInts.next();
        int pad3 = OpaqueInts.next();
        return (DoubleVector) dispatch(OpaqueInts.next(), pad1, args, pad2, 1960641371, -1960641366, pad3);
    }

    public final DoubleVector maximum(DoubleVector oth) {
        Object[] args = {this, oth};
        int pad1 = OpaqueInts.next();
        int pad2 = OpaqueInts.next();
        int pad3 = OpaqueInts.next();
        return (DoubleVector) dispatch(OpaqueInts.next(), pad1, args, pad2, -309031743, 309031751, pad3);
    }

    public final DoubleVector minimum(DoubleVector oth) {
        Object[] args = {this, oth};
        int pad1 = OpaqueInts.next();
        int pad2 = OpaqueInts.next();
        int pad3 = OpaqueInts.next();
        return (DoubleVector) dispatch(OpaqueInts.next(), pad1, args, pad2, -430386357, 430386364, pad3);
    }

    /**
     * The double is autoboxed to Double in args; the receiving case reads it back through
     * Number.doubleValue().
     */
    public final DoubleVector scale(double scale) {
        Object[] args = {this, scale};
        int pad1 = OpaqueInts.next();
        int pad2 = OpaqueInts.next();
        int pad3 = OpaqueInts.next();
        return (DoubleVector) dispatch(OpaqueInts.next(), pad1, args, pad2, 543587830, -543587821, pad3);
    }

    /**
     * Three operands travel in args in the order this, oth, third; the three-operand worker checks
     * all of their dimensions against the first.
     */
    public final DoubleVector multiplyAdd(DoubleVector oth, DoubleVector third) {
        Object[] args = {this, oth, third};
        int pad1 = OpaqueInts.next();
        int pad2 = OpaqueInts.next();
        int pad3 = OpaqueInts.next();
        return (DoubleVector) dispatch(OpaqueInts.next(), pad1, args, pad2, -169628633, 169628635, pad3);
    }

    /**
     * Returns the receiver's count boxed as Integer, but only after a parity test on branchState.
     */
    private static Object dimensionOf(Object[] args) {
        DoubleVector vector = (DoubleVector) args[0];
        int state = branchState;
        branchToggle = ((state & ~0x17 | ~state & 0x17) - ~((state & 0x17) << 1) - 1) % 128;
        int dimension = vector.count;
        // combined equals state | 0x75, and (a & b) + (a | b) equals a + b, so sum is state +
        // 0x75. It is odd exactly when branchState is even, and then the ArithmeticException
        // fires; from the initial branchState of 1, sum is 118 and the count is returned.
        int shared = state & 0x75;
        int combined = state ^ 0x75 | shared;
        int sum = (shared & combined) + (combined | shared);
        branchToggle = sum % 128;
        if (sum % 2 != 0) {
            throw new ArithmeticException();
        }
        return dimension;
    }

    /**
     * Sums left[i] * right[i] after a dimension check, so empty vectors give 0.0; the parity of
     * branchState + 93 decides which path runs.
     */
    private static Object dotProduct(Object[] args) {
        int index = 0;
        DoubleVector left = (DoubleVector) args[0];
        DoubleVector right = (DoubleVector) args[1];
        // From the initial branchState of 1, step is 94, which is even, so the summing path runs;
        // an odd step leads to the path that ends in throw null, which raises
        // NullPointerException.
        int step = branchState + 93;
        branchToggle = step % 128;
        if (step % 2 == 0) {
            Object[] leftArgs = {left};
            int leftPad1 = OpaqueInts.next();
            int leftPad2 = OpaqueInts.next();
            int leftPad3 = OpaqueInts.next();
            // The dimension comes from a nested dispatch call, not from count, so this check also
            // passes through the shared counters and can throw from there.
            int leftDimension = ((Integer) dispatch(OpaqueInts.next(), leftPad1, leftArgs, leftPad2, -1958530300,
                    1958530304, leftPad3)).intValue();
            Object[] rightArgs = {right};
            int rightPad1 = OpaqueInts.next();
            int rightPad2 = OpaqueInts.next();
            int rightPad3 = OpaqueInts.next();
            if (leftDimension != ((Integer) dispatch(OpaqueInts.next(), rightPad1, rightArgs, rightPad2, -1958530300,
                    1958530304, rightPad3)).intValue()) {
                throw new IllegalArgumentException("dimensions disagree");
            }
            int state = branchState;
            // ((a | b) << 1) - (a ^ b) is a + b, and -2 - ~x is x - 1, so branchToggle becomes
            // branchState + 65, reduced by % 128.
            branchToggle = (-2 - ~(((state | 0x42) << 1) - (state ^ 0x42))) % 128;
            double sum = 0.0;
            while (index < left.count) {
                // branchToggle is not written inside this loop and branchState is written but not
                // read, so next, and the branch it picks, stay the same for every entry.
                int toggle = branchToggle;
                int added = (toggle & 0x52) + (toggle | 0x52);
                // added is toggle + 0x52, and ~x + 2x is x - 1, so next is toggle + 81; with
                // toggle 66 it is 147, which is odd, and each entry takes the plain
                // multiply-and-add step below.
                int next = ~added + (added << 1);
                branchState = next % 128;
                if (next % 2 == 0) {
                    sum *= left.values[index] % right.values[index];
                    int shared = index & 0x1f;
                    int doubledOr = (index ^ 0x1f | shared) << 1;
                    int negatedXor = -((index | 0x1f) & ~shared);
                    int stepped = (doubledOr ^ negatedXor) + ((negatedXor & doubledOr) << 1);
                    int doubledStep = (stepped ^ 0x4c | stepped & 0x4c) << 1;
                    int negatedStep = -(~stepped & 0x4c | stepped & ~0x4c);
                    index = ((doubledStep | negatedStep) << 1) - (doubledStep ^ negatedStep);
                    continue;
                }
                // Each product is added once and index moves by one, so (1, 2, 3) dot (4, 5, 6)
                // gives 4 + 10 + 18 = 32.0.
                sum += left.values[index] * right.values[index];
                index++;
            }
            int finalToggle = branchToggle;
            // Works out to branchToggle + 53, reduced by % 128, and is left in branchState for the
            // next operation.
            branchState = (((finalToggle ^ 0x35 | finalToggle & 0x35) << 1)
                    - ~-(finalToggle & ~0x35 | ~finalToggle & 0x35) - 1) % 128;
            // The double is autoboxed here, and dot() unboxes it.
            return sum;
        }
        Object[] leftArgs = {left};
        int leftPad1 = OpaqueInts.next();
        int leftPad2 = OpaqueInts.next();
        int leftPad3 = OpaqueInts.next();
        Integer leftSize = (Integer) dispatch(OpaqueInts.next(), leftPad1, leftArgs, leftPad2, -1958530300, 1958530304,
                leftPad3);
        Object[] rightArgs = {right};
        int rightPad1 = OpaqueInts.next();
        int rightPad2 = OpaqueInts.next();
        int rightPad3 = OpaqueInts.next();
        Integer rightSize = (Integer) dispatch(OpaqueInts.next(), rightPad1, rightArgs, rightPad2, -1958530300,
                1958530304, rightPad3);
        throw null;
    }

    /**
     * Builds a new vector with entries right[i] * left[i] when branchToggle + 0x45 is odd;
     * otherwise it fetches both dimensions and throws ArithmeticException.
     */
    private static Object elementwiseMultiply(Object[] args) {
        int index = 0;
        DoubleVector left = (DoubleVector) args[0];
        DoubleVector right = (DoubleVector) args[1];
        int toggle = branchToggle;
        // (a & b) + (a | b) is a + b, so sum is branchToggle + 69; from branchToggle's starting
        // value of 0, sum is 69, which is odd, so the multiplying path runs.
        int sum = (toggle & 0x45) + (toggle | 0x45);
        branchState = sum % 128;
        if (sum % 2 != 0) {
            Object[] leftArgs = {left};
            int leftPad1 = OpaqueInts.next();
            int leftPad2 = OpaqueInts.next();
            int leftPad3 = OpaqueInts.next();
            int leftDimension = ((Integer) dispatch(OpaqueInts.next(), leftPad1, leftArgs, leftPad2, -1958530300,
                    1958530304, leftPad3)).intValue();
            Object[] rightArgs = {right};
            int rightPad1 = OpaqueInts.next();
            int rightPad2 = OpaqueInts.next();
            int rightPad3 = OpaqueInts.next();
            if (leftDimension != ((Integer) dispatch(OpaqueInts.next(), rightPad1, rightArgs, rightPad2, -1958530300,
                    1958530304, rightPad3)).intValue()) {
                throw new IllegalArgumentException("dimensions disagree");
            }
            DoubleVector result = new DoubleVector(left.count);
            int state = branchToggle;
            // (a & 3) - ~(a | 3) - 1 equals (a & 3) + (a | 3), which is state + 3.
            branchState = ((state & 3) - ~(state | 3) - 1) % 128;
            while (index < left.count) {
                branchToggle = (branchState + 67) % 128;
                result.values[index] = right.values[index] * left.values[index];
                int lowBit = index & 1;
                int withBit = index | 1;
                // (withBit & lowBit) + (withBit | lowBit) is (index | 1) + (index & 1), which is
                // index + 1 for both even and odd values: 4 gives 5 + 0 and 5 gives 5 + 1.
                index = (withBit & lowBit) + (withBit | lowBit);
                // The value returned is discarded; the call is still made once per entry.
                OpaqueInts.next();
            }
            branchState = (branchToggle + 53) % 128;
            return result;
        }
        Object[] leftArgs = {left};
        int leftPad1 = OpaqueInts.next();
        int leftPad2 = OpaqueInts.next();
        int leftPad3 = OpaqueInts.next();
        Integer leftSize = (Integer) dispatch(OpaqueInts.next(), leftPad1, leftArgs, leftPad2, -1958530300, 1958530304,
                leftPad3);
        Object[] rightArgs = {right};
        int rightPad1 = OpaqueInts.next();
        int rightPad2 = OpaqueInts.next();
        int rightPad3 = OpaqueInts.next();
        Integer rightSize = (Integer) dispatch(OpaqueInts.next(), rightPad1, rightArgs, rightPad2, -1958530300,
                1958530304, rightPad3);
        throw new ArithmeticException();
    }

    /**
     * Fills a new vector with Math.min(right[i], left[i]), so a NaN in either operand gives NaN
     * and the minimum of 0.0 and -0.0 is -0.0; this path needs branchToggle + 71 to be odd, and
     * the other path ends in throw null.
     */
    private static Object elementwiseMinimum(Object[] args) {
        int index = 0;
        DoubleVector left = (DoubleVector) args[0];
        DoubleVector right = (DoubleVector) args[1];
        int step = branchToggle + 71;
        branchState = step % 128;
        if (step % 2 != 0) {
            Object[] leftArgs = {left};
            int leftPad1 = OpaqueInts.next();
            int leftPad2 = OpaqueInts.next();
            int leftPad3 = OpaqueInts.next();
            int leftDimension = ((Integer) dispatch(OpaqueInts.next(), leftPad1, leftArgs, leftPad2, -1958530300,
                    1958530304, leftPad3)).intValue();
            Object[] rightArgs = {right};
            int rightPad1 = OpaqueInts.next();
            int rightPad2 = OpaqueInts.next();
            int rightPad3 = OpaqueInts.next();
            if (leftDimension != ((Integer) dispatch(OpaqueInts.next(), rightPad1, rightArgs, rightPad2, -1958530300,
                    1958530304, rightPad3)).intValue()) {
                throw new IllegalArgumentException("dimensions disagree");
            }
            DoubleVector result = new DoubleVector(left.count);
            branchState = (branchToggle + 103) % 128;
            while (index < left.count) {
                int toggle = branchToggle;
                branchState = ((toggle ^ 0x5b) + ((toggle & 0x5b) << 1)) % 128;
                result.values[index] = Math.min(right.values[index], left.values[index]);
                // 0xffffff82 is -126 as an int, and ((a | b) << 1) - (a ^ b) is a + b, so offset
                // is index - 126 + 128, that is index + 2. The next line's ~x + 2x is x - 1, which
                // leaves index + 1; for index 0, offset is 2 and index becomes 1.
                int offset = ((index | 0xffffff82) << 1) - (index ^ 0xffffff82) + 128;
                index = ~offset + (offset << 1);
                int loopToggle = branchToggle;
                int shared = loopToggle & 0x39;
                int doubledOr = (loopToggle ^ 0x39 | shared) << 1;
                int negatedXor = -((loopToggle | 0x39) & ~shared);
                // The same carry-sum identity sets branchState to branchToggle + 0x39;
                // branchToggle itself is not written in this loop.
                branchState = ((doubledOr & negatedXor) + (negatedXor | doubledOr)) % 128;
            }
            int finalToggle = branchToggle;
            int shared = finalToggle & 0x1b;
            int differing = (finalToggle | 0x1b) & ~shared;
            int carry = shared << 1;
            // differing is finalToggle ^ 0x1b and carry is twice their common bits, so next is
            // finalToggle + 27. The result is returned only when that is odd; otherwise throw null
            // raises NullPointerException after every entry has been computed.
            int next = (differing ^ carry) + ((differing & carry) << 1);
            branchState = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return result;
        }
        Object[] leftArgs = {left};
        int leftPad1 = OpaqueInts.next();
        int leftPad2 = OpaqueInts.next();
        int leftPad3 = OpaqueInts.next();
        Integer leftSize = (Integer) dispatch(OpaqueInts.next(), leftPad1, leftArgs, leftPad2, -1958530300, 1958530304,
                leftPad3);
        Object[] rightArgs = {right};
        int rightPad1 = OpaqueInts.next();
        int rightPad2 = OpaqueInts.next();
        int rightPad3 = OpaqueInts.next();
        Integer rightSize = (Integer) dispatch(OpaqueInts.next(), rightPad1, rightArgs, rightPad2, -1958530300,
                1958530304, rightPad3);
        throw null;
    }

    /**
     * Combines first, second and third entry by entry through ScalarOps.dispatch, after checking
     * that second and then third match first's dimension; a mismatch at either check falls through
     * to the IllegalArgumentException after the nested ifs.
     */
    private static Object elementwiseMultiplyAdd(Object[] args) {
        int index = 0;
        DoubleVector first = (DoubleVector) args[0];
        DoubleVector second = (DoubleVector) args[1];
        DoubleVector third = (DoubleVector) args[2];
        int toggle = branchToggle;
        // -2 - ~x is x - 1, and the inner expression is toggle + 0x20, so step is branchToggle +
        // 31; the checking path needs this to be odd, so branchToggle 0 gives 31 and proceeds.
        int step = -2 - ~(((toggle | 0x20) << 1) - (toggle ^ 0x20));
        branchState = step % 128;
        if (step % 2 != 0) {
            Object[] firstArgs = {first};
            int firstPad1 = OpaqueInts.next();
            int firstPad2 = OpaqueInts.next();
            int firstPad3 = OpaqueInts.next();
            int firstDimension = ((Integer) dispatch(OpaqueInts.next(), firstPad1, firstArgs, firstPad2, -1958530300,
                    1958530304, firstPad3)).intValue();
            Object[] secondArgs = {second};
            int secondPad1 = OpaqueInts.next();
            int secondPad2 = OpaqueInts.next();
            int secondPad3 = OpaqueInts.next();
            if (firstDimension == ((Integer) dispatch(OpaqueInts.next(), secondPad1, secondArgs, secondPad2,
                    -1958530300, 1958530304, secondPad3)).intValue()) {
                // first's dimension is fetched again rather than reused, which means another full
                // dispatch round trip with four more OpaqueInts draws.
                Object[] firstArgsAgain = {first};
                int againPad1 = OpaqueInts.next();
                int againPad2 = OpaqueInts.next();
                int againPad3 = OpaqueInts.next();
                int firstDimensionAgain = ((Integer) dispatch(OpaqueInts.next(), againPad1, firstArgsAgain, againPad2,
                        -1958530300, 1958530304, againPad3)).intValue();
                Object[] thirdArgs = {third};
                int thirdPad1 = OpaqueInts.next();
                int thirdPad2 = OpaqueInts.next();
                int thirdPad3 = OpaqueInts.next();
                if (firstDimensionAgain == ((Integer) dispatch(OpaqueInts.next(), thirdPad1, thirdArgs, thirdPad2,
                        -1958530300, 1958530304, thirdPad3)).intValue()) {
                    DoubleVector result = new DoubleVector(first.count);
                    int state = branchToggle;
                    // By the same a + b identity, branchState becomes branchToggle + 33, reduced
                    // by % 128.
                    branchState = ((state & 0x21) - ~(state | 0x21) - 1) % 128;
                    while (index < first.count) {
                        // The loop's own statements write branchToggle but not branchState, so
                        // loopStep and the branch it picks depend only on the state at loop entry
                        // and on whatever ScalarOps.dispatch does.
                        int loopStep = branchState + 107;
                        branchToggle = loopStep % 128;
                        if (loopStep % 2 != 0) {
                            double[] target = result.values;
                            // The three entries are autoboxed into a fresh array for each index;
                            // ScalarOps decides what is computed from them, and the cast needs a
                            // Double back.
                            Object[] entryArgs = new Object[3];
                            double firstEntry = first.values[index];
                            double secondEntry = second.values[index];
                            double thirdEntry = third.values[index];
                            entryArgs[0] = firstEntry;
                            entryArgs[1] = secondEntry;
                            entryArgs[2] = thirdEntry;
                            // These pads come from FillerInts rather than OpaqueInts; the
                            // FillerInts.next() in the argument list is drawn after these three.
                            int entryPad1 = FillerInts.next();
                            int entryPad2 = FillerInts.next();
                            int entryPad3 = FillerInts.next();
                            target[index] = ((Double) ScalarOps.dispatch(-867829378, FillerInts.next(), entryArgs,
                                    entryPad1, 867829382, entryPad2, entryPad3)).doubleValue();
                            int shared = index & 0x42;
                            index = ((index | 0x42) & ~shared) - ~(shared << 1) - 1;
                            continue;
                        }
                        double[] target = result.values;
                        Object[] entryArgs = new Object[3];
                        double firstEntry = first.values[index];
                        double secondEntry = second.values[index];
                        double thirdEntry = third.values[index];
                        entryArgs[0] = firstEntry;
                        entryArgs[1] = secondEntry;
                        entryArgs[2] = thirdEntry;
                        int entryPad1 = FillerInts.next();
                        int entryPad2 = FillerInts.next();
                        int entryPad3 = FillerInts.next();
                        target[index] = ((Double) ScalarOps.dispatch(-867829378, FillerInts.next(), entryArgs,
                                entryPad1, 867829382, entryPad2, entryPad3)).doubleValue();
                        int flipped = index & ~1 | ~index & 1;
                        int carry = (index & 1) << 1;
                        // flipped is index ^ 1 and carry is twice the low bit, and ((c & f) << 1)
                        // + (f ^ c) is their sum, so index grows by one: 2 gives 3 + 0 = 3, and 3
                        // gives 2 + 2 = 4.
                        index = ((carry & flipped) << 1) + (flipped ^ carry);
                    }
                    int finalStep = branchState + 66;
                    // ~x + 2x is x - 1, so next is branchState + 65; the result is returned only
                    // if that is even, that is when branchState is odd, and ArithmeticException is
                    // thrown otherwise.
                    int next = ~finalStep + (finalStep << 1);
                    branchToggle = next % 128;
                    if (next % 2 != 0) {
                        throw new ArithmeticException();
                    }
                    return result;
                }
            }
            throw new IllegalArgumentException("dimensions disagree");
        }
        Object[] firstArgs = {first};
        int firstPad1 = OpaqueInts.next();
        int firstPad2 = OpaqueInts.next();
        int firstPad3 = OpaqueInts.next();
        Integer firstSize = (Integer) dispatch(OpaqueInts.next(), firstPad1, firstArgs, firstPad2, -1958530300,
                1958530304, firstPad3);
        Object[] secondArgs = {second};
        int secondPad1 = OpaqueInts.next();
        int secondPad2 = OpaqueInts.next();
        int secondPad3 = OpaqueInts.next();
        Integer secondSize = (Integer) dispatch(OpaqueInts.next(), secondPad1, secondArgs, secondPad2, -1958530300,
                1958530304, secondPad3);
        throw new ArithmeticException();
    }

    /**
     * Writes "(", then each entry through StringBuilder.append(double), so values print as
     * Double.toString gives them, such as 1.0 or NaN, and then ")"; a zero-length vector never
     * enters the loop body and builds "()".
     */
    private static Object format(Object[] args) {
        int index = 0;
        DoubleVector vector = (DoubleVector) args[0];
        StringBuilder builder = new StringBuilder("(");
        int toggle = branchToggle;
        int shared = toggle & 0xb;
        int combined = toggle ^ 0xb | shared;
        // next is toggle + 0xb by the (a & b) + (a | b) = a + b identity, and it becomes
        // branchState at the top of each pass.
        int next = (shared & combined) + (combined | shared);
        while (true) {
            branchState = next % 128;
            // This is the loop's only exit, and index is tested here before any entry is read.
            if (index >= vector.count) {
                break;
            }
            int state = branchState;
            int common = state & 0x67;
            int either = state | 0x67;
            // common ^ either is state ^ 0x67 and their AND is state & 0x67, so step is
            // branchState + 103; its parity picks one of the two append branches.
            int step = (common ^ either) + ((either & common) << 1);
            branchToggle = step % 128;
            separator: {
                if (step % 2 != 0) {
                    builder.append(vector.values[index]);
                    if (index >= vector.count) {
                        break separator;
                    }
                } else {
                    builder.append(vector.values[index]);
                    // On this branch the separator is skipped after the last entry, so (1.0, 2.0)
                    // is written as "(1.0, 2.0)".
                    if (index >= vector.count - 1) {
                        break separator;
                    }
                }
                // -2 - ~x is x - 1, so branchToggle becomes branchState + 47 before the separator
                // is added, and branchState + 0x79 after it.
                branchToggle = (-2 - ~(branchState + 48)) % 128;
                builder.append(", ");
                int current = branchState;
                int masked = current & 0x79;
                branchToggle = (masked + (current ^ 0x79 | masked)) % 128;
            }
            int flipped = index ^ 1;
            int carry = (index & 1) << 1;
            // (carry ^ flipped) + ((carry & flipped) << 1) is carry + flipped, which is index + 1.
            index = (carry ^ flipped) + ((carry & flipped) << 1);
            int loopToggle = branchToggle;
            int loopShared = loopToggle & 0x67;
            int differing = (loopToggle | 0x67) & ~loopShared;
            int doubledShared = loopShared << 1;
            // differing plus doubledShared is loopToggle + 0x67, so next, which becomes
            // branchState at the next pass, is branchToggle + 103.
            next = ((differing | doubledShared) << 1) - (differing ^ doubledShared);
        }
        String s = builder.append(')').toString();
        // The text is returned only when branchState + 115 is even, that is when branchState is
        // odd; otherwise ArithmeticException is thrown instead.
        int finalStep = branchState + 115;
        branchToggle = finalStep % 128;
        if (finalStep % 2 != 0) {
            throw new ArithmeticException();
        }
        return s;
    }

    // Runs the operation picked by selectorLow and selectorHigh; the other ints only pad the call.
    public static Object dispatch(int first, int second, Object[] args, int third, int selectorLow, int selectorHigh,
            int fourth) {
        // The bit terms reduce to lowOnly = selectorLow & ~selectorHigh, secondOnly = second &
        // ~selectorHigh, highOnly = (selectorHigh & ~selectorLow) | secondOnly, and both =
        // secondOnly | (selectorLow & selectorHigh); all of them feed the switch key.
        int notLow = ~selectorLow;
        int lowOnly = ~(notLow | selectorHigh);
        int notHigh = ~selectorHigh;
        int secondOnly = ~(~second | selectorHigh);
        int highOnly = ~(notHigh | selectorLow) | secondOnly;
        int both = secondOnly | ~(notLow | notHigh);
        // All sums and products here wrap around in 32-bit int arithmetic, and first, second,
        // third and fourth all enter either linear or the bit terms, so the key is a polynomial in
        // all six int arguments, not in the selectors alone.
        int linear = selectorHigh + selectorLow + third + -1232316077 * fourth + -263306238 * first;
        int linearSquared = linear * linear;
        int mixed = -2046307327 * selectorHigh - 1888090795 + -2046308995 * selectorLow + lowOnly * 1112
                + highOnly * -556 + both * 556 + -2046307883 * third + 1526207759 * fourth + -1095616598 * first
                + 1719271424 * linearSquared;
        // Loop index for the inline cases 5, 8, 9 and default.
        int index = 0;
        // Keys 1 to 9 reach a worker or an inline case; any other key falls to default, which
        // computes a norm.
        switch (selectorHigh * -69115011 - 1785593856 + selectorLow * 933837065 + lowOnly * 763021048
                + highOnly * 1765973124 + both * -1765973124 + third * 1696858112 + fourth * 1319895040
                + first * 1514668032 + linearSquared * 1334968320 + mixed * mixed * 2111700992) {
            case 1:
                return elementwiseMultiply(args);
            case 2:
                return elementwiseMultiplyAdd(args);
            case 3:
                return format(args);
            case 4:
                return dimensionOf(args);
            // Case 5 builds a new vector of left[i] - right[i] after the dimension check; it has
            // no parity test of its own that throws.
            case 5:
                {
                    Object[] leftArgs = new Object[1];
                    DoubleVector left = (DoubleVector) args[0];
                    leftArgs[0] = left;
                    DoubleVector right = (DoubleVector) args[1];
                    branchToggle = (branchState + 51) % 128;
                    int leftPad1 = OpaqueInts.next();
                    int leftPad2 = OpaqueInts.next();
                    int leftPad3 = OpaqueInts.next();
                    int leftDimension = ((Integer) dispatch(OpaqueInts.next(), leftPad1, leftArgs, leftPad2,
                            -1958530300, 1958530304, leftPad3)).intValue();
                    Object[] rightArgs = {right};
                    int rightPad1 = OpaqueInts.next();
                    int rightPad2 = OpaqueInts.next();
                    int rightPad3 = OpaqueInts.next();
                    if (leftDimension != ((Integer) dispatch(OpaqueInts.next(), rightPad1, rightArgs, rightPad2,
                            -1958530300, 1958530304, rightPad3)).intValue()) {
                        throw new IllegalArgumentException("dimensions disagree");
                    }
                    DoubleVector result = new DoubleVector(left.count);
                    int state = branchState;
                    // (a & b) + (a | b) is a + b, so branchToggle becomes branchState + 29; the
                    // loop rewrites branchToggle but never writes branchState.
                    branchToggle = ((state & 0x1d) + (state | 0x1d)) % 128;
                    while (index < left.count) {
                        int loopState = branchState;
                        int lowBits = loopState & 7;
                        int doubled = lowBits << 1;
                        branchToggle = ((loopState ^ 7) + doubled) % 128;
                        result.values[index] = left.values[index] - right.values[index];
                        int lowBit = index & 1;
                        // (index ^ 1 | lowBit) + lowBit gives index + 1: for 2 it is (3 | 0) + 0 =
                        // 3, and for 3 it is (2 | 1) + 1 = 4.
                        index = (index ^ 1 | lowBit) + lowBit;
                        branchToggle = (((loopState | 7) & ~lowBits) - ~doubled - 1) % 128;
                    }
                    branchToggle = (branchState + 125) % 128;
                    return result;
                }
            case 6:
                return dotProduct(args);
            case 7:
                return elementwiseMinimum(args);
            // Case 8 builds a new vector of Math.max(right[i], left[i]), so a NaN in either
            // operand gives NaN, and the maximum of -0.0 and 0.0 is 0.0.
            case 8:
                {
                    Object[] leftArgs = new Object[1];
                    DoubleVector left = (DoubleVector) args[0];
                    leftArgs[0] = left;
                    DoubleVector right = (DoubleVector) args[1];
                    branchState = (branchToggle + 9) % 128;
                    int leftPad1 = OpaqueInts.next();
                    int leftPad2 = OpaqueInts.next();
                    int leftPad3 = OpaqueInts.next();
                    int leftDimension = ((Integer) dispatch(OpaqueInts.next(), leftPad1, leftArgs, leftPad2,
                            -1958530300, 1958530304, leftPad3)).intValue();
                    Object[] rightArgs = {right};
                    int rightPad1 = OpaqueInts.next();
                    int rightPad2 = OpaqueInts.next();
                    int rightPad3 = OpaqueInts.next();
                    if (leftDimension != ((Integer) dispatch(OpaqueInts.next(), rightPad1, rightArgs, rightPad2,
                            -1958530300, 1958530304, rightPad3)).intValue()) {
                        throw new IllegalArgumentException("dimensions disagree");
                    }
                    DoubleVector result = new DoubleVector(left.count);
                    // -2 - ~x is x - 1, so branchToggle becomes branchState + 39.
                    branchToggle = (-2 - ~(branchState + 40)) % 128;
                    while (index < left.count) {
                        // branchState is not written inside this loop, so step and the branch it
                        // selects are fixed for every entry; the else branch advances index by
                        // one.
                        int step = branchState + 67;
                        branchToggle = step % 128;
                        if (step % 2 != 0) {
                            result.values[index] = Math.max(right.values[index], left.values[index]);
                            int doubledXor = (index ^ 0xa4 | index & 0xa4) << 1;
                            int negatedXor = -(index & ~0xa4 | ~index & 0xa4);
                            int sum = ((doubledXor | negatedXor) << 1) - (negatedXor ^ doubledXor);
                            int cleared = sum & ~0x48;
                            int flipped = sum ^ 0xffffffb7 | cleared;
                            index = (cleared ^ flipped) + ((cleared & flipped) << 1);
                        } else {
                            result.values[index] = Math.max(right.values[index], left.values[index]);
                            index++;
                        }
                        int loopState = branchState;
                        // Equals loopState + 59, because (a & b) + (a | b) is a + b.
                        branchToggle = ((loopState & 0x3c) + (loopState | 0x3c) - 1) % 128;
                    }
                    branchState = (branchToggle + 97) % 128;
                    return result;
                }
            // Case 9 multiplies every entry of args[0] by args[1]; reading args[1] through Number
            // accepts any boxed numeric type, such as an autoboxed Double, and a zero-length
            // vector yields another zero-length vector.
            case 9:
                {
                    DoubleVector vector = (DoubleVector) args[0];
                    double factor = ((Number) args[1]).doubleValue();
                    DoubleVector result = new DoubleVector(vector.count);
                    int toggle = branchToggle;
                    branchState = ((toggle & 0x6d) + (toggle | 0x6d)) % 128;
                    while (index < vector.count) {
                        int loopState = branchState;
                        int common = loopState & 0x71;
                        int either = loopState | 0x71;
                        int next = ((common ^ either) + ((either & common) << 1)) % 128;
                        branchToggle = next;
                        result.values[index] = vector.values[index] * factor;
                        // ((a | 1) << 1) - (a ^ 1) is a + 1, so index steps by one; for 4 this is
                        // 10 - 5 = 5.
                        index = ((index | 1) << 1) - (index ^ 1);
                        int shared = next & 0x27;
                        int differing = (next | 0x27) & ~shared;
                        int carry = shared << 1;
                        // next is loopState + 0x71, and the same carry-sum identity sets
                        // branchState to next + 0x27.
                        branchState = ((differing ^ carry) + ((carry & differing) << 1)) % 128;
                    }
                    int finalState = branchState;
                    int sum = (finalState ^ 0x56) + ((finalState & 0x56) << 1);
                    // ~x + 2x is x - 1, so branchToggle ends at branchState + 0x56 - 1, reduced by
                    // % 128.
                    branchToggle = (~sum + (sum << 1)) % 128;
                    return result;
                }
            // Default returns the square root of the sum of the squared entries of args[0], boxed
            // as a Double.
            default:
                {
                    DoubleVector vector = (DoubleVector) args[0];
                    int toggle = branchToggle;
                    int doubledOr = (toggle | 0x2f) << 1;
                    int negatedXor = -(toggle ^ 0x2f);
                    // doubledOr + negatedXor is 2(t | 0x2f) - (t ^ 0x2f), which is branchToggle +
                    // 47; its parity sets the starting point of the sum below.
                    int sum = ((doubledOr | negatedXor) << 1) - (negatedXor ^ doubledOr);
                    int state = sum % 128;
                    branchState = state;
                    double sumOfSquares;
                    if (sum % 2 == 0) {
                        sumOfSquares = 1.0;
                        index = 1;
                    } else {
                        // On this branch the sum starts at zero from index 0, so (3, 4) gives
                        // sqrt(9 + 16) = 5.0 and a zero-length vector gives 0.0.
                        sumOfSquares = 0.0;
                    }
                    int flippedBits = state ^ 0x1b;
                    int doubledBits = (state & 0x1b | flippedBits) << 1;
                    int negatedBits = -flippedBits;
                    int next = ((doubledBits | negatedBits) << 1) - (doubledBits ^ negatedBits);
                    branchToggle = next % 128;
                    int parity = next % 2;
                    while (index < vector.count) {
                        int shifted = branchState + 18;
                        int loopToggle = (~shifted + (shifted << 1)) % 128;
                        branchToggle = loopToggle;
                        double entry = vector.values[index];
                        sumOfSquares += entry * entry;
                        // Adding 2 and then applying -2 - ~x, which is x - 1, moves index forward
                        // by exactly one.
                        index += 2;
                        index = -2 - ~index;
                        int shared = loopToggle & 0x13;
                        int combined = loopToggle ^ 0x13 | shared;
                        branchState = (((shared | combined) << 1) - (shared ^ combined)) % 128;
                    }
                    // An entry of magnitude around 1e200 squares to Infinity in double arithmetic,
                    // and the root is then Infinity too.
                    double sqrt = Math.sqrt(sumOfSquares);
                    int finalToggle = branchToggle;
                    int finalSum = (finalToggle & 0x4a) + (finalToggle | 0x4a);
                    branchState = (~finalSum + (finalSum << 1)) % 128;
                    return sqrt;
                }
        }
    }

    @Override
    public final String toString() {
        // Builds the text through dispatch like the other operations, so it also reads and
        // advances the shared counters and can throw instead of returning.
        Object[] args = {this};
        int pad1 = OpaqueInts.next();
        int pad2 = OpaqueInts.next();
        int pad3 = OpaqueInts.next();
        return (String) dispatch(OpaqueInts.next(), pad1, args, pad2, 2085584749, -2085584746, pad3);
    }
}
