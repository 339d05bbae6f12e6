/*
 * Supplies protobuf with a number-to-enum lookup for ClientMotion.ClientMotionValue.
 * findValueByNumber and resolveValue pack their argument into an Object array and hand it to
 * dispatch, which evaluates an arithmetic predicate over selector, key and noise values to pick
 * findValue or lookupValue. findValue passes the number through dispatch again with the selector
 * pair that resolveValue uses, and lookupValue ends in ClientMotionValue.forNumber. Both helpers
 * rewrite the shared static counters resolveCounter and lookupCounter, each kept in 0..127 by %
 * 128.
 */
package com.jallelor.sdk.core.network.model.proto;

import com.google.protobuf.Internal;

final class ClientMotionEnumMap implements Internal.EnumLiteMap {
    /**
     * Written by findValue and read by lookupValue; starts at 1.
     */
    private static int resolveCounter = 1;
    /**
     * Written by lookupValue and read by findValue; starts at the int default of 0.
     */
    private static int lookupCounter;

    /**
     * Routes a call to {@link #findValue} or {@link #lookupValue}, depending on the
     * selector and key arguments run through an opaque arithmetic predicate.
     */
    public static Object dispatch(int noise, int selector, int noise2, int noise3, Object[] args, int selectorKey, int noise4) {
        // All of the arithmetic below wraps silently on int overflow.
        int notKey = ~selectorKey;
        int notNoise4 = ~noise4;
        int bitMix = ~(~selector | notKey) | ~(notKey | noise4) | ~(notNoise4 | selector | selectorKey);
        int keyOrSelector = notKey | selector;
        int norMix = ~(noise4 | selector) | ~keyOrSelector;
        int orMix = keyOrSelector | notNoise4;
        int linearSum = selector + selectorKey + noise + -1468046718 * noise2 + 327422179 * noise3;
        int linearSquare = linearSum * linearSum;
        int polynomial = -645773371 * selector + 280972133 + -645772067 * selectorKey + bitMix * -652 + norMix * -652 + orMix * 652 + -645772719 * noise
                + 1523302178 * noise2 + 1475409363 * noise3 + -1007288320 * linearSquare;
        if (selector * 677926197 + 1810235392 + selectorKey * 1154460365 + bitMix * -238267084 + norMix * -238267084 + orMix * 238267084
                + noise * 916193280 + noise2 * 1933049856 + noise3 * 743702528 + linearSquare * 286654464 + polynomial * polynomial * -492175360 != 1) {
            // lookupValue reads args[0] as a Number, so this path needs an array that starts with
            // the enum number.
            return lookupValue(args);
        }
        return findValue(args);
    }

    private static Object findValue(Object[] args) {
        // Expects args laid out as {map, number}; the cast map is not used after this line.
        ClientMotionEnumMap map = (ClientMotionEnumMap) args[0];
        Object[] lookupArgs = new Object[1];
        int number = ((Number) args[1]).intValue();
        int counter = lookupCounter;
        // (c ^ 0x29) + ((c & 0x29) << 1) equals c + 0x29, so a counter of 0 gives 41 % 128 = 41.
        resolveCounter = ((counter ^ 0x29) + ((counter & 0x29) << 1)) % 128;
        lookupArgs[0] = number;
        int lastNoise = EnvelopeIfEnumMap.getProcessStartTime();
        // Uses the same selector and key pair as resolveValue, with a one-element array holding
        // only the number.
        ClientMotion.ClientMotionValue value = (ClientMotion.ClientMotionValue) dispatch(EnvelopeIfEnumMap.getProcessStartTime(), -448436123,
                EnvelopeIfEnumMap.getProcessStartTime(), EnvelopeIfEnumMap.getProcessStartTime(), lookupArgs, 448436123, lastNoise);
        int current = lookupCounter;
        int andBits = current & 0x41;
        int orBits = current ^ 0x41 | andBits;
        // (c & 0x41) + (c | 0x41) equals c + 0x41; for c = 3 that is 1 + 67 = 68.
        int next = (andBits & orBits) + (orBits | andBits);
        resolveCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    private static Object lookupValue(Object[] args) {
        int number = ((Number) args[0]).intValue();
        int counter = resolveCounter;
        int andBits = counter & 0x45;
        // Equals counter + 0x45; for counter 41 it is 108 + 2 = 110.
        int next = ((counter | 0x45) & ~andBits) + (andBits << 1);
        lookupCounter = next % 128;
        if (next % 2 != 0) {
            ClientMotion.ClientMotionValue.forNumber(number);
            throw null;
        }
        return ClientMotion.ClientMotionValue.forNumber(number);
    }

    @Override
    public final Internal.EnumLite findValueByNumber(int i) {
        // The {map, number} layout matches what findValue reads.
        Object[] args = {this, i};
        int lastNoise = EnvelopeIfEnumMap.getProcessStartTime();
        return (Internal.EnumLite) dispatch(EnvelopeIfEnumMap.getProcessStartTime(), 2145789135, EnvelopeIfEnumMap.getProcessStartTime(),
                EnvelopeIfEnumMap.getProcessStartTime(), args, -2145789134, lastNoise);
    }

    private static ClientMotion.ClientMotionValue resolveValue(int i) {
        // The single-element layout matches what lookupValue reads.
        Object[] args = {i};
        int lastNoise = EnvelopeIfEnumMap.getProcessStartTime();
        return (ClientMotion.ClientMotionValue) dispatch(EnvelopeIfEnumMap.getProcessStartTime(), -448436123, EnvelopeIfEnumMap.getProcessStartTime(),
                EnvelopeIfEnumMap.getProcessStartTime(), args, 448436123, lastNoise);
    }
}
