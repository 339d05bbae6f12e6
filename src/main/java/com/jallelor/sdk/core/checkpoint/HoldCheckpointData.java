/*
 * Immutable record of six hold-checkpoint measurements: frame count, best frame number, maximum
 * and final queue size, and first and best frame scores, all set once by the constructor. Every
 * public accessor, equals, hashCode and toString puts the instance into an argument array (equals
 * adds the other object) and calls dispatch with a fixed key pair and fresh seeds from
 * AbstractHandler.nextSeed. dispatch reaches an inline case or a private helper that reads,
 * compares or hashes the fields. Each path also rewrites the two static counters, and several
 * helpers throw when a counter sum has a given parity, so the counter values left by earlier calls
 * decide whether a later call returns.
 */
package com.jallelor.sdk.core.checkpoint;

import com.jallelor.sdk.core.device.AbstractHandler;

public final class HoldCheckpointData {
    /**
     * Fields are final and written only by the constructor; equality and hashing visit them in the
     * order numberFrames, bestFrameNumber, maximumQueueSize, finalQueueSize, firstFrameScore,
     * bestFrameScore.
     */
    private final int maximumQueueSize;
    private final int numberFrames;
    private final int finalQueueSize;
    private final int bestFrameNumber;
    private final double firstFrameScore;
    private final double bestFrameScore;

    // Counters kept in step by every member; their parity guards the throw paths.
    private static int primaryCounter = 1;
    /**
     * Defaults to 0, so the first call sees primaryCounter 1 and secondaryCounter 0.
     */
    private static int secondaryCounter;

