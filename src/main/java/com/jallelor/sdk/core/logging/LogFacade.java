/*
 * Static logging front end. The public error, warn and info methods pack their arguments into an
 * Object array and pass it to dispatch, together with a fixed base and offset pair and four
 * SeedSource values. dispatch computes a branch number and runs one of the private handlers. When
 * enabled, each handler builds a tag from a thread-name prefix, itself obtained through a nested
 * dispatch call, and forwards it to the shared LogWriter. The handlers and the prefix formatter
 * share the static flowCounter and flowIndex counters, kept modulo 128, and some of them throw
 * when a counter has the wrong parity.
 */
package com.jallelor.sdk.core.logging;

import com.jallelor.sdk.core.util.SeedSource;

/**
 * Static logging entry points. While enabled, each tag is prefixed with the current thread's name and the call is
 * forwarded to the logger.
 */
public final class LogFacade {

    /**
     * Written only by formatThreadPrefix; each handler reads it to derive flowIndex.
     */
    private static int flowCounter = 1;
    private static int initSeed = 1;
    /**
     * Written by every handler; formatThreadPrefix reads it to set flowCounter.
     */
    private static int flowIndex;
    /**
     * Never reassigned in this class, so every handler takes its logging branch.
     */
    private static boolean enabled = true;
    /**
     * Single LogWriter that receives every forwarded call.
     */
    private static final Logger2 logger = new LogWriter();
    private static int initState;

    static {
        int seed = initSeed;
        // ((a | b) << 1) - ~-(a ^ b) - 1 equals a + b, so initState is (initSeed + 0x33) % 128,
        // which is 52 for initSeed 1.
        initState = (((seed | 0x33) << 1) - ~-(seed & ~0x33 | ~seed & 0x33) - 1) % 128;
    }

    /**
     * Picks the operation from the mixed integer arguments and runs it on the given arguments.
     */
    public static Object dispatch(int id, int factor, int base, int offset, Object[] callback, int key, int selector) {
        int notKey = ~key;
        int baseAndKey = ~(~base | notKey);
        int neither = ~(offset | key);
        int combined = baseAndKey | neither;
        int combinedWide = baseAndKey | ~(base | key) | neither;
        int residue = ~(key | (base | offset)) | ~(notKey | ~offset);
        // The linear sum, its square and the bitwise terms all feed branch, and only the exact
        // value of branch matters.
        int linear = base + offset + selector + -2005657349 * factor + 1476006321 * id;
        int square = linear * linear;
        int mixed = 961754349 * base + 784684277 + 961754277 * offset + combined * -72 + combinedWide * 36 + residue * 36
                + 961754313 * selector + -1264871149 * factor + 72538105 * id + 798621696 * square;
        int branch = base * 583353605 - 1319501824 + offset * 407026429 + combined * -176327176
                + combinedWide * -2059320060 + residue * -2059320060 + selector * -1652293632 + factor * -798228480
                + id * -1404829696 + square * -1043726336 + mixed * mixed * -1437204480;
        // Branch 1 runs the inline warning path, 2 returns the thread prefix, 3 runs info, and any
        // other value falls through to error.
        if (branch != 1) {
            if (branch != 2) {
                if (branch != 3) {
                    // The error handler reads callback[2] as a Throwable, so arrays that reach it
                    // need three entries.
                    return error(callback);
                }
                return info(callback);
            }
            return formatThreadPrefix(callback);
        }
        // Warning: prefix the tag with the thread name and forward it.
        String logTag = (String) callback[0];
        // callback must hold the tag at index 0 and the message at index 1, or the read throws
        // ArrayIndexOutOfBoundsException.
        String message = (String) callback[1];
        int state = flowCounter;
        // ((a | b) << 1) - (a ^ b) equals a + b, so flowIndex becomes (flowCounter + 0x77) % 128,
        // which is 120 when flowCounter is 1.
        flowIndex = (((state | 0x77) << 1) - (state ^ 0x77)) % 128;
        if (enabled) {
            Logger2 target = logger;
            StringBuilder builder = new StringBuilder();
            Object[] noArgs = new Object[0];
            int keySeed = SeedSource.nextInt();
            int selectorSeed = SeedSource.nextInt();
            int factorSeed = SeedSource.nextInt();
            // The nested dispatch gets an empty array, so only the formatThreadPrefix branch,
            // which ignores callback, runs without an index error; its String goes in front of the
            // tag.
            target.warn(builder.append((String) dispatch(SeedSource.nextInt(), factorSeed, 1146088831, -1146088829, noArgs, keySeed, selectorSeed))
                    .append(logTag).toString(), message);
            // Two more SeedSource values are drawn and their results discarded.
            SeedSource.nextInt();
            SeedSource.nextInt();
        }
        int after = flowCounter;
        // -2 - ~x equals x - 1, so flowIndex ends as (flowCounter + 11) % 128, for example 12 from
        // 1.
        flowIndex = (-2 - ~(((after | 0xc) << 1) - (after ^ 0xc))) % 128;
        return null;
    }

