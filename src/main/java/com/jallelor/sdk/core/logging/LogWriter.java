/*
 * Implements Logger2 by packing the receiver, the tag, the message and, for errors, the throwable
 * into an array. The array goes to dispatch together with fixed factor and offset constants and
 * four IntProvider values, and dispatch computes a branch number and runs one private handler. The
 * handlers only read the array and update the static flowCounter and flowIndex modulo 128. They
 * throw ArithmeticException or NullPointerException when a counter has the wrong parity.
 */
package com.jallelor.sdk.core.logging;

import com.jallelor.sdk.core.events.IntProvider;

/**
 * Logger whose calls discard their messages.
 */
public final class LogWriter implements Logger2 {

    /**
     * Written only by the error handler; every handler reads it.
     */
    private static int flowCounter = 1;
    private static int flowIndex;

    public static Object dispatch(int id, int width, int factor, int key, int offset, Object[] callback, int selector) {
        int notOffset = ~offset;
        int masked = ~(notOffset | id) | factor;
        int wide = id | factor | notOffset;
        int linear = factor + offset + key + 1159740906 * selector + -617157175 * width;
        int square = linear * linear;
        int mixed = factor * -824977050 + 1921657099 + -824977050 * offset + masked * -923 + wide * -923
                + notOffset * 923 + -824977973 * key + -135083378 * selector + 1125239651 * width + 298844160 * square;
        int branch = factor * 934236018 - 2089811968 + offset * 934236018 + masked * -953110385 + wide * -953110385
                + notOffset * 953110385 + key * -18874368 + selector * 1488977920 + width * 2111832064
                + square * 2070937600 + mixed * mixed * 2098200576;
        // Branch 1 runs runDebug, 2 runs runWarn, and any other value runs the error handler.
        if (branch != 1) {
            if (branch != 2) {
                return error(callback);
            }
            return runWarn(callback);
        }
        return runDebug(callback);
    }

    private static Object runWarn(Object[] callback) {
        // Layout is receiver, tag, message; a value of another type makes the cast throw
        // ClassCastException.
        LogWriter writer = (LogWriter) callback[0];
        String logTag = (String) callback[1];
        String message = (String) callback[2];
        int state = flowCounter;
        // next equals flowCounter + 5 and an odd value throws, so flowCounter 1 (next 6)
        // continues.
        int next = ((state | 5) << 1) - (state ^ 5);
        flowIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        int diff = state ^ 0x4d;
        // flowIndex ends as (flowCounter + 0x4d) % 128, which is 78 from 1.
        flowIndex = (((state & 0x4d | diff) << 1) - ~-diff - 1) % 128;
        return null;
    }

    private static Object runDebug(Object[] callback) {
        LogWriter writer = (LogWriter) callback[0];
        String logTag = (String) callback[1];
        String message = (String) callback[2];
        int state = flowCounter;
        // flowIndex is (flowCounter + 0x11) % 128 here and is overwritten at once by the sum
        // below.
        flowIndex = ((state & 0x11) + (state | 0x11)) % 128;
        int common = state & 0x6b;
        int diff = (state | 0x6b) & ~common;
        int carry = common << 1;
        // sum equals flowCounter + 0x6b and an odd value throws, so flowCounter 1 gives 108 and
        // returns null.
        int sum = (diff & carry) + (diff | carry);
        flowIndex = sum % 128;
        if (sum % 2 != 0) {
            throw new ArithmeticException();
        }
        return null;
    }

    private static Object error(Object[] callback) {
        LogWriter writer = (LogWriter) callback[0];
        String logTag = (String) callback[1];
        String message = (String) callback[2];
        // Error arrays carry a fourth entry, the Throwable.
        Throwable throwable = (Throwable) callback[3];
        int state = flowCounter;
        int common = state & 0x31;
        int merged = state ^ 0x31 | common;
        // next equals flowCounter + 0x31 and an odd value throws; flowCounter 1 gives 50.
        int next = ((common | merged) << 1) - (merged ^ common);
        int index = next % 128;
        flowIndex = index;
        if (next % 2 != 0) {
            throw new ArithmeticException();
        }
        int sum = (index & 0x3c) + (index | 0x3c);
        // ~sum + (sum << 1) equals sum - 1, so flowCounter becomes index + 59. From 50 that is
        // 109, which is odd and passes, while an even value throws.
        int after = ~sum + (sum << 1);
        flowCounter = after % 128;
        if (after % 2 == 0) {
            throw new ArithmeticException();
        }
        return null;
    }

    @Override
    public final void error(String logTag, String message, Throwable throwable) {
        Object[] args = {this, logTag, message, throwable};
        int idSeed = IntProvider.nextInt();
        int keySeed = IntProvider.nextInt();
        int selectorSeed = IntProvider.nextInt();
        // Unlike the facade, the first IntProvider value goes in as id and the fourth as width.
        dispatch(idSeed, IntProvider.nextInt(), -1345608314, keySeed, 1345608314, args, selectorSeed);
    }

    @Override
    public final void warn(String logTag, String message) {
        Object[] args = {this, logTag, message};
        int idSeed = IntProvider.nextInt();
        int keySeed = IntProvider.nextInt();
        int selectorSeed = IntProvider.nextInt();
        dispatch(idSeed, IntProvider.nextInt(), 2068233926, keySeed, -2068233925, args, selectorSeed);
    }

    @Override
    public final void info(String logTag, String message) {
        Object[] args = {this, logTag, message};
        int idSeed = IntProvider.nextInt();
        int keySeed = IntProvider.nextInt();
        int selectorSeed = IntProvider.nextInt();
        dispatch(idSeed, IntProvider.nextInt(), -2026812587, keySeed, 2026812589, args, selectorSeed);
    }
}
