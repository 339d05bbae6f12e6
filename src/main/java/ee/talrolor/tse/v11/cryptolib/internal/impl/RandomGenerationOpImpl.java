/*
 * Supplies SHA1PRNG SecureRandom instances, random byte arrays and 8-byte nonces, and a
 * statistical self-test of the generator. getRandom builds a new SecureRandom on each call, and
 * generateRandomBytes and generateRandomNonce draw from such a fresh instance. testCSPRNGQuality
 * takes one generator and, loopCount times, turns 2500 random bytes into 20000 bits. It runs
 * monobit, poker, runs and long-runs checks on each sample and tallies passes and failures in four
 * TestResult objects. recordRun keeps the per-sample counts of runs, keyed by run type and length.
 */
package ee.talrolor.tse.v11.cryptolib.internal.impl;

import android.text.TextUtils;

import ee.talrolor.tse.v11.cryptolib.internal.inter.RandomGenerationOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.util.Run;
import ee.talrolor.tse.v11.cryptolib.internal.util.Util;
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.HashMap;
import java.util.Random;

public final class RandomGenerationOpImpl implements RandomGenerationOpInternal {
    /**
     * We don't support cloning
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * @return a SHA1PRNG SecureRandom instance
     */
    @Override
    public final SecureRandom getRandom() {
        SecureRandom secureRandom;
        try {
            // Lookup failures of any kind become code 108, and the original stack trace is copied
            // onto the new exception.
            secureRandom = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            CryptoRuntimeException exception = new CryptoRuntimeException(108, e.getMessage());
            exception.setStackTrace(e.getStackTrace());

            throw exception;
        } catch (Exception e) {
            CryptoRuntimeException exception = new CryptoRuntimeException(108, e.getMessage());
            exception.setStackTrace(e.getStackTrace());

            throw exception;
        }

        if (secureRandom == null) {
            throw new CryptoRuntimeException(108, "Failed to create a random number generator for SHA1PRNG");
        } else {
            return secureRandom;
        }
    }

    /**
     * @param length the byte length of the random sequence
     * @return the random sequence generated
     */
    @Override
    public final byte[] generateRandomBytes(final int length) {
        // A length of zero gives an empty array, and a negative length makes Java throw
        // NegativeArraySizeException before any bytes are drawn.
        byte[] randomBytes = new byte[length];
        getRandom().nextBytes(randomBytes);
        return randomBytes;
    }

    /**
     * @return a nonce of 8 random bytes
     */
    @Override
    public final byte[] generateRandomNonce() {
        // Eight bytes give 64 random bits, drawn from a freshly created generator like every call
        // of generateRandomBytes.
        return generateRandomBytes(8);
    }