    private static Object info(Object[] callback) {
        String logTag = (String) callback[0];
        String message = (String) callback[1];
        int state = flowCounter;
        // Sum identity again: (flowCounter + 0x51) % 128, which is 82 from 1.
        flowIndex = (((state | 0x51) << 1) - (state ^ 0x51)) % 128;
        if (enabled) {
            Logger2 target = logger;
            StringBuilder builder = new StringBuilder();
            Object[] noArgs = new Object[0];
            int keySeed = SeedSource.nextInt();
            int selectorSeed = SeedSource.nextInt();
            int factorSeed = SeedSource.nextInt();
            target.info(builder.append((String) dispatch(SeedSource.nextInt(), factorSeed, 1146088831, -1146088829, noArgs, keySeed, selectorSeed))
                    .append(logTag).toString(), message);
            int inner = flowCounter;
            int innerCommon = inner & 0x39;
            int innerMerged = inner ^ 0x39 | innerCommon;
            // innerCommon plus innerMerged equals inner + 0x39, which is 58 for inner 1.
            flowIndex = ((innerCommon ^ innerMerged) + ((innerMerged & innerCommon) << 1)) % 128;
        }
        int outer = flowCounter;
        int common = outer & 0x15;
        // next equals outer + 0x15. An odd result makes throw null raise NullPointerException, so
        // flowCounter 1 (next 22) returns normally.
        int next = ((outer ^ 0x15 | common) << 1) - ~-((outer | 0x15) & ~common) - 1;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object error(Object[] callback) {
        String logTag = (String) callback[0];
        String message = (String) callback[1];
        // callback[2] must be a Throwable or null, or the cast throws ClassCastException.
        Throwable throwable = (Throwable) callback[2];
        int state = flowCounter;
        int common = state & 1;
        int diff = (state | 1) & ~common;
        int carry = common << 1;
        // sum equals flowCounter + 1. An odd sum throws before anything is logged, so this path
        // logs only when flowCounter is odd, as the initial 1, which gives 2.
        int sum = (diff & carry) + (diff | carry);
        flowIndex = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        if (enabled) {
            Logger2 target = logger;
            StringBuilder builder = new StringBuilder();
            Object[] noArgs = new Object[0];
            int keySeed = SeedSource.nextInt();
            int selectorSeed = SeedSource.nextInt();
            int factorSeed = SeedSource.nextInt();
            target.error(builder.append((String) dispatch(SeedSource.nextInt(), factorSeed, 1146088831, -1146088829, noArgs, keySeed, selectorSeed))
                    .append(logTag).toString(), message, throwable);
            int inner = flowCounter;
            int innerDiff = inner ^ 0x43;
            // flowIndex becomes (flowCounter + 0x43) % 128, which is 68 from 1.
            flowIndex = (((inner & 0x43 | innerDiff) << 1) - innerDiff) % 128;
        }
        int outer = flowCounter;
        // Final flowIndex is (flowCounter + 0x57) % 128, which is 88 from 1.
        flowIndex = (((outer ^ 0x57 | outer & 0x57) << 1) - ~-(outer & ~0x57 | ~outer & 0x57) - 1) % 128;
        return null;
    }

    private static Object formatThreadPrefix(Object[] callback) {
        int index = flowIndex;
        int common = index & 0x65;
        int diff = (index | 0x65) & ~common;
        int carry = common << 1;
        // First sets flowCounter to (flowIndex + 0x65) % 128; the value is overwritten below.
        flowCounter = (((diff | carry) << 1) - (diff ^ carry)) % 128;
        // Pound sign plus the bracketed thread name, for example "£ [main] " on a thread named
        // main.
        String prefix = String.format("\u00a3 [%s] ", Thread.currentThread().getName());
        int after = flowIndex;
        // next is flowIndex + 93, so the prefix is returned only for an even flowIndex. After the
        // warning path's 120 this gives flowCounter 213 % 128 = 85.
        int next = (after & 0x5e) + (after | 0x5e) - 1;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw new ArithmeticException();
        }
        return prefix;
    }

    /**
     * Runs the same nested dispatch the handlers use and casts its result to String.
     */
    private static String threadPrefix() {
        Object[] noArgs = new Object[0];
        int keySeed = SeedSource.nextInt();
        int selectorSeed = SeedSource.nextInt();
        int factorSeed = SeedSource.nextInt();
        return (String) dispatch(SeedSource.nextInt(), factorSeed, 1146088831, -1146088829, noArgs, keySeed, selectorSeed);
    }

    /**
     * Write an error to the log
     *
     * @param message Message to add to log
     */
    public static void error(String logTag, String message, Throwable throwable) {
        // Three entries, matching the indexes 0 to 2 that the error handler reads.
        Object[] args = {logTag, message, throwable};
        int keySeed = SeedSource.nextInt();
        int selectorSeed = SeedSource.nextInt();
        int factorSeed = SeedSource.nextInt();
        dispatch(SeedSource.nextInt(), factorSeed, 1979547067, -1979547067, args, keySeed, selectorSeed);
    }

    /**
     * Write a warning to the log
     *
     * @param message Message to add to log
     */
    public static void warn(String logTag, String message) {
        Object[] args = {logTag, message};
        int keySeed = SeedSource.nextInt();
        int selectorSeed = SeedSource.nextInt();
        int factorSeed = SeedSource.nextInt();
        // The public methods differ only in array size and in their base and offset constants. The
        // SeedSource values become id, factor, key and selector.
        dispatch(SeedSource.nextInt(), factorSeed, 1806181040, -1806181039, args, keySeed, selectorSeed);
    }

    /**
     * Write an info message to the log
     *
     * @param message Message to add to log
     */
    public static void info(String logTag, String message) {
        Object[] args = {logTag, message};
        int keySeed = SeedSource.nextInt();
        int selectorSeed = SeedSource.nextInt();
        int factorSeed = SeedSource.nextInt();
        dispatch(SeedSource.nextInt(), factorSeed, 747757435, -747757432, args, keySeed, selectorSeed);
    }

}
