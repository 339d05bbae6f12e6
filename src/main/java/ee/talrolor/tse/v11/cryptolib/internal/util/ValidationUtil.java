package ee.talrolor.tse.v11.cryptolib.internal.util;

import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;

/** Argument checks of the crypto library; each failure is a CryptoRuntimeException with code 100. */
public final class ValidationUtil {
    private ValidationUtil() {
    }

    public static void throwIfNull(Object value, String errorMsg) {
        if (value == null) {
            throw new CryptoRuntimeException(100, errorMsg);
        }
    }

    public static void throwIfEmpty(String value, String errorMsg) {
        if (value == null || value.isEmpty()) {
            throw new CryptoRuntimeException(100, errorMsg);
        }
    }

    public static void throwIfEmpty(byte[] value, String errorMsg) {
        if (value == null || value.length == 0) {
            throw new CryptoRuntimeException(100, errorMsg);
        }
    }

    public static void throwIfEmpty(Object[] value, String errorMsg) {
        if (value == null || value.length == 0) {
            throw new CryptoRuntimeException(100, errorMsg);
        }
    }
}