    // Picks the member to run from key and keyOffset; the noise values only enter terms that cancel out.
    public static Object dispatch(int noise1, Object[] args, int key, int noise2, int noise3, int keyOffset, int noise4) {
        int notNoise4 = ~noise4;
        int termA = ~(notNoise4 | key) | ~(keyOffset | key);
        int termB = keyOffset | noise4;
        int termC = ~(noise4 | ~key) | ~(notNoise4 | ~keyOffset) | ~termB;
        int sum = keyOffset + key + noise2 + 1350191703 * noise1 + -44904237 * noise3;
        int sumSquared = sum * sum;
        int mix = keyOffset * 1657715387 + 2046152777 + 1657715387 * key + termA * -918 + termB * 918 + termC * 918
                + 1657716305 * noise2 + 1507858311 * noise1 + 1845144771 * noise3 + 155058176 * sumSquared;
        // Each public method's key pair must reach a case whose result fits the cast that method
        // applies, or the cast throws ClassCastException.
        switch (keyOffset * -560584373 - 948043776 + key * -560584373 + termA * -826660534 + termB * 826660534
                + termC * 826660534 + noise2 * 266076160 + noise1 * -71041024 + noise3 * -766246912
                + sumSquared * 1339949056 + mix * mix * 417464320) {
            case 1:
                {
                    HoldCheckpointData data = (HoldCheckpointData) args[0];
                    // Yields e.g. "HoldCheckpointData(numberFrames=3, bestFrameNumber=1,
                    // maximumQueueSize=8, finalQueueSize=2, firstFrameScore=0.5,
                    // bestFrameScore=0.9)", with the fields in equality order, not declaration
                    // order.
                    StringBuilder stringBuilder = new StringBuilder("HoldCheckpointData(numberFrames=");
                    stringBuilder.append(data.numberFrames);
                    stringBuilder.append(", bestFrameNumber=");
                    stringBuilder.append(data.bestFrameNumber);
                    stringBuilder.append(", maximumQueueSize=");
                    stringBuilder.append(data.maximumQueueSize);
                    stringBuilder.append(", finalQueueSize=");
                    stringBuilder.append(data.finalQueueSize);
                    stringBuilder.append(", firstFrameScore=");
                    stringBuilder.append(data.firstFrameScore);
                    stringBuilder.append(", bestFrameScore=");
                    stringBuilder.append(data.bestFrameScore);
                    stringBuilder.append(')');
                    String text = stringBuilder.toString();
                    int state = secondaryCounter;
                    int overlap = state & 0x5d;
                    // This equals secondaryCounter + 0x5d, since (a|b)&~(a&b) is a^b and a^b plus
                    // twice a&b is a+b; the additions in this class use such identities, e.g.
                    // (a&b)+(a|b) and 2*(a|b)-(a^b) also equal a+b.
                    primaryCounter = (((state | 0x5d) & ~overlap) + (overlap << 1)) % 128;
                    return text;
                }
            case 2:
                return readMaximumQueueSize(args);
            case 3:
                return compareFields(args);
            case 4:
                {
                    HoldCheckpointData data = (HoldCheckpointData) args[0];
                    int state = secondaryCounter;
                    int overlap = state & 9;
                    primaryCounter = (overlap + (state ^ 9 | overlap)) % 128;
                    double score = data.bestFrameScore;
                    // The first write gave secondaryCounter + 9; this one overwrites it with
                    // secondaryCounter + 25, since doubled plus negated is 2*(s|0x19) - (s^0x19).
                    int overlap2 = state & 0x19;
                    int doubled = (state ^ 0x19 | overlap2) << 1;
                    int negated = -(~overlap2 & (state | 0x19));
                    primaryCounter = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                    return score;
                }
            case 5:
                {
                    HoldCheckpointData data = (HoldCheckpointData) args[0];
                    int state = secondaryCounter;
                    int overlap = state & 0x23;
                    // Sets secondaryCounter + 35, then the write below replaces it with
                    // secondaryCounter + 85.
                    primaryCounter = (((state ^ 0x23 | overlap) << 1) - (~overlap & (state | 0x23))) % 128;
                    int size = data.finalQueueSize;
                    int overlap2 = state & 0x55;
                    int merged = state ^ 0x55 | overlap2;
                    primaryCounter = ((overlap2 & merged) + (merged | overlap2)) % 128;
                    return size;
                }
            case 6:
                {
                    HoldCheckpointData data = (HoldCheckpointData) args[0];
                    int state = secondaryCounter;
                    // Equals secondaryCounter + 61; from the start value 0 this case leaves
                    // primaryCounter 61 and secondaryCounter 118 (61 + 0x39), one of the few
                    // getter paths that writes both counters.
                    int next = (((state | 0x3e) << 1) - (state ^ 0x3e) - 1) % 128;
                    primaryCounter = next;
                    int frame = data.bestFrameNumber;
                    int overlap = next & 0x39;
                    int doubled = (next ^ 0x39 | overlap) << 1;
                    int negated = -(~overlap & (next | 0x39));
                    secondaryCounter = ((doubled ^ negated) + ((negated & doubled) << 1)) % 128;
                    return frame;
                }
            case 7:
                return computeHash(args);
            case 8:
                {
                    HoldCheckpointData data = (HoldCheckpointData) args[0];
                    int state = primaryCounter;
                    // next is primaryCounter + 25 and primaryCounter then becomes next + 3; from
                    // primaryCounter 1 that gives secondaryCounter 26 and primaryCounter 29.
                    int next = ((state & 0x19) + (state | 0x19)) % 128;
                    secondaryCounter = next;
                    int frames = data.numberFrames;
                    int flipped = next ^ 3;
                    int carry = (next & 3) << 1;
                    primaryCounter = ((flipped ^ carry) + ((flipped & carry) << 1)) % 128;
                    return frames;
                }
            default:
                // Any selector value outside 1 to 8 reads firstFrameScore.
                return readFirstFrameScore(args);
        }
    }