    @Override
    public final TestResult[] testCSPRNGQuality(int loopCount) {
        // Zero or negative counts are rejected with code 118 before any work is done.
        if (loopCount <= 0) {
            throw new CryptoRuntimeException(118, "Parameter loopCount can't be smaller than 1!");
        } else {
            // The indexes are fixed: 0 monobit, 1 poker, 2 runs, 3 long runs. Their counts build
            // up over all loop passes, so each result ends with success plus fail equal to
            // loopCount.
            TestResult[] quality = new TestResult[]{(new TestResult("FIPS 140-1 Monobit test")),(new TestResult("FIPS 140-1 Poker test")), (new TestResult("FIPS 140-1 Runs test")), (new TestResult("FIPS 140-1 Long Runs test"))};
            // A single generator serves every pass.
            Random rand = getRandom();

            for(int i = 0; i < loopCount; ++i) {
                // N restarts at 0 and is raised once per pass, so each pass draws ceil(1 * 2500) =
                // 2500 bytes, exactly 20000 bits.
                double N = 0.0;
                int failPokerTest;
                // Thread.interrupted() also clears the thread's interrupt flag, and the pass ends
                // with code 121.
                if (Thread.interrupted()) {
                    failPokerTest = 121;
                    String failMonobitTest = "Execution was interrupted";
                    throw new CryptoRuntimeException(failPokerTest, failMonobitTest);
                } else if (rand == null) {
                    failPokerTest = 100;
                    String failMonobitTest2 = "The parameter SecureRandom can't be null!";
                    throw new CryptoRuntimeException(failPokerTest, failMonobitTest2);
                } else {
                    ++N;
                    // failPokerTest, which first held an error code, now holds the byte count.
                    failPokerTest = (int)Math.ceil(N * 2500.0);
                    byte[] byteSequence = new byte[failPokerTest];
                    rand.nextBytes(byteSequence);
                    boolean[] bitSequence = new boolean[20000];
                    int bitSequenceIterator = 0;
                    fillBits:
                    for(int j = 0; j < failPokerTest; ++j) {
                        byte b = byteSequence[j];

                        for(int k = 0; k < 8; ++k) {
                            // Bits are read least significant first. For k = 7 the mask is (byte)
                            // 0x80 = -128, and sign extension still makes the AND nonzero only
                            // when bit 7 of b is set.
                            byte bMasked = (byte)(1 << k);
                            bitSequence[bitSequenceIterator] = (bMasked & b) != 0;
                            ++bitSequenceIterator;
                            // 2500 bytes give exactly 20000 bits, so this break happens on the
                            // very last bit.
                            if (bitSequenceIterator >= bitSequence.length) {
                                break fillBits;
                            }
                        }
                    }

                    /* 1. Monobit test */
                    int s = 0;

                    for(int bitIndex = 0; bitIndex < 20000; ++bitIndex) {
                        if (bitSequence[bitIndex]) {
                            ++s;
                        }
                    }
                    // s is the number of one bits, and the test passes only for 9655..10345.
                    if (9654 < s && s < 10346) {
                        quality[0].incrementSuccessCount();
                    } else {
                        quality[0].incrementFailCount();
                    }

                    /* Part 2. Poker test according to FIPS 140-1 */
                    final double n = 20000;
                    final int m = 4;
                    final double s_01 = Math.pow(2.0, (double)m);
                    final double k = (n / m);
                    // With m = 4, k = 5000 and 5 * 2^4 = 80, so this check holds for these
                    // constants.
                    if (! (k >= 5 * (Math.pow(2.0, (double) m)))) {
                        throw new CryptoRuntimeException(120, "We are no fulfilling the requirement of k >= 5 * (2^m)");
                    }
                    final HashMap<String, Integer> sequenceIdToCount = new HashMap<>();
                    // The 20000 bits form 5000 four-bit groups, each group's string serving as a
                    // map key. An empty or null string stops the scan.
                    for (int countBitsFrom = 0; countBitsFrom < bitSequence.length; countBitsFrom += m) {
                        String sequence = Util.createStringSequenceFromBooleanArray(bitSequence,countBitsFrom, m, true);
                        if (TextUtils.isEmpty(sequence)) {
                            break;
                        }
                        if (sequenceIdToCount.containsKey(sequence)) {
                            sequenceIdToCount.put(sequence, sequenceIdToCount.get(sequence) + 1);
                        } else {
                            sequenceIdToCount.put(sequence, 1);
                        }
                    }
                    double n_i_averageSquared = 0;
                    for (String str : sequenceIdToCount.keySet()) {
                        n_i_averageSquared += Math.pow(sequenceIdToCount.get(str),2);
                    }
                    // X = (16 / 5000) * sum(n_i^2) - 5000, passing only when 1.03 < X < 57.4.
                    // Example: if all 5000 groups matched, the sum is 25,000,000 and X = 80000 -
                    // 5000 = 75000, a failure.
                    final double x_02 = (double) ((s_01 / k) * n_i_averageSquared - k);
                    if (1.03 < x_02 && x_02 < 57.4) {
                        quality[1].incrementSuccessCount();
                    } else {
                        quality[1].incrementFailCount();
                    }

                    /* 3. Runs test according to FIPS 140-1 */
                    // A run is an uninterrupted sequence of identical bits. A run of length k consists of exactly k identical bits and is bounded before and after with a bit of the opposite value.

                    HashMap<String, Run> currentRuns = new HashMap<>();
                    long currentRunLength = 0;
                    // Setting symbol to the opposite of the first bit makes index 0 open a new
                    // run, and the length-0 guard keeps it from recording an empty run.
                    boolean symbol = !bitSequence[0];
                    for(int runIndex = 0; runIndex < 20000; ++runIndex) {
                        // A bit change closes the previous run, which is stored under its bit
                        // value and length.
                        if (bitSequence[runIndex] != symbol) {
                            if (currentRunLength > 0) {
                                recordRun(currentRuns, symbol, currentRunLength);
                            }
                            currentRunLength = 1;
                            symbol = bitSequence[runIndex];
                        } else {
                            ++currentRunLength;
                        }
                    }

                    // The last run has no following change, so it is recorded here. At least one
                    // run is always stored.
                    if (currentRunLength > 0) {
                        recordRun(currentRuns, symbol, currentRunLength);
                    }

                    // The runs of length 1 to 5 of both bit values must be within the given intervals
                    boolean runsTestPassed =
                            (currentRuns.size() > 0)
                                    && (currentRuns.get(Run.getId(Run.TYPE_GAP, 1L)) != null)
                                    && (currentRuns.get(Run.getId(Run.TYPE_GAP, 1L)).getCount() > 2267) && (currentRuns.get(Run.getId(Run.TYPE_GAP, 1L)).getCount() < 2733)
                                    && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 1L)) != null)
                                    && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 1L)).getCount() > 2267) && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 1L)).getCount() < 2733)
                                    && (currentRuns.get(Run.getId(Run.TYPE_GAP, 2L)) != null)
                                    && (currentRuns.get(Run.getId(Run.TYPE_GAP, 2L)).getCount() > 1079) && (currentRuns.get(Run.getId(Run.TYPE_GAP, 2L)).getCount() < 1421)
                                    && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 2L)) != null)
                                    && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 2L)).getCount() > 1079) && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 2L)).getCount() < 1421)
                                    && (currentRuns.get(Run.getId(Run.TYPE_GAP, 3L)) != null)
                                    && (currentRuns.get(Run.getId(Run.TYPE_GAP, 3L)).getCount() > 502) && (currentRuns.get(Run.getId(Run.TYPE_GAP, 3L)).getCount() < 748)
                                    && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 3L)) != null)
                                    && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 3L)).getCount() > 502) && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 3L)).getCount() < 748)
                                    && (currentRuns.get(Run.getId(Run.TYPE_GAP, 4L)) != null)
                                    && (currentRuns.get(Run.getId(Run.TYPE_GAP, 4L)).getCount() > 223) && (currentRuns.get(Run.getId(Run.TYPE_GAP, 4L)).getCount() < 402)
                                    && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 4L)) != null)
                                    && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 4L)).getCount() > 223) && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 4L)).getCount() < 402)
                                    && (currentRuns.get(Run.getId(Run.TYPE_GAP, 5L)) != null)
                                    && (currentRuns.get(Run.getId(Run.TYPE_GAP, 5L)).getCount() > 90) && (currentRuns.get(Run.getId(Run.TYPE_GAP, 5L)).getCount() < 223)
                                    && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 5L)) != null)
                                    && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 5L)).getCount() > 90) && (currentRuns.get(Run.getId(Run.TYPE_BLOCK, 5L)).getCount() < 223);

                    // The runs of length 6 and more of each bit value are counted together
                    if (runsTestPassed) {
                        // This step is reached only when runs of length 1 to 5 passed. Runs of
                        // length 6 or more are summed per type, and each sum must lie in 91..222.
                        long zeroLongRuns = 0L;
                        long oneLongRuns = 0L;
                        for (Run run : currentRuns.values()) {
                            if (run.getLength() >= 6L && run.getType() == Run.TYPE_GAP) {
                                zeroLongRuns += (long) run.getCount();
                                continue;
                            }
                            if (run.getLength() >= 6L && run.getType() == Run.TYPE_BLOCK) {
                                oneLongRuns += (long) run.getCount();
                            }
                        }
                        runsTestPassed = zeroLongRuns > 90L && oneLongRuns > 90L && zeroLongRuns < 223L && oneLongRuns < 223L;
                    }

                    if (!runsTestPassed) {
                        quality[2].incrementFailCount();
                    } else {
                        quality[2].incrementSuccessCount();
                    }


                    /* Fourth test -
                 The long runs test according to FIPS 140-1
                 No run may be 34 bits or longer
                  */
                    Collection<Run> runs = currentRuns.values();
                    // The size check always holds here, so the test passes exactly when no run
                    // reaches 34 bits.
                    final boolean longRunsTestPassed = runs.size() > 0 && !runs.stream().anyMatch(run -> run.getLength() >= 34);
                    if (longRunsTestPassed) {
                        quality[3].incrementSuccessCount();
                    } else {
                        quality[3].incrementFailCount();
                    }
                }
            }
            return quality;
        }
    }

    /**
     * Adds one to the count for this type and length, or stores a new Run with count 1. Later
     * lookups find it only because run.getId() is used as the key that Run.getId(isTrueOne,
     * length) is compared against.
     */
    private static void recordRun(HashMap<String, Run> runs, boolean isTrueOne, long length) {
        Run run = runs.get(Run.getId(isTrueOne, length));
        if (run != null) {
            run.incrementCount();
        } else {
            run = new Run(isTrueOne, length, 1);
            runs.put(run.getId(), run);
        }
    }
}
