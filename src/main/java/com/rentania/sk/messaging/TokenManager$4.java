/*
 * Receives the Api that TokenManager.registerPushToken requested and starts the push registration
 * on it. The tag and a TokenManager$4$5 are passed along, and TokenManager$4$5 routes the outcome
 * to the stored TokenCallback. If no Api arrives, onApiError sends the error straight to that
 * callback. The class and method names for the call are built at run time by decryptString.
 */
package com.rentania.sk.messaging;

import com.rentania.sk.api.Api;
import com.rentania.sk.error.AppError;

import java.lang.reflect.Method;

import shared.ApiCallback;
import shared.ResultCallback;
import shared.TokenCallback;

final class TokenManager$4 implements ApiCallback {

    private String tag;

    /**
     * Package-visible so that TokenManager$4$5 can reach it through its owner reference.
     */
    final TokenCallback algorithm;

    TokenManager$4(String tag, TokenCallback algorithm) {
        this.tag = tag;
        this.algorithm = algorithm;
    }

    @Override
    public final void onApiReady(Api api, boolean force) {
        String tagVal = tag;
        ResultCallback registrationCallback = new TokenManager$4$5(this);
        // Calls an Api method resolved by name with the tag and the callback.
        try {
            // The argument order must match the (String, ResultCallback) parameter list given to
            // getMethod.
            Object[] updatedCopy = new Object[2];
            updatedCopy[1] = registrationCallback;
            updatedCopy[0] = tagVal;
            byte b = (byte) (cipherKey & 7);
            byte b1 = (byte) (b - 1);
            Class<?> currentClass = Class.forName(decryptString(b, b1, (byte) b1));
            byte b2 = (byte) 0;
            byte b3 = b2;
            String methodName = decryptString(b2, b3, (byte) (b3 + 1));
            Method currentMethod = currentClass.getMethod(methodName, String.class, ResultCallback.class);
            currentMethod.invoke(api, updatedCopy);
        } catch (Throwable localException) {
            // Reflection wraps exceptions from the invoked method, so the cause is rethrown when
            // present.
            Throwable localCause = localException.getCause();
            if (localCause != null) {
                throw rethrow(localCause);
            }
            throw rethrow(localException);
        }
    }

    @Override
    public final void onApiError(AppError error) {
        algorithm.onTokenResult(error);
    }

    public static final int cipherKey = 105;
    public static final byte[] encodedData = new byte[]{};

    private static String decryptString(final int tag, final int iCallback, final byte bool) {
        byte[] cipherBytes = encodedData;
        // bool sets the output length: 1 gives 28 - 27 = 1 byte, and 0 gives 28 bytes.
        int length = 28 - bool * 27;
        int cipherIndex = tag + 98;
        int cipherOffset = 3 - iCallback * 4;
        byte[] decipheredBytes = new byte[length];
        int lastIndex = length - 1;
        int decipheredIndex = 0;
        if (cipherBytes == null) {
            cipherIndex = lastIndex + cipherOffset + 3;
        }
        while (true) {
            cipherOffset++;
            decipheredBytes[decipheredIndex] = (byte) cipherIndex;
            if (decipheredIndex == lastIndex) {
                return new String(decipheredBytes, 0);
            }
            decipheredIndex++;
            // Each later byte is the previous value plus the next table byte plus 3, truncated to
            // 8 bits by the cast.
            cipherIndex = cipherIndex + cipherBytes[cipherOffset] + 3;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
