/*
 * Picks an auto-exposure target frame-rate range for a camera from its characteristics. Every
 * entry point goes through dispatch, which computes a selector from a key pair and salts and
 * routes to computeTargetFps, selectRange or the characteristics path. That path re-enters
 * dispatch twice: first to turn the first advertised range's lower bound into a target fps, then
 * to pick the range for that fps. Two static counters, flowState and flowParity, are rewritten
 * modulo 128 at most steps, and their parity decides several branches, so all calls share that
 * state.
 */
package com.jallelor.sdk.core.camera;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Range;

import com.jallelor.sdk.core.network.model.proto.ClientLuxOuterClass;

public final class FpsRangeHelper {
    /**
     * Counters reduced modulo 128; a method reads one and writes the other, and their parity picks
     * thresholds and throw branches elsewhere in the class.
     */
    private static int flowState = 1;
    private static int flowParity;
    /**
     * callCount and cachedFreeMemory back the throttled read in sampleFreeMemory.
     */
    public static int callCount;
    public static int cachedFreeMemory;

    // Routes to one of the helpers below by a selector computed from the key arguments.
    public static Object dispatch(int key, int salt1, int salt2, Object[] args, int salt3, int keyComplement, int salt4) {
        // The terms mix key, keyComplement and salt3 with bitwise operations; the callers in this
        // class pass key pairs that sum to 0, 1 or 2, with CPU-time samples as the salts.
        int term6 = ~keyComplement;
        int term7 = ~(key | keyComplement);
        int term8 = ~(~key | term6) | term7 | ~(key | salt3);
        int term9 = term6 | key;
        int term10 = ~(~salt3 | key) | term7;
        int term11 = key + keyComplement + salt2 + 111814883 * salt4 + 1975835455 * salt1;
        int term12 = term11 * term11;
        int term13 = 961080817 * key - 60187382 + 961079119 * keyComplement + term8 * 566 + term9 * -1132 + term10 * 566
                + 961079685 * salt2 + 1618335983 * salt4 + 193609403 * salt1 + 1988296704 * term12;
        int selector = key * -1960851331 - 1583611904 + keyComplement * 47848387 + term8 * -2101222338 + term9 * -92522620
                + term10 * -2101222338 + salt2 * -2053373952 + salt4 * -648806400 + salt1 * 1432616960
                + term12 * 442957824 + term13 * term13 * 176226304;
        // Selector 1 goes to computeTargetFps, 2 goes to selectRange, and any other value treats
        // args[0] as CameraCharacteristics.
        if (selector != 1) {
            if (selector != 2) {
                Object[] rangeArgs = new Object[2];
                Object[] fpsArgs = new Object[2];
                CameraCharacteristics characteristics = (CameraCharacteristics) args[0];
                int state = flowParity;
                // flowState is derived from flowParity on entry and flowParity from flowState
                // before returning, so this path leaves both counters changed.
                flowState = ((state & ~0x13 | ~state & 0x13) + ((state & 0x13) << 1)) % 128;
                // A null result or an empty array makes ranges[0] throw, so this path needs at
                // least one advertised range.
                Range[] ranges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                // fpsArgs has the (value, default) shape that computeTargetFps reads: the first
                // range's lower bound is the value and 30 is the default.
                fpsArgs[0] = ((Integer) ranges[0].getLower()).intValue();
                fpsArgs[1] = 30;
                rangeArgs[0] = ranges;
                int noise1 = ClientLuxOuterClass.sampleCpuTime();
                int noise2 = ClientLuxOuterClass.sampleCpuTime();
                int noise3 = ClientLuxOuterClass.sampleCpuTime();
                // This key pair sums to 1, and the Integer result becomes the target fps stored in
                // rangeArgs[1].
                rangeArgs[1] = ((Integer) dispatch(1674508489, ClientLuxOuterClass.sampleCpuTime(), noise2, fpsArgs, noise1,
                        -1674508488, noise3)).intValue();
                int noise4 = ClientLuxOuterClass.sampleCpuTime();
                int noise5 = ClientLuxOuterClass.sampleCpuTime();
                int noise6 = ClientLuxOuterClass.sampleCpuTime();
                // This key pair sums to 2 and is passed (ranges, fps), the shape that selectRange
                // reads.
                Range range = (Range) dispatch(-884400485, ClientLuxOuterClass.sampleCpuTime(), noise5, rangeArgs, noise4,
                        884400487, noise6);
                int next = flowState;
                int masked = next & 0x77;
                flowParity = (masked + (next ^ 0x77 | masked)) % 128;
                return range;
            }
            return selectRange(args);
        }
        return computeTargetFps(args);
    }

