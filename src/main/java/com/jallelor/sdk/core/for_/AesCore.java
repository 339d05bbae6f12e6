/*
 * Builds the AES lookup data once when the class loads: the S-box, its inverse, four tables that
 * map an S-box output byte to the inverse MixColumns column of its preimage, and the round
 * constants. expandKey turns a 16-byte key into a decryption round-key schedule.
 * BlockDecryptStream reads the tables and the inverse S-box straight from these package-level
 * fields, so they must not be modified after initialisation.
 */
package com.jallelor.sdk.core.for_;

public final class AesCore {
    static final byte[] inverseSbox = new byte[256];
    static final int[] encTable0 = new int[256];
    static final int[] encTable1 = new int[256];
    static final int[] encTable2 = new int[256];
    static final int[] encTable3 = new int[256];
    private static byte[] sbox = new byte[256];
    private static int[] roundConstants = new int[10];

    static {
        // Build the S-box by walking the multiplicative group of GF(2^8)
        byte p = 1;
        byte q = 1;
        while (true) {
            // p is multiplied by 3 in GF(2^8), with 27 as the reduction term when the top bit
            // overflows. q takes the matching inverse step, so q stays the multiplicative inverse
            // of p at every step.
            p = (byte) (p ^ (p << 1) ^ ((p & 128) != 0 ? 27 : 0));
            q = (byte) (q ^ (q << 1));
            q = (byte) (q ^ (q << 2));
            q = (byte) (q ^ (q << 4));
            q = (byte) (q ^ ((q & 128) != 0 ? 9 : 0));
            // Affine step: the inverse q is XORed with 99 and with its own left rotations by 1 to
            // 4 bits, then stored at the slot for p.
            AesCore.sbox[p & 255] = (byte) (((q ^ 99) ^ ((((q << 1) | ((q & 255) >> 7)) ^ ((q << 2) | ((q & 255) >> 6))) ^ ((q << 3) | ((q & 255) >> 5)))) ^ (((q << 4) | ((q & 255) >> 4)) & 255));
            // Since 3 generates the group, p returns to 1 after 255 steps, so every nonzero byte
            // gets exactly one entry.
            if (p == 1) {
                break;
            }
        }
        // Zero has no inverse and is never reached by the walk, so its entry is set directly to
        // the affine constant.
        AesCore.sbox[0] = 99;
        // Inverse S-box and inverse MixColumns round tables
        for (int i = 0; i < 256; i++) {
            // The tables are indexed by the S-box output k, so each table[k] holds the column for
            // i = inverseSbox[k].
            int k = AesCore.sbox[i] & 255;
            AesCore.inverseSbox[k] = (byte) i;
            // Doubles i in GF(2^8); 283 is the reduction polynomial. One conditional XOR suffices
            // because i < 256, so i << 1 < 512.
            int x1 = i << 1;
            if (x1 >= 256) {
                x1 ^= 283;
            }
            int x2 = x1 << 1;
            if (x2 >= 256) {
                x2 ^= 283;
            }
            int x3 = x2 << 1;
            if (x3 >= 256) {
                x3 ^= 283;
            }
            int times9 = x3 ^ i;
            // The bytes from high to low are 14i, 9i, 13i, 11i. For example, i = 1 gives x1 = 2,
            // x2 = 4, x3 = 8, times9 = 9, so w = 0x0E090D0B.
            int w = (x1 ^ times9) | ((x2 ^ times9) << 8 | ((x3 ^ x2 ^ x1) << 24 | times9 << 16));
            AesCore.encTable0[k] = w;
            // Tables 1 to 3 are w rotated right by 8, 16 and 24 bits, one for each byte lane of
            // the state word.
            AesCore.encTable1[k] = (w >>> 8) | w << 24;
            AesCore.encTable2[k] = (w >>> 16) | w << 16;
            AesCore.encTable3[k] = (w >>> 24) | w << 8;
        }
        // The first constant is 1 in the top byte. Later ones double in GF(2^8): after 128, 256 ^
        // 283 = 27, so the sequence runs 1, 2, …, 128, 27, 54.
        AesCore.roundConstants[0] = 16777216;
        int r = 1;
        for (int i = 1; i < 10; i++) {
            r <<= 1;
            if (r >= 256) {
                r ^= 283;
            }
            AesCore.roundConstants[i] = r << 24;
        }
    }

