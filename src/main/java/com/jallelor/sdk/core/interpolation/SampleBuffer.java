/*
 * Keeps a position array, a velocity array and one current FloatArrayTween, and rebuilds that
 * tween and hands it to Interpolator2 on request. Each public method packs this buffer, plus the
 * timestamp for setTimestamp, into an Object array. It then calls the static dispatch with a fixed
 * key pair and four FpsRangeHelper.sampleFreeMemory samples. dispatch mixes all of these into a
 * selector that picks one of four operations: storing the timestamp, reading values, rebuilding
 * from the stored timestamp, or rebuilding from startTime. The static guardState and checkState
 * counters are shared by every instance, so a call on one buffer moves the counters that another
 * buffer's next call reads.
 */
package com.jallelor.sdk.core.interpolation;

import com.jallelor.sdk.core.camera.FpsRangeHelper;
import com.jallelor.sdk.core.defaults.ConfigValue;

/**
 * Holds a position array and a velocity array and keeps one current FloatArrayTween built from them.
 * Every public call goes through dispatch with a fixed key pair, so changing a key changes which
 * branch runs.
 */
public final class SampleBuffer {
    // Counters updated on every call and checked for parity.
    private static int guardState = 1;
    private static int checkState;
    /**
     * Duration of 1200 used by the timestamp rebuild branch while no timestamp has been stored
     * yet.
     */
    private final long fallbackTime;
    private final float[] positions;
    /**
     * Duration of 1000 used for the constructor's tween and for the branch that rebuilds with
     * velocities before positions.
     */
    private final long startTime;
    private final float[] velocities;
    /**
     * Replaced by each rebuild branch; readValues passes whichever tween the field holds at the
     * moment it runs.
     */
    private FloatArrayTween task;
    /**
     * The value -1 marks that no timestamp has been stored; applyTimestamp overwrites it and the
     * timestamp rebuild branch tests it.
     */
    private long lastTimestamp = -1;

    public final void setTimestamp(long timestamp) {
        // The long is boxed to Long here; applyTimestamp reads it back through Number.longValue,
        // so args[1] must stay a numeric object.
        Object[] args = {this, timestamp};
        int seed = FpsRangeHelper.sampleFreeMemory();
        int salt = FpsRangeHelper.sampleFreeMemory();
        int scale = FpsRangeHelper.sampleFreeMemory();
        // The three locals are sampled first and the inline fourth sample goes to offset, so the
        // sampling order differs from the parameter order.
        dispatch(salt, 819818343, seed, args, FpsRangeHelper.sampleFreeMemory(), -819818343, scale);
    }

    /**
     * Keeps the caller's arrays as given, with no copy made here; the first tween takes velocities
     * before positions, the same order the startTime rebuild uses.
     */
    public SampleBuffer(float[] fArr, float[] fArr2) {
        this.positions = fArr;
        this.velocities = fArr2;
        this.startTime = 1000;
        this.fallbackTime = 1200;
        this.task = new FloatArrayTween(this.startTime, fArr2, fArr);
    }

    public final float[] getBuffer() {
        Object[] args = {this};
        int seed = FpsRangeHelper.sampleFreeMemory();
        int salt = FpsRangeHelper.sampleFreeMemory();
        int scale = FpsRangeHelper.sampleFreeMemory();
        // The result is cast to float[]; the branches other than readValues return null, which the
        // cast passes through unchanged.
        return (float[]) dispatch(salt, 784653345, seed, args, FpsRangeHelper.sampleFreeMemory(), -784653343, scale);
    }

    public final void reset() {
        Object[] args = {this};
        int seed = FpsRangeHelper.sampleFreeMemory();
        int salt = FpsRangeHelper.sampleFreeMemory();
        int scale = FpsRangeHelper.sampleFreeMemory();
        dispatch(salt, 1616883205, seed, args, FpsRangeHelper.sampleFreeMemory(), -1616883202, scale);
    }