    // Returns the range whose upper bound equals the target fps, or else a nearby one.
    private static Object selectRange(Object[] args) {
        // Trace with ranges [15,15] and [15,30] and target 30: the first range seeds range, and
        // the second matches exactly and is returned, as long as no parity check on the way
        // throws.
        int index = 0;
        Range[] ranges = (Range[]) args[0];
        // args[1] may be any Number; only its int value is compared with each upper bound.
        int targetFps = ((Number) args[1]).intValue();
        int state = flowParity;
        flowState = ((state & 0x66) + (state | 0x66) - 1) % 128;
        int length = ranges.length;
        int term2 = state ^ 0x5b;
        int term3 = (state & 0x5b) << 1;
        int term4 = (term2 & term3) + (term3 | term2);
        flowState = term4 % 128;
        if (term4 % 2 == 0) {
            int term5 = 3 / 2;
        }
        Range range = null;
        // Each pass either returns an exact match or may update range, the best candidate found so
        // far.
        while (index < length) {
            int step = flowParity + 21;
            flowState = step % 128;
            // This throws when flowParity + 21 is even, that is, whenever flowParity is odd at
            // this point.
            if (step % 2 == 0) {
                Integer upper = (Integer) ranges[index].getUpper();
                throw new ArithmeticException();
            }
            Range candidate = ranges[index];
            // An exact upper-bound match ends the search at once, and later ranges are not
            // examined.
            if (((Integer) candidate.getUpper()).intValue() == targetFps) {
                int current = flowParity;
                int term7 = current & 0x35;
                int term8 = term7 - ~(current ^ 0x35 | term7) - 1;
                flowState = term8 % 128;
                if (term8 % 2 == 0) {
                    throw new ArithmeticException();
                }
                int term9 = -2 - ~((current ^ 0x54) + ((current & 0x54) << 1));
                flowState = term9 % 128;
                if (term9 % 2 == 0) {
                    throw null;
                }
                return candidate;
            }
            choose: {
                // The first non-matching candidate seeds range, so the comparisons below always
                // have a current range to compare against.
                if (range == null) {
                    int current = flowParity;
                    int term7 = current & 0x6f;
                    int term8 = ((current ^ 0x6f | term7) << 1) - ~-((current | 0x6f) & ~term7) - 1;
                    flowState = term8 % 128;
                    if (term8 % 2 == 0) {
                        throw new ArithmeticException();
                    }
                    range = candidate;
                } else {
                    // For a candidate above the target, once the bitwise guard passes, a current
                    // range below the target is kept: break leaves range unchanged.
                    if (((Integer) candidate.getUpper()).intValue() > targetFps) {
                        int term6 = ~targetFps;
                        int term7 = (term6 | targetFps) & term6;
                        int term8 = ~term7 & 0xca0a9618 | term7 & 0x35f569e7;
                        int term9 = term7 & 0xca0a9618;
                        int term10 = ~(term9 ^ term8 | term9 & term8);
                        int term11 = 0x77fff9ef & term10 | ~term10 & 0x88000610;
                        int term12 = term10 & 0x88000610;
                        int term13 = term12 ^ term11 | term12 & term11;
                        int term14 = term6 & 0x35f569e7 | targetFps & 0xca0a9618;
                        int term15 = 0x35f569e7 & targetFps;
                        int term16 = ~(term14 ^ term15 | term14 & term15);
                        int term17 = ~term16 & term13 | ~term13 & term16;
                        int term18 = term13 & term16;
                        int term19 = (term18 ^ term17 | term18 & term17) * -338 + 1695320185;
                        int term20 = term19 & 0xe93128be;
                        int term21 = term19 ^ 0xe93128be | term20;
                        int term22 = ((term20 | term21) << 1) - (term21 ^ term20);
                        int term23 = ~(term6 | 0xca0a9618);
                        int term24 = term6 & 0xbdf56ff7 | 0x420a9008 & targetFps;
                        int term25 = 0xbdf56ff7 & targetFps;
                        int term26 = ~(term25 ^ term24 | term25 & term24);
                        int term27 = term23 ^ term26;
                        int term28 = term23 & term26;
                        int term29 = -~((term28 ^ term27 | term28 & term27) * 338);
                        int term30 = term6 & 0x5890de2b;
                        int term31 = (0x5890de2b | term6) & ~term30 | term30;
                        int term32 = ~term31;
                        int term33 = (term31 | term32) & term32;
                        int term34 = term6 & ~0x800821 | 0x800821 & targetFps;
                        int term35 = ~0x800821 & targetFps;
                        int term36 = ~(term35 ^ term34 | term35 & term34);
                        int term37 = (term33 ^ term36 | term33 & term36) * -831;
                        int term38 = term37 ^ 0x762e509c;
                        int term39 = (term37 & 0x762e509c | term38) << 1;
                        int term40 = -term38;
                        int term41 = (term39 ^ term40) + ((term39 & term40) << 1);
                        int term42 = term6 & 0x5ddcdeaf | 0xa2232150 & targetFps;
                        int term43 = 0x5ddcdeaf & targetFps;
                        int term44 = term43 ^ term42 | term43 & term42;
                        int term45 = ~term44;
                        int term46 = ((term44 | term45) & term45) * -1662;
                        int term47 = (term41 | term46) << 1;
                        int term48 = -(~term46 & term41 | ~term41 & term46);
                        int term49 = (term47 & term48) + (term48 | term47);
                        int term50 = term6 & 0xa2a32971;
                        int term51 = (term6 | 0xa2a32971) & ~term50;
                        int term52 = term51 ^ term50 | term51 & term50;
                        int term53 = ~term52;
                        int term54 = (term52 | term53) & term53;
                        int term55 = 0x5d5cd68e ^ targetFps;
                        int term56 = 0x5d5cd68e & targetFps;
                        int term57 = ~(term55 ^ term56 | term56 & term55);
                        int term58 = term54 ^ term57;
                        int term59 = term54 & term57;
                        int term60 = term59 ^ term58 | term59 & term58;
                        int term61 = 0xa76f21d4 ^ targetFps;
                        int term62 = 0xa76f21d4 & targetFps;
                        int term63 = ~(term61 ^ term62 | term62 & term61);
                        int term64 = (term60 ^ term63 | term60 & term63) * 831;
                        int term65 = term49 & term64;
                        int term66 = (term64 | term49) & ~term65;
                        int term67 = term65 << 1;
                        if (((term22 | term29) << 1) - (term29 ^ term22) - 1 > ((term66 | term67) << 1) - (term66 ^ term67)) {
                            Integer upper = (Integer) range.getUpper();
                            throw new ArithmeticException();
                        }
                        if (((Integer) range.getUpper()).intValue() < targetFps) {
                            break choose;
                        }
                    }
                    // For a candidate below the target while the current range is above it, the
                    // candidate replaces the current range and the distance comparison is skipped.
                    if (((Integer) candidate.getUpper()).intValue() < targetFps) {
                        int current = flowState;
                        int term7 = current & 0x67;
                        int term8 = (current | 0x67) & ~term7;
                        int term9 = term7 << 1;
                        flowParity = ((term8 ^ term9) + ((term8 & term9) << 1)) % 128;
                        if (((Integer) range.getUpper()).intValue() > targetFps) {
                            int next = flowState;
                            int term11 = (next & ~0x69 | ~next & 0x69) - ~((next & 0x69) << 1) - 1;
                            flowParity = term11 % 128;
                            if (term11 % 2 != 0) {
                                throw new ArithmeticException();
                            }
                            range = candidate;
                            break choose;
                        }
                    }
                    // The left side of the distance test combines the negated candidate upper
                    // bound, targetFps and a CPU-time sample; if its magnitude is smaller than the
                    // current range's distance, the candidate becomes the new range.
                    int negatedUpper = -((Integer) candidate.getUpper()).intValue();
                    int noise = ClientLuxOuterClass.sampleCpuTime();
                    int term7 = -2 - ~(negatedUpper * -743 - ~(targetFps * -743));
                    int term8 = negatedUpper & targetFps;
                    int term9 = ~term8 & (negatedUpper | targetFps);
                    int term10 = ~(term9 ^ term8 | term9 & term8);
                    int term11 = ~noise;
                    int term12 = ~negatedUpper;
                    int term13 = negatedUpper & term11 | term12 & noise;
                    int term14 = negatedUpper & noise;
                    int term15 = term13 ^ term14 | term13 & term14;
                    int term16 = ~term15;
                    int term17 = term16 & (term15 | term16);
                    int term18 = term17 ^ term10 | term17 & term10;
                    int term19 = targetFps & noise;
                    int term20 = ~term19 & (targetFps | noise);
                    int term21 = ~(term19 & term20 | term19 ^ term20);
                    int term22 = -~((term18 ^ term21 | term18 & term21) * -744);
                    int term23 = (term7 & term22) + (term22 | term7) - 1;
                    int term24 = ~targetFps;
                    int term25 = term12 & term24;
                    int term26 = (term24 | term12) & ~term25;
                    int term27 = ~(term26 ^ term25 | term26 & term25);
                    int term28 = term11 ^ term27;
                    int term29 = term27 & term11;
                    int term30 = (term29 ^ term28 | term29 & term28) * 744;
                    int term31 = term23 & term30;
                    int term32 = term30 ^ term23 | term31;
                    int term33 = ((term31 | term32) << 1) - (term32 ^ term31);
                    int term34 = negatedUpper ^ targetFps | term8;
                    int term35 = term34 ^ noise;
                    int term36 = term34 & noise;
                    int term37 = (term36 ^ term35 | term36 & term35) * 744;
                    int term38 = term33 & term37;
                    int term39 = term37 ^ term33 | term38;
                    // term40 is 1 - upper, and -2 - ~y equals y - 1, so the right side reduces to
                    // |targetFps - current upper|; for example, target 30 and upper 24 give 6.
                    int term40 = -~-((Integer) range.getUpper()).intValue();
                    if (Math.abs((term38 ^ term39) + ((term39 & term38) << 1))
                            < Math.abs(-2 - ~((targetFps ^ term40) + ((term40 & targetFps) << 1)))) {
                        // This throws when flowParity + 111 is even, that is, when flowParity is
                        // odd.
                        int step2 = flowParity + 111;
                        int next = step2 % 128;
                        flowState = next;
                        if (step2 % 2 == 0) {
                            throw new ArithmeticException();
                        }
                        flowParity = (((next ^ 0x6d | next & 0x6d) << 1) - ~-(next & ~0x6d | ~next & 0x6d) - 1) % 128;
                        range = candidate;
                    }
                }
            }
            // This advances index by exactly one: term6 is index + 70, and the next line evaluates
            // term6 - 68 - 1. For example, 0 becomes 70, then 1.
            int term6 = (index ^ 0x47) + ((index & 0x47) << 1) - 1;
            index = ((term6 | 0xffffffbb) << 1) - (term6 & 0x44 | ~term6 & ~0x44);
            int current = flowState;
            int term8 = current & 0xf;
            flowParity = (((current | 0xf) & ~term8) - ~(term8 << 1) - 1) % 128;
        }
        // After the loop, range holds the last chosen candidate, or null if ranges was empty. This
        // throws when flowState + 23 is odd, that is, when flowState is even.
        int step = flowState + 23;
        flowParity = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException();
        }
        return range;
    }

    // Returns 30000 when the value is above the threshold, else 30.
    private static Object computeTargetFps(Object[] args) {
        int value = ((Number) args[0]).intValue();
        Number defaultFps = (Number) args[1];
        int state = flowState;
        int term1 = state & 0x3f;
        int term2 = ~term1 & (state | 0x3f);
        int term3 = term1 << 1;
        int term4 = (term2 & term3) + (term3 | term2);
        flowParity = term4 % 128;
        int result;
        // The threshold depends on the parity of term4, which is derived from flowState: odd
        // compares against 20948, even against 1000. For example, value 15 yields 30 either way,
        // while 5000 yields 30000 only on the even branch.
        if (term4 % 2 != 0 ? value > 20948 : value > 1000) {
            flowParity = (((state ^ 0x29 | state & 0x29) << 1) - ~-(state & ~0x29 | ~state & 0x29) - 1) % 128;
            int noise = ClientLuxOuterClass.sampleCpuTime();
            int term6 = ~noise;
            int term7 = 0xdf601f6d | term6;
            int term8 = ~term7;
            int term9 = (term7 | term8) & term8;
            int term10 = ~(0x65ffe3d7 ^ noise | noise & 0x65ffe3d7);
            int term11 = term9 & term10;
            int term12 = (term9 | term10) & ~term11;
            int term13 = (term12 ^ term11 | term12 & term11) * -831;
            int term14 = ((term13 ^ 0x597f8cea | term13 & 0x597f8cea) << 1) - (~term13 & 0x597f8cea | 0xa6807315 & term13)
                    - ~(~(0xff605f7d ^ noise | noise & ~0x9fa082) * -1662) - 1;
            int term15 = term6 & (term6 | noise);
            int term16 = ~(term15 & 0x65604355 | 0x9a9fbcaa & ~term15 | term15 & 0x9a9fbcaa);
            int term17 = noise ^ 0x65604355 | noise & 0x65604355;
            int term18 = ~term17;
            int term19 = (term17 | term18) & term18;
            int term20 = ~term19 & term16 | ~term16 & term19;
            int term21 = term16 & term19;
            int term22 = term21 ^ term20 | term21 & term20;
            int term23 = noise & 0x209fe092;
            int term24 = (noise | 0x209fe092) & ~term23;
            int term25 = ~(term24 ^ term23 | term24 & term23);
            int term26 = term22 & term25;
            int term27 = (term25 | term22) & ~term26;
            int term28 = (term27 ^ term26 | term27 & term26) * 831;
            int term29 = term14 & term28;
            int term30 = term28 | term14;
            int secondNoise = ClientLuxOuterClass.sampleCpuTime();
            int term31 = ~secondNoise;
            int term32 = term31 & 0x453f7989;
            int term33 = ~(secondNoise & 0x453f7989 | (secondNoise & 0xbac08676 | term32));
            int term34 = 1961837550 - ~((term33 ^ 0xb7e34338 | term33 & 0xb7e34338) * 191);
            int term35 = term31 & 0xbac08676 | ~term31 & 0x453f7989;
            int term36 = ~(term35 ^ term32 | term32 & term35);
            int term37 = -~((term36 ^ 0xb2c00230 | term36 & 0xb2c00230) * 191);
            // Compares two expressions built from two CPU-time samples; when the left one is
            // greater, the method throws instead of returning 30000.
            if ((term29 & term30) + (term30 | term29) > ((term34 | term37) << 1) - (term37 ^ term34) - 1) {
                throw null;
            }
            result = 30000;
        } else {
            flowParity = ((state ^ 0x67) + ((state & 0x67) << 1)) % 128;
            result = 30;
        }
        return result;
    }

    public static int sampleFreeMemory() {
        // The post-increment means the first call sees 0 and refreshes the cache. Every 8014796th
        // call after that refreshes again, and the other calls return the stored value.
        if (callCount++ % 8014796 != 0) {
            return cachedFreeMemory;
        }
        return cachedFreeMemory = (int) Runtime.getRuntime().freeMemory();
    }

    /**
     * Wraps both ints in the (value, default) array, calls dispatch with a key pair that sums to
     * 1, and unboxes the Integer result.
     */
    private static int resolveTargetFps(int lowerBound, int defaultFps) {
        Object[] args = {lowerBound, defaultFps};
        int noise1 = ClientLuxOuterClass.sampleCpuTime();
        int noise2 = ClientLuxOuterClass.sampleCpuTime();
        int noise3 = ClientLuxOuterClass.sampleCpuTime();
        return ((Integer) dispatch(1674508489, ClientLuxOuterClass.sampleCpuTime(), noise2, args, noise1, -1674508488, noise3))
                .intValue();
    }

    /**
     * Follows the same pattern with a key pair that sums to 2 and (ranges, fps) arguments; the
     * returned Object is cast back to Range.
     */
    private static Range<Integer> findBestRange(Range<Integer>[] ranges, int fps) {
        Object[] args = {ranges, fps};
        int noise1 = ClientLuxOuterClass.sampleCpuTime();
        int noise2 = ClientLuxOuterClass.sampleCpuTime();
        int noise3 = ClientLuxOuterClass.sampleCpuTime();
        return (Range) dispatch(-884400485, ClientLuxOuterClass.sampleCpuTime(), noise2, args, noise1, 884400487, noise3);
    }

    /**
     * Package-level entry point: the key pair sums to 0 and the arguments hold only the
     * characteristics, the shape dispatch's characteristics path expects.
     */
    static Range<Integer> getTargetFpsRange(CameraCharacteristics characteristics) {
        Object[] args = {characteristics};
        int noise1 = ClientLuxOuterClass.sampleCpuTime();
        int noise2 = ClientLuxOuterClass.sampleCpuTime();
        int noise3 = ClientLuxOuterClass.sampleCpuTime();
        return (Range) dispatch(554134717, ClientLuxOuterClass.sampleCpuTime(), noise2, args, noise1, -554134717, noise3);
    }
}