    /**
     * Splits each byte of the int, low byte first, into four 2-bit fields, lowest bits first. For
     * example, a low byte of 0x1B gives row 0 = {3, 2, 1, 0}.
     */
    public static byte[][] splitBytes(int bytes) {
        byte[][] result = new byte[4][];
        for (int i = 0; i < 4; i++) {
            byte[] row = new byte[4];
            int shifted = bytes >>> (i << 3);
            row[0] = (byte) (shifted & 3);
            row[1] = (byte) ((shifted >> 2) & 3);
            row[2] = (byte) ((shifted >> 4) & 3);
            row[3] = (byte) ((shifted >> 6) & 3);
            result[i] = row;
        }
        return result;
    }

    /**
     * Requires a 16-byte key and rounds from 1 to 10. Above 10, roundConstants runs out; at 0, the
     * final copy reads w[-4]. Returns (rounds + 1) * 4 words, last round key first.
     */
    static int[] expandKey(byte[] key, int rounds) throws IllegalArgumentException {
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        int totalWords = (rounds + 1) << 2;
        int[] w = new int[totalWords];
        int wordIndex = 0;
        int k = 0;
        while (wordIndex < 4) {
            // Packs the key big-endian. key[k] needs no mask because shifting by 24 pushes its
            // sign bits out.
            w[wordIndex] = (key[k] << 24) | ((key[k + 1] & 255) << 16) | ((key[k + 2] & 255) << 8) | (key[k + 3] & 255);
            wordIndex++;
            k += 4;
        }
        int countdown = 0;
        int rconIndex = 0;
        int next = 4;
        while (next < totalWords) {
            int t = w[next - 1];
            // Every fourth word is transformed. Bytes b0..b3 of t, high to low, become S(b1),
            // S(b2), S(b3), S(b0): a rotate and substitute, then XOR with the next round constant.
            if (countdown == 0) {
                t = (((sbox[t >>> 24] & 255) | ((sbox[t & 255] & 255) << 8) | (sbox[(t >>> 16) & 255] << 24) | ((sbox[(t >>> 8) & 255] & 255) << 16)) ^ roundConstants[rconIndex]);
                rconIndex++;
                countdown = 4;
            }
            w[next] = w[next - 4] ^ t;
            next++;
            countdown--;
        }
        if (key.length != 16) {
            throw new IllegalArgumentException();
        }
        // Decryption round keys in reverse order, inner rounds run through inverse MixColumns
        int[] rk = new int[totalWords];
        // Decryption starts with the last round key, at word rounds * 4.
        int k3 = rounds << 2;
        rk[0] = w[k3];
        rk[1] = w[k3 + 1];
        rk[2] = w[k3 + 2];
        rk[3] = w[k3 + 3];
        int p = k3 - 4;
        int k4 = 4;
        int r = 1;
        while (r < rounds) {
            int t2 = w[p];
            int[] table0 = encTable0;
            int[] table1 = encTable1;
            int[] table2 = encTable2;
            int[] table3 = encTable3;
            byte[] box = sbox;
            // table[sbox[b]] yields the inverse MixColumns column of b, so each inner round key is
            // itself run through inverse MixColumns. This lets decryptBlock add the key after its
            // mixing step.
            rk[k4] = table0[box[t2 >>> 24] & 255] ^ table1[box[(t2 >>> 16) & 255] & 255] ^ table2[box[(t2 >>> 8) & 255] & 255] ^ table3[box[t2 & 255] & 255];
            int t3 = w[p + 1];
            rk[k4 + 1] = table0[box[t3 >>> 24] & 255] ^ table1[box[(t3 >>> 16) & 255] & 255] ^ table2[box[(t3 >>> 8) & 255] & 255] ^ table3[box[t3 & 255] & 255];
            int t4 = w[p + 2];
            rk[k4 + 2] = table0[box[t4 >>> 24] & 255] ^ table1[box[(t4 >>> 16) & 255] & 255] ^ table2[box[(t4 >>> 8) & 255] & 255] ^ table3[box[t4 & 255] & 255];
            int t5 = w[p + 3];
            rk[k4 + 3] = table0[box[t5 >>> 24] & 255] ^ table1[box[(t5 >>> 16) & 255] & 255] ^ table2[box[(t5 >>> 8) & 255] & 255] ^ table3[box[t5 & 255] & 255];
            k4 += 4;
            p -= 4;
            r++;
        }
        // After the loop p is 0, so the final four words are the original key.
        rk[k4] = w[p];
        rk[k4 + 1] = w[p + 1];
        rk[k4 + 2] = w[p + 2];
        rk[k4 + 3] = w[p + 3];
        return rk;
    }
}
