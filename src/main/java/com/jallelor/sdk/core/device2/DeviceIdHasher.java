package com.jallelor.sdk.core.device2;

import android.content.Context;
import android.provider.Settings;

import com.jallelor.sdk.core.defaults.UiStateCollectLambda;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * getDeviceId and hashString both go through dispatch. The static counters updated along the way
 * never enter a returned string.
 */
public final class DeviceIdHasher {
    private static int primaryState = 1;
    private static int secondaryState = 0;

    /**
     * Declares NoSuchAlgorithmException because sha256Hex rethrows it unchanged through
     * sneakyThrow.
     */
    private static String hashString(String bytes) throws NoSuchAlgorithmException {
        Object[] args = {bytes};
        int firstNoise = UiStateCollectLambda.sampleTotalMemory();
        int thirdNoise = UiStateCollectLambda.sampleTotalMemory();
        int fourthNoise = UiStateCollectLambda.sampleTotalMemory();
        return (String) dispatch(-428921952, firstNoise, UiStateCollectLambda.sampleTotalMemory(), 428921952, args, thirdNoise, fourthNoise);
    }

    public static String getDeviceId(Context context) {
        Object[] args = {context};
        int firstNoise = UiStateCollectLambda.sampleTotalMemory();
        int thirdNoise = UiStateCollectLambda.sampleTotalMemory();
        int fourthNoise = UiStateCollectLambda.sampleTotalMemory();
        return (String) dispatch(-819423090, firstNoise, UiStateCollectLambda.sampleTotalMemory(), 819423091, args, thirdNoise, fourthNoise);
    }

    /**
     * sha256Hex casts args[0] to String and deriveAndroidIdHash casts it to Context. A selector
     * pair that picks the other branch fails with a ClassCastException that propagates to the
     * caller.
     */
    public static Object dispatch(int selector, int firstNoise, int secondNoise, int selectorOffset, Object[] args, int thirdNoise, int fourthNoise) {
        int notOffset = ~selectorOffset;
        int notSelector = ~selector;
        int notFirstNoise = ~firstNoise;
        int firstMix = ~(notSelector | notFirstNoise) | notOffset;
        int neither = ~(selector | selectorOffset);
        int secondMix = firstNoise | neither;
        int thirdMix = ~(firstNoise | selector) | (~(notOffset | notSelector | notFirstNoise) | neither) | ~(firstNoise | selectorOffset);
        int linearSum = selector + selectorOffset + thirdNoise + 1272450877 * fourthNoise + -51365948 * secondNoise;
        int linearSquare = linearSum * linearSum;
        int polynomial = 1187242746 * selector + 1002376400 + 1187242392 * selectorOffset + firstMix * -354 + secondMix * 177 + thirdMix * 177 + 1187242569 * thirdNoise
                + -1484311963 * fourthNoise + 1141305060 * secondNoise + 516358144 * linearSquare;
        // Непрозрачное выражение выбирает одну из двух реализаций
        if (selector * -261444822 + 922746880 + selectorOffset * -1437248296 + firstMix * -1175803474 + secondMix * 587901737 + thirdMix * 587901737
                + thirdNoise * -849346560 + fourthNoise * -1881145344 + secondNoise * -578813952 + linearSquare * -124846080 + polynomial * polynomial * -861863936 != 1) {
            return sha256Hex(args);
        }
        return deriveAndroidIdHash(args);
    }

    private static Object deriveAndroidIdHash(Object[] args) {
        try {
            // A null android_id is concatenated as the text "null" and still gets hashed.
            // NoSuchAlgorithmException yields null instead of an exception.
            String hash = hashString(Settings.Secure.getString(((Context) args[0]).getContentResolver(), "android_id") + "SampleVendor");
            int state = secondaryState;
            // The mask formula reduces to (state + 0x63) % 128, so a state of 0 gives 99.
            primaryState = (((state ^ 0x63 | state & 0x63) << 1) - (state & ~0x63 | ~state & 0x63)) % 128;
            return hash;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static Object sha256Hex(Object[] args) {
        try {
            int index = 0;
            String str = (String) args[0];
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // getBytes() uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            messageDigest.update(str.getBytes());
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            // SHA-256 gives 32 bytes, so the result is always 64 lowercase hex characters.
            int length = digest.length;
            int nextState = primaryState + 51;
            while (true) {
                int state = nextState % 128;
                secondaryState = state;
                if (index >= length) {
                    break;
                }
                // These three lines reduce to primaryState = (state + 0x2b) % 128.
                int doubled = (state ^ 0x2b | state & 0x2b) << 1;
                int negated = -(state & ~0x2b | ~state & 0x2b);
                primaryState = (((doubled | negated) << 1) - (negated ^ doubled)) % 128;
                // The & 0xff stops negative bytes from sign-extending. For example, 0x0a becomes
                // "a", which is then padded to "0a".
                String hex = Integer.toHexString(digest[index] & 0xff);
                int current = secondaryState;
                int mixed = current ^ 0x3b;
                // This reduces to current + 0x3b, so primaryState becomes (secondaryState + 0x3b)
                // % 128.
                int shifted = ((current & 0x3b | mixed) << 1) - mixed;
                primaryState = shifted % 128;
                int parity = shifted % 2;
                // Дополняет байт до двух шестнадцатеричных цифр
                for (; hex.length() < 2; hex = "0".concat(String.valueOf(hex))) {
                    int padState = primaryState;
                    int padMixed = padState ^ 0x51;
                    int padCarry = (padState & 0x51) << 1;
                    int padSum = (padMixed ^ padCarry) + ((padCarry & padMixed) << 1);
                    secondaryState = padSum % 128;
                    if (padSum % 2 != 0) {
                        throw null;
                    }
                }
                sb.append(hex);
                // Эквивалентно index + 1
                int flipped = index & ~1 | ~index & 1;
                int carry = (index & 1) << 1;
                index = ((flipped | carry) << 1) - (carry ^ flipped);
                nextState = primaryState + 31;
            }
            String result = sb.toString();
            int finalState = primaryState + 18;
            // ~f + 2f equals f - 1, so secondaryState becomes (primaryState + 17) % 128.
            secondaryState = (~finalState + (finalState << 1)) % 128;
            return result;
        } catch (Throwable thrown) {
            // It is written as a throw so the compiler sees the path end. T is inferred as
            // RuntimeException, but the cast is unchecked, so the original Throwable propagates
            // unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Пробрасывает любое исключение без объявления в throws
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
