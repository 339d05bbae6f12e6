/*
 * Declares a key pair generator that takes a context, four strings and a flag.
 * KeyPairs.createKeyPair forwards to it with the flag set to false and returns its result. Along
 * the way it steps two static counters, both kept below 128.
 */
package com.jallelor.sdk.core.keys;

import android.content.Context;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public interface KeyPairFactory {
    KeyPair generateKeyPair(Context context, String str, String str2, String str3, String str4, boolean flag) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException;

    public final static class KeyPairs {
        private static int phase = 1;
        private static int lastPhase;

        public static KeyPair createKeyPair(KeyPairFactory keyPairFactory, Context context, String str, final String str2, String str3, String str4) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
            int state = phase;
            int common = state & 0x65;
            int rest = (state | 0x65) & ~common;
            int carry = common << 1;
            // The bit steps reduce to an addition: step = phase + 0x65 (101). From the initial
            // phase of 1 this gives 102.
            int step = (rest ^ carry) + ((rest & carry) << 1);
            lastPhase = step % 128;
            int parity = step % 2;
            KeyPair generateKeyPair = keyPairFactory.generateKeyPair(context, str, str2, str3, str4, false);
            int next = lastPhase;
            // This reduces to nextStep = lastPhase + 0x21 (33). phase stays odd and lastPhase
            // even, so nextStep is always odd and the ArithmeticException is never thrown; for
            // example 102 + 33 = 135, leaving phase at 7.
            int nextStep = (next & 0x21) - ~(next | 0x21) - 1;
            phase = nextStep % 128;
            if (nextStep % 2 == 0) {
                throw new ArithmeticException();
            }
            return generateKeyPair;
        }
    }
}
