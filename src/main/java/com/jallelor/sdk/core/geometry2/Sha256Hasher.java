/*
 * Computes the SHA-256 digest of a byte array with a fresh MessageDigest on each call, and steps
 * two static counters as it goes.
 */
package com.jallelor.sdk.core.geometry2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha256Hasher {
    private static int sequenceIndex = 1;
    private static int sequenceNext = 0;

    /**
     * The result is 32 bytes for any input, including an empty array.
     */
    public static byte[] digest(byte[] bytes) throws NoSuchAlgorithmException {
        int current = sequenceNext;
        int flipped = current & ~0x59 | ~current & 0x59;
        int carry = (current & 0x59) << 1;
        int step = (flipped ^ carry) + ((carry & flipped) << 1);
        sequenceIndex = step % 128;
        if (step % 2 == 0) {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.reset();
            messageDigest.digest(bytes);
            throw null;
        } else {
            // A new instance per call means no MessageDigest, which keeps internal state, is
            // shared between threads; getInstance throws NoSuchAlgorithmException if no provider
            // offers SHA-256.
            MessageDigest messageDigest2 = MessageDigest.getInstance("SHA-256");
            messageDigest2.reset();
            return messageDigest2.digest(bytes);
        }
    }
}