    public final void flush() {
        Object[] args = {this};
        int seed = FpsRangeHelper.sampleFreeMemory();
        int salt = FpsRangeHelper.sampleFreeMemory();
        int scale = FpsRangeHelper.sampleFreeMemory();
        dispatch(salt, -924249393, seed, args, FpsRangeHelper.sampleFreeMemory(), 924249394, scale);
    }

    // Selects the operation from an arithmetic mix of the arguments.
    public static Object dispatch(int salt, int keyStart, int seed, Object[] args, int offset, int keyEnd, int scale) {
        // The key terms are bitwise mixes of the keys and seed, and all arithmetic is 32-bit int
        // that wraps, so every product is reduced modulo 2^32 before the comparisons.
        int notKeyEnd = ~keyEnd;
        int seedTerm = ~(notKeyEnd | seed);
        int startTerm = ~(notKeyEnd | keyStart) | seedTerm;
        int notKeyStart = ~keyStart;
        int mixedTerm = ~(seed | (notKeyEnd | notKeyStart)) | ~(~seed | notKeyEnd | keyStart);
        int endTerm = ~(notKeyStart | keyEnd) | seedTerm;
        int linear = keyEnd + keyStart + salt + -1696018712 * scale + 2108813197 * offset;
        int square = linear * linear;
        int firstPass = 362004572 * keyEnd - 1408384217 + 362004174 * keyStart + startTerm * -398 + mixedTerm * 199 + endTerm * 199
                + 362004373 * salt + -1290304248 * scale + 155295761 * offset + -60686336 * square;
        int selector = keyEnd * 212195308 - 2121662464 + keyStart * 1221732374 + startTerm * 1009537066 + mixedTerm * -504768533
                + endTerm * -504768533 + salt * 716963840 + scale * 39845888 + offset * 227278848 + square * -1705377792
                + firstPass * firstPass * -1680474112;
        // Selector 1 rebuilds from startTime, 2 reads values, 3 rebuilds from the timestamp, and
        // any other value falls through to applyTimestamp.
        if (selector != 1) {
            if (selector != 2) {
                if (selector != 3) {
                    // applyTimestamp reads args[1], so reaching it needs the two-element array
                    // that setTimestamp builds.
                    return applyTimestamp(args);
                }
                SampleBuffer buffer = (SampleBuffer) args[0];
                int check = checkState;
                // The xor plus shifted-and sum equals check + 0x12, so guardState becomes (check +
                // 17) % 128; for example, check 0 gives 17.
                guardState = ((check ^ 0x12) + ((check & 0x12) << 1) - 1) % 128;
                long lastTimestamp = buffer.lastTimestamp;
                int next;
                if (lastTimestamp != -1L) {
                    // Multiplying before dividing keeps precision in integer math: a timestamp of
                    // 800 gives 12000 / 80 = 150, while 100 gives 1500 / 80 = 18 with the fraction
                    // dropped.
                    long duration = lastTimestamp * 15L / 80L;
                    // This rebuild passes positions before velocities, the reverse of the
                    // constructor and of the startTime branch.
                    buffer.task = new FloatArrayTween(duration, buffer.positions, buffer.velocities);
                    int guard = guardState;
                    // Reduces to guard + 0x79 + 1; the shared decrement below then brings
                    // checkState to (guard + 121) % 128.
                    next = ((guard ^ 0x79 | guard & 0x79) << 1) - ~-(guard & ~0x79 | ~guard & 0x79);
                } else {
                    buffer.task = new FloatArrayTween(buffer.fallbackTime, buffer.positions, buffer.velocities);
                    int guard = guardState;
                    // The or plus the and equals guard + 0x6c, so after the decrement checkState
                    // is (guard + 107) % 128.
                    next = (guard | 0x6c) + (guard & 0x6c);
                }
                next--;
                checkState = next % 128;
                // The task is handed to Interpolator2 right after it is assigned, so the runner
                // gets the task just built.
                Object[] startArgs = {buffer.task};
                // Four ConfigValue.nextRandom values are drawn in the order first, second, third,
                // then the inline one, and are passed as second, fourth, the key pair, the args,
                // third, first.
                int first = ConfigValue.nextRandom();
                int second = ConfigValue.nextRandom();
                int third = ConfigValue.nextRandom();
                Interpolator2.dispatch(second, ConfigValue.nextRandom(), -1807234361, 1807234362, startArgs, third, first);
                guardState = (checkState + 115) % 128;
                return null;
            }
            return readValues(args);
        }
        Object[] startArgs = new Object[1];
        SampleBuffer buffer = (SampleBuffer) args[0];
        // The chained assignment stores the same new tween in the field and in startArgs, so the
        // runner and later readValues calls see one object.
        startArgs[0] = buffer.task = new FloatArrayTween(buffer.startTime, buffer.velocities, buffer.positions);
        int first = ConfigValue.nextRandom();
        int second = ConfigValue.nextRandom();
        int third = ConfigValue.nextRandom();
        Interpolator2.dispatch(second, ConfigValue.nextRandom(), -1807234361, 1807234362, startArgs, third, first);
        int guard = guardState;
        int common = guard & 0x65;
        int exclusive = (guard | 0x65) & ~common;
        int carry = common << 1;
        // exclusive is guard ^ 0x65 and carry holds the shifted common bits, so the sum is guard +
        // 0x65 and checkState becomes (guard + 101) % 128.
        checkState = ((exclusive ^ carry) + ((exclusive & carry) << 1)) % 128;
        return null;
    }

