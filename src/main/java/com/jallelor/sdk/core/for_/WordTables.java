/*
 * subWord mixes a word's four bytes through the four CipherTables.tables.wordTables rows as ((T0 +
 * T1) ^ T2) + T3, with int wraparound. reverseWords reverses an array in place.
 */
package com.jallelor.sdk.core.for_;

public final class WordTables {
    public int blockSize;
    public int rounds;
    public int keyLength;

    public static int subWord(int word) {
        CipherTables cipherTables = CipherTables.tables;
        return cipherTables.wordTables[3][word & 255] + ((cipherTables.wordTables[0][word >>> 24 & 255] + cipherTables.wordTables[1][(word >>> 16) & 255]) ^ cipherTables.wordTables[2][(word >>> 8) & 255]);
    }

    public static void reverseWords(int[] words) {
        for (int i = 0; i < words.length / 2; i++) {
            int tmp = words[i];
            words[i] = words[words.length - i - 1];
            words[words.length - i - 1] = tmp;
        }
    }
}