    private static Object readMaximumQueueSize(Object[] args) {
        HoldCheckpointData data = (HoldCheckpointData) args[0];
        int state = primaryCounter;
        // next is primaryCounter + 9; from the start value 1, next is 10, which is even, so the
        // size is returned; an odd next throws NullPointerException.
        int next = (state ^ 0xa) + ((state & 0xa) << 1) - 1;
        secondaryCounter = next % 128;
        int size = data.maximumQueueSize;
        if (next % 2 != 0) {
            throw null;
        }
        return size;
    }

    private static Object readFirstFrameScore(Object[] args) {
        HoldCheckpointData data = (HoldCheckpointData) args[0];
        int state = secondaryCounter;
        // Equals secondaryCounter + 15, because ~-x is x - 1; an even result, i.e. an odd
        // secondaryCounter, throws. From secondaryCounter 0: next 15, primaryCounter 15, and
        // secondaryCounter becomes (15 + 0x71) % 128 = 0.
        int next = ((state | 0xf) << 1) - ~-(state ^ 0xf) - 1;
        int reduced = next % 128;
        primaryCounter = reduced;
        if (next % 2 == 0) {
            double score = data.firstFrameScore;
            throw null;
        }
        double score = data.firstFrameScore;
        secondaryCounter = ((reduced & ~0x71 | ~reduced & 0x71) + ((reduced & 0x71) << 1)) % 128;
        return score;
    }