    private static Object applyTimestamp(Object[] args) {
        SampleBuffer buffer = (SampleBuffer) args[0];
        // Number.longValue accepts the Long boxed by setTimestamp; an args[1] that is not numeric
        // fails the cast with ClassCastException.
        long timestamp = ((Number) args[1]).longValue();
        int check = checkState;
        // (check & 0x2d) + (check | 0x2d) equals check + 45; with check 0, guardState becomes 45.
        int guard = ((check & 0x2d) + (check | 0x2d)) % 128;
        guardState = guard;
        // The timestamp is stored before the parity test, so it is kept even when the call then
        // throws.
        buffer.lastTimestamp = timestamp;
        // Reduces to guard + 0x49; with guard 45, next is 118, which is even, so the call returns
        // normally.
        int next = (guard ^ 0x49) - ~((guard & 0x49) << 1) - 1;
        checkState = next % 128;
        if (next % 2 != 0) {
            // throw null raises a NullPointerException.
            throw null;
        }
        return null;
    }

    /**
     * Passes the current task to Interpolator2. The branch condition mixes a free-memory sample
     * with this buffer's identity hash.
     */
    private static Object readValues(Object[] args) {
        // Only valueArgs and the four random draws reach the Interpolator2 call; the seed and hash
        // arithmetic below feeds the comparison alone.
        Object[] valueArgs = new Object[1];
        SampleBuffer buffer = (SampleBuffer) args[0];
        int seed = FpsRangeHelper.sampleFreeMemory();
        int notSeed = ~seed;
        int seedMix = 0xe93211bc & notSeed | ~notSeed & 0x16cdee43;
        int seedLow = notSeed & 0x16cdee43;
        int seedOr = seedMix ^ seedLow | seedMix & seedLow;
        int seedOrInv = ~seedOr;
        int seedCleared = (seedOr | seedOrInv) & seedOrInv;
        int seedScaled = -126226836 - ~-~((seedCleared & 0xb6dfefff | 0x49201000 & ~seedCleared | seedCleared & 0x49201000) * -108);
        int seedTerm = ~seedScaled + (seedScaled << 1);
        int maskedSeed = ~(0xa09263fd ^ seed | seed & 0xa09263fd);
        int maskedXor = maskedSeed & ~0x806241 | ~maskedSeed & 0x806241;
        int maskedAnd = maskedSeed & 0x806241;
        int maskedOr = maskedAnd ^ maskedXor | maskedAnd & maskedXor;
        int seedComplement = (notSeed | seed) & notSeed;
        int complementAnd = seedComplement & 0x5f6d9c02;
        int complementXor = (seedComplement | 0x5f6d9c02) & ~complementAnd;
        int complementNor = ~(complementXor ^ complementAnd | complementXor & complementAnd);
        int crossXor = ~complementNor & maskedOr | ~maskedOr & complementNor;
        int crossAnd = maskedOr & complementNor;
        int crossTerm = -~((crossAnd ^ crossXor | crossAnd & crossXor) * 54);
        int leftSum = ((seedTerm | crossTerm) << 1) - (seedTerm ^ crossTerm) - 1;
        int blended = notSeed & 0x806241 | seed & ~0x806241;
        int seedBits = seed & 0x806241;
        int blendTerm = (seedBits ^ blended | seedBits & blended) * 54;
        int leftCommon = leftSum & blendTerm;
        int leftDiff = -((blendTerm | leftSum) & ~leftCommon);
        // identityHashCode ties the branch test to this object, so two buffers with equal contents
        // can take different branches.
        int hash = System.identityHashCode(buffer);
        int hashLow = hash & 0xd2fece0f;
        int hashOr = ~hashLow & (hash | 0xd2fece0f) | hashLow;
        int hashOrInv = ~hashOr;
        int hashCleared = (hashOr | hashOrInv) & hashOrInv;
        int hashFlip = ~hashCleared & 0x25000070 | 0xdaffff8f & hashCleared;
        int hashFlipAnd = hashCleared & 0x25000070;
        int hashScaled = (hashFlipAnd ^ hashFlip | hashFlipAnd & hashFlip) * -814;
        int scaledOr = (hashScaled | 0xb0fc632d) << 1;
        int scaledXor = -(hashScaled ^ 0xb0fc632d);
        int notHash = ~hash;
        int hashComplement = (notHash | hash) & notHash;
        int invXor = hashComplement ^ 0x589dff81;
        int invAnd = hashComplement & 0x589dff81;
        int invNor = ~(invAnd ^ invXor | invAnd & invXor);
        int norAnd = invNor & 0x509cce01;
        int norXor = (invNor | 0x509cce01) & ~norAnd;
        int norOr = norXor ^ norAnd | norXor & norAnd;
        int hashHigh = hash & 0x2d0131f0;
        int hashSplit = 0xd2fece0f & notHash | hashHigh;
        int splitNor = ~(hashSplit ^ hashLow | hashSplit & hashLow);
        int pairAnd = norOr & splitNor;
        int pairXor = (splitNor | norOr) & ~pairAnd;
        int rightFirst = ((scaledOr | scaledXor) << 1) - (scaledXor ^ scaledOr) - ~((pairXor ^ pairAnd | pairXor & pairAnd) * 407) - 1;
        int highXor = ~hashHigh & (hash | 0x2d0131f0);
        int highNor = ~(highXor ^ hashHigh | hashHigh & highXor);
        int highFlip = ~highNor & 0x509cce01 | 0xaf6331fe & highNor;
        int highFlipAnd = highNor & 0x509cce01;
        int highOr = highFlipAnd ^ highFlip | highFlipAnd & highFlip;
        int hashNor = ~(hash ^ 0xa762007e | hash & 0xa762007e);
        int tailAnd = highOr & hashNor;
        int tailXor = (hashNor | highOr) & ~tailAnd;
        int rightSecond = (tailXor ^ tailAnd | tailXor & tailAnd) * 407;
        // valueArgs is filled only after the mixing is done, so it holds the task that is current
        // at this point.
        valueArgs[0] = buffer.task;
        int first = ConfigValue.nextRandom();
        int second = ConfigValue.nextRandom();
        int third = ConfigValue.nextRandom();
        int fourth = ConfigValue.nextRandom();
        // Both branches make the same Interpolator2 call on the current task. Only the second
        // returns its result.
        if (((leftSum ^ blendTerm | leftCommon) << 1) - ~leftDiff - 1 > (rightFirst & rightSecond) + (rightSecond | rightFirst)) {
            float[] values = (float[]) Interpolator2.dispatch(second, fourth, -1863319478, 1863319478, valueArgs, third, first);
            // The values from the call above are dropped before the NullPointerException that
            // throw null raises.
            throw null;
        }
        return (float[]) Interpolator2.dispatch(second, fourth, -1863319478, 1863319478, valueArgs, third, first);
    }
}
