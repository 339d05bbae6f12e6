/*
 * Argument guards and two small helpers for the crypto library. Each throwIfNull overload rejects
 * a null argument. Each throwIfEmpty overload rejects a null or zero-length string, byte array or
 * ValuePair array. Both kinds throw CryptoRuntimeException with the argument-null-or-empty code
 * and the message the caller passes in. createStringSequenceFromBooleanArray renders a slice of a
 * boolean array as '1' and '0' characters, and closeClosable closes a resource while discarding
 * IOException. All methods are static, and each call reads and rewrites the two static counters
 * shared across the class.
 */
package ee.talrolor.smartid.cryptolib.util;

import android.text.TextUtils;

import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.ValuePair;

import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigInteger;

public class Util {
    // Counters stepped on each call; their parity selects control-flow branches.
    private static int counter = 1;
    private static int parity = 0;
    /**
     * The private constructor stops this holder of static helpers from being instantiated.
     */
    private Util() {}

    public static void throwIfNull(BigInteger bi, String errorMsg) throws CryptoRuntimeException {
        int i = 2 % 2;
        int sum = counter + 21;
        int next = sum % 128;
        parity = next;
        if (sum % 2 != 0) {
            throw null;
        }
        // Every guard here uses the same error code, so callers tell failures apart only by the
        // message they pass in.
        if (bi == null) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY, errorMsg);
        }
        next += 115;
        counter = next % 128;
        int rest = next % 2;
    }

    public static void throwIfNull(Type type, String errorMsg) throws CryptoRuntimeException {
        int i = 2 % 2;
        int sum = counter + 107;
        int next = sum % 128;
        parity = next;
        if (sum % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        if (type == null) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY, errorMsg);
        }
        next += 31;
        counter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    public static void throwIfNull(Serializable serializable, String str) throws CryptoRuntimeException {
        int i = 2 % 2;
        int current = counter;
        int sum = current + 5;
        parity = sum % 128;
        int rest = sum % 2;
        if (serializable == null) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY, str);
        }
        current += 27;
        parity = current % 128;
        int rest2 = current % 2;
    }

    public static void throwIfNull(Closeable closeable, String str) throws CryptoRuntimeException {
        int i = 2 % 2;
        int sum = counter + 111;
        int next = sum % 128;
        parity = next;
        if (sum % 2 != 0) {
            int fault = 47 / 0;
        }
        if (closeable == null) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY, str);
        }
        next += 121;
        counter = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public static void throwIfEmpty(String str, String errorMsg) throws CryptoRuntimeException {
        int i = 2 % 2;
        int sum = counter + 53;
        parity = sum % 128;
        int rest = sum % 2;
        // TextUtils.isEmpty counts both null and "" as empty, so they fail alike; a string made
        // only of spaces passes.
        if (TextUtils.isEmpty(str)) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY, errorMsg);
        }
        int sum2 = counter + 3;
        parity = sum2 % 128;
        int rest2 = sum2 % 2;
    }

    public static void throwIfEmpty(byte[] bytes, String str) throws CryptoRuntimeException {
        int i = 2 % 2;
        // A null array skips this block and falls through to the throw at the end, as does a
        // non-null array of length zero; only a non-empty array returns normally.
        if (bytes != null) {
            int current = counter;
            int sum = current + 37;
            parity = sum % 128;
            if (sum % 2 != 0) {
                int length = bytes.length;
                ((Object) null).hashCode();
                throw null;
            }
            if (bytes.length != 0) {
                current += 19;
                parity = current % 128;
                if (current % 2 != 0) {
                    int fault = 24 / 0;
                }
                return;
            }
        }
        // Reached both for a null array and for an array of length zero.
        throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY, str);
    }

    public static void throwIfEmpty(ValuePair[] pairs, String str) throws CryptoRuntimeException {
        int i = 2 % 2;
        int current = parity;
        int sum = current + 55;
        counter = sum % 128;
        int rest = sum % 2;
        // Null and zero-length arrays are rejected alike; null entries inside a non-empty array
        // are not checked.
        if (pairs == null || pairs.length == 0) {
            throw new CryptoRuntimeException(CryptoRuntimeException.ERROR_CODE_ARGUMENT_IS_NULL_OR_EMPTY, str);
        }
        current += 35;
        counter = current % 128;
        int rest2 = current % 2;
    }

    /**
     * Builds one character per element, '1' for true and '0' for false, starting at offset and
     * covering count elements. Returns null for a null or empty array, for an offset at or past
     * the end, or for a count of zero. Example: {true, false, true, true} with offset 1 and count
     * 2 gives "01".
     */
    public static String createStringSequenceFromBooleanArray(boolean[] values, int offset, int count, boolean strictLength) {
        int i = 2 % 2;
        if (values == null) {
            return null;
        }
        if (values.length == 0) {
            int sum = counter + 89;
            parity = sum % 128;
            int rest = sum % 2;
            return null;
        }
        // end is exclusive; with offset 1 and count 2 it is 3.
        int end = count + offset;
        if (offset >= values.length) {
            int sum = counter + 9;
            parity = sum % 128;
            if (sum % 2 != 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        }
        // end equals offset exactly when count is zero.
        if (end == offset) {
            int sum = parity + 81;
            counter = sum % 128;
            int rest = sum % 2;
            return null;
        }
        // In strict mode a range running past the array yields null; otherwise the loop stops at
        // the array end and returns a shorter string. Example: four elements, offset 2, count 5
        // gives null when strict and two characters when not.
        if (strictLength) {
            int sum = parity + 13;
            counter = sum % 128;
            int rest = sum % 2;
            if (end > values.length) {
                return null;
            }
        }
        StringBuilder sb = new StringBuilder();
        // Both bounds are needed because in non-strict mode end may exceed the array length. A
        // negative count makes end smaller than offset, so the loop does not run and an empty
        // string is returned.
        for (; offset < end && offset < values.length; offset++) {
            String str;
            if (values[offset]) {
                int sum = parity + 11;
                counter = sum % 128;
                if (sum % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                str = "1";
            } else {
                str = "0";
            }
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * A null argument returns without closing anything.
     */
    public static void closeClosable(Closeable closeable) {
        int i = 2 % 2;
        int current = parity;
        int sum = current + 23;
        counter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        if (closeable == null) {
            current += 43;
            counter = current % 128;
            if (current % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return;
        }
        try {
            // IOException from close is discarded, so callers can use this in a finally block
            // without handling it; runtime exceptions from close still propagate.
            closeable.close();
        } catch (IOException ignored) {
            // close failures are ignored
        }
    }
}
