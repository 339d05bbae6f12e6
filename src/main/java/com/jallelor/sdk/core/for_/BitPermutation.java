/*
 * Reorders a char array by bits of a mask. The first four chars whose bit equals expected fill
 * slots 0 to 3. The others fill slots from 4 upward until those run out, and anything left falls
 * back to the front.
 */
package com.jallelor.sdk.core.for_;

public final class BitPermutation {
    public int tailLength;
    public int blockOffset;

    public static char[] permute(long bits, char[] chars, int expected) {
        char[] result = new char[chars.length];
        int index = 0;
        int select = 4;
        for (int i = 0; i < chars.length; i++) {
            // Example: chars "abcdef", bits 0b101010, expected 1 gives "bdefac". Java takes the
            // shift count mod 64, so chars beyond 64 reuse low bits.
            if (((bits >>> i) & 1) == expected && index < 4 || select >= chars.length) {
                int i2 = index;
                index++;
                result[i2] = chars[i];
            } else {
                int i3 = select;
                select++;
                result[i3] = chars[i];
            }
        }
        return result;
    }
}