    private static Object computeHash(Object[] args) {
        HoldCheckpointData data = (HoldCheckpointData) args[0];
        int state = secondaryCounter;
        // primaryCounter becomes secondaryCounter + 75, and next below is the same sum again; when
        // secondaryCounter is odd, next is even and the call throws after the hash is built.
        primaryCounter = ((state ^ 0x4b) + ((state & 0x4b) << 1)) % 128;
        // Folds the six fields with multiplier 31 in equality order, using Double.hashCode for the
        // scores so the hash agrees with the Double.compare checks in compareFields.
        int result = Integer.hashCode(data.numberFrames);
        result = result * 31 + Integer.hashCode(data.bestFrameNumber);
        result = result * 31 + Integer.hashCode(data.maximumQueueSize);
        result = result * 31 + Integer.hashCode(data.finalQueueSize);
        int firstScoreHash = Double.hashCode(data.firstFrameScore);
        // the seed only takes part in terms that cancel out
        AbstractHandler.nextSeed();
        result = result * 31 + firstScoreHash;
        result = result * 31 + Double.hashCode(data.bestFrameScore);
        int current = secondaryCounter;
        int flipped = current & ~0x4b | ~current & 0x4b;
        int carry = (current & 0x4b) << 1;
        int next = ((flipped | carry) << 1) - (carry ^ flipped);
        primaryCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    private static Object compareFields(Object[] args) {
        // Order: identity, then type (a null args[1] fails instanceof and takes that branch), then
        // each field in turn, returning FALSE at the first difference; Double.compare treats NaN
        // as equal to NaN and 0.0 as different from -0.0.
        Boolean no = Boolean.FALSE;
        HoldCheckpointData data = (HoldCheckpointData) args[0];
        Boolean yes = Boolean.TRUE;
        Object other = args[1];
        int state = secondaryCounter;
        // next is secondaryCounter + 59.
        int next = (((state | 0x3b) << 1) - (state ^ 0x3b)) % 128;
        primaryCounter = next;
        if (data == other) {
            secondaryCounter = ((next & 0x63) + (next | 0x63)) % 128;
            return yes;
        }
        if (!(other instanceof HoldCheckpointData)) {
            int overlap = state & 0x35;
            // step is state + 53 and sum is state + 90, so an odd state throws
            // NullPointerException instead of returning FALSE.
            int step = (((state ^ 0x35 | overlap) << 1) - ~-(~overlap & (state | 0x35)) - 1) % 128;
            primaryCounter = step;
            int sum = (step ^ 0x25) + ((step & 0x25) << 1);
            secondaryCounter = sum % 128;
            if (sum % 2 != 0) {
                throw null;
            }
            return no;
        }
        HoldCheckpointData that = (HoldCheckpointData) other;
        if (data.numberFrames != that.numberFrames) {
            // The second write wins: primaryCounter ends as state + 9.
            primaryCounter = (state + 7) % 128;
            state += 9;
            primaryCounter = state % 128;
            return no;
        }
        if (data.bestFrameNumber != that.bestFrameNumber) {
            // step is next + 23 and primaryCounter becomes step + 83.
            int step = ((next & 0x18) + (next | 0x18) - 1) % 128;
            secondaryCounter = step;
            int overlap = step & 0x53;
            int merged = step | 0x53;
            primaryCounter = ((overlap ^ merged) + ((merged & overlap) << 1)) % 128;
            return no;
        }
        if (data.maximumQueueSize != that.maximumQueueSize) {
            int overlap = next & 0x3b;
            int step = (((next ^ 0x3b | overlap) << 1) - (~overlap & (next | 0x3b))) % 128;
            secondaryCounter = step;
            int sum = (step ^ 0x70) + ((step & 0x70) << 1);
            // ~sum + 2*sum is sum - 1, so primaryCounter ends as step + 111, where step is next +
            // 59.
            primaryCounter = (~sum + (sum << 1)) % 128;
            return no;
        }
        if (data.finalQueueSize != that.finalQueueSize) {
            primaryCounter = ((state & 0xd) + (state | 0xd)) % 128;
            int flipped = state ^ 0x5f;
            // sum equals state + 95, overriding the state + 13 written just above; an odd state
            // makes it even and throws ArithmeticException.
            int sum = ((state & 0x5f | flipped) << 1) - ~-flipped - 1;
            primaryCounter = sum % 128;
            if (sum % 2 == 0) {
                throw new ArithmeticException();
            }
            return no;
        }
        if (Double.compare(data.firstFrameScore, that.firstFrameScore) != 0) {
            int current = secondaryCounter;
            int doubled = (current | 0x51) << 1;
            int negated = -(current & ~0x51 | ~current & 0x51);
            // step is current + 81 and sum is step + 101; an odd sum throws.
            int step = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
            primaryCounter = step;
            int doubled2 = (step ^ 0x65 | step & 0x65) << 1;
            int negated2 = -(~step & 0x65 | step & ~0x65);
            int sum = (doubled2 ^ negated2) + ((doubled2 & negated2) << 1);
            secondaryCounter = sum % 128;
            if (sum % 2 != 0) {
                throw null;
            }
            return no;
        }
        if (Double.compare(data.bestFrameScore, that.bestFrameScore) != 0) {
            int current = primaryCounter;
            secondaryCounter = ((current & 0x6a) + (current | 0x6a) - 1) % 128;
            // Only this second write survives: secondaryCounter becomes primaryCounter + 117.
            secondaryCounter = ((current ^ 0x75) + ((current & 0x75) << 1)) % 128;
            return no;
        }
        int current = primaryCounter;
        // sum is current + 117; if current is even the sum is odd and ArithmeticException replaces
        // the TRUE result.
        int sum = ((current ^ 0x75 | current & 0x75) << 1) - ~-(current & ~0x75 | ~current & 0x75) - 1;
        secondaryCounter = sum % 128;
        if (sum % 2 != 0) {
            throw new ArithmeticException();
        }
        return yes;
    }

    /**
     * Parameter order differs from field declaration order; values are stored as given, without
     * range checks.
     */
    public HoldCheckpointData(int numberFrames, int bestFrameNumber, int maximumQueueSize, int finalQueueSize, double firstFrameScore, double bestFrameScore) {
        this.numberFrames = numberFrames;
        this.bestFrameNumber = bestFrameNumber;
        this.maximumQueueSize = maximumQueueSize;
        this.finalQueueSize = finalQueueSize;
        this.firstFrameScore = firstFrameScore;
        this.bestFrameScore = bestFrameScore;
    }

    @Override
    public final boolean equals(Object obj) {
        Object[] args = {this, obj};
        // Four seeds are drawn per call, in the order firstSeed, secondSeed, then the two inline
        // nextSeed calls in argument order; key 1676905163 and keyOffset -1676905160 are fixed for
        // this method.
        int firstSeed = AbstractHandler.nextSeed();
        int secondSeed = AbstractHandler.nextSeed();
        return (Boolean) dispatch(AbstractHandler.nextSeed(), args, 1676905163, secondSeed, AbstractHandler.nextSeed(),
                -1676905160, firstSeed);
    }

    public final double getBestFrameScore() {
        Object[] args = {this};
        int firstSeed = AbstractHandler.nextSeed();
        int secondSeed = AbstractHandler.nextSeed();
        return ((Double) dispatch(AbstractHandler.nextSeed(), args, -657129452, secondSeed, AbstractHandler.nextSeed(),
                657129456, firstSeed)).doubleValue();
    }

    public final int getMaximumQueueSize() {
        Object[] args = {this};
        int firstSeed = AbstractHandler.nextSeed();
        int secondSeed = AbstractHandler.nextSeed();
        // Unboxing a non-Integer result would fail at this cast, so this key pair and the case it
        // reaches must stay matched.
        return ((Integer) dispatch(AbstractHandler.nextSeed(), args, -1937371064, secondSeed, AbstractHandler.nextSeed(),
                1937371066, firstSeed)).intValue();
    }

    public final int getNumberFrames() {
        Object[] args = {this};
        int firstSeed = AbstractHandler.nextSeed();
        int secondSeed = AbstractHandler.nextSeed();
        return ((Integer) dispatch(AbstractHandler.nextSeed(), args, 1035375082, secondSeed, AbstractHandler.nextSeed(),
                -1035375074, firstSeed)).intValue();
    }

    public final double getFirstFrameScore() {
        Object[] args = {this};
        int firstSeed = AbstractHandler.nextSeed();
        int secondSeed = AbstractHandler.nextSeed();
        return ((Double) dispatch(AbstractHandler.nextSeed(), args, 1492018079, secondSeed, AbstractHandler.nextSeed(),
                -1492018079, firstSeed)).doubleValue();
    }

    @Override
    public final int hashCode() {
        Object[] args = {this};
        int firstSeed = AbstractHandler.nextSeed();
        int secondSeed = AbstractHandler.nextSeed();
        // The key pair is fixed per method, and keyOffset is always near the negation of key;
        // changing either one can send the call to another case.
        return ((Integer) dispatch(AbstractHandler.nextSeed(), args, 968231004, secondSeed, AbstractHandler.nextSeed(),
                -968230997, firstSeed)).intValue();
    }

    public final int getFinalQueueSize() {
        Object[] args = {this};
        int firstSeed = AbstractHandler.nextSeed();
        int secondSeed = AbstractHandler.nextSeed();
        return ((Integer) dispatch(AbstractHandler.nextSeed(), args, -833128235, secondSeed, AbstractHandler.nextSeed(),
                833128240, firstSeed)).intValue();
    }

    public final int getBestFrameNumber() {
        Object[] args = {this};
        int firstSeed = AbstractHandler.nextSeed();
        int secondSeed = AbstractHandler.nextSeed();
        return ((Integer) dispatch(AbstractHandler.nextSeed(), args, 1718137939, secondSeed, AbstractHandler.nextSeed(),
                -1718137933, firstSeed)).intValue();
    }

    @Override
    public final String toString() {
        Object[] args = {this};
        int firstSeed = AbstractHandler.nextSeed();
        int secondSeed = AbstractHandler.nextSeed();
        return (String) dispatch(AbstractHandler.nextSeed(), args, -1884053725, secondSeed, AbstractHandler.nextSeed(),
                1884053726, firstSeed);
    }
}
