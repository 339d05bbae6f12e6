/*
 * Runs a Feistel network over two 32-bit halves with four 256-entry S-boxes, needing at least
 * rounds + 2 subkeys. Decryption reverses the subkeys in place, runs the same rounds, then
 * restores them, so the caller's array must not be shared meanwhile.
 */
package com.jallelor.sdk.core.for_;

public final class CipherRounds {
    public static void processBlock(int left, int right, boolean encrypt, int rounds, int[] subkeys, int[][] sboxes, int[] output) {
        if (!encrypt) {
            reverseArray(subkeys);
        }
        // Feistel rounds over the two block halves
        for (int round = 0; round < rounds; round++) {
            int mixed = left ^ subkeys[round];
            int s0 = sboxes[0][mixed >>> 24];
            int s1 = sboxes[1][(mixed >>> 16) & 255];
            int s2 = sboxes[2][(mixed >>> 8) & 255];
            int s3 = sboxes[3][mixed & 255];
            // Because + binds tighter than ^, this computes ((s0 + s1) ^ s2) + s3 with int
            // wraparound.
            left = right ^ (s2 ^ s0 + s1) + s3;
            right = mixed;
        }
        int secondLast = subkeys[subkeys.length - 2];
        int last = subkeys[subkeys.length - 1];
        if (!encrypt) {
            reverseArray(subkeys);
        }
        output[0] = right ^ last;
        output[1] = left ^ secondLast;
    }

    private static void reverseArray(int[] values) {
        for (int i = 0; i < values.length / 2; i++) {
            int tmp = values[i];
            values[i] = values[values.length - i - 1];
            values[values.length - i - 1] = tmp;
        }
    }
}
