/*
 * Encrypts a UTF-8 string with a caller-supplied key and IV and returns the raw ciphertext bytes.
 * encryptAes picks how many leading key bytes to use from the key's length. It then obtains the
 * key algorithm name and the cipher transformation name at run time through decodeString, and
 * encrypts with a single doFinal. decodeString builds each name one character at a time, calling
 * helper methods found through MethodCache by reflection with a shared DecodeState. rethrow lets
 * any failure in that chain leave without a throws clause, and the static counters are stepped
 * modulo 128 and shared by every caller.
 */
package com.jallelor.sdk.core.crypto2;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.jallelor.sdk.core.for_.DecodeState;
import com.jallelor.sdk.core.loader.MethodCache;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    /**
     * Four static counters stepped modulo 128 by both methods; the parity of encryptSeed + 23
     * picks the bound used in encryptAes's first key-length test.
     */
    private static int decodeState;
    private static int decodeSeed = 1;
    private static int encryptState = 1;
    private static int encryptSeed;
    /**
     * Mask terms combined with a fixed 64-bit literal into every output character of decodeString,
     * so changing any of them changes each character produced.
     */
    private static long xorMaskLong = -652352874326645026L;
    private static char xorMaskChar = '\ued27';
    private static int xorMaskInt = 1636706014;

    /**
     * Package-private constructor with no body; all behaviour is reached through the static
     * methods.
     */
    AesCipher() {
    }

    /**
     * Needs a key of at least 16 bytes, because SecretKeySpec reads keyLength bytes from offset 0
     * and any bytes past that are ignored; the result is the ciphertext alone, with the IV not
     * prepended.
     */
    public static byte[] encryptAes(String plaintext, byte[] iv, byte[] key) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException {
        // encryptSeed + 23 is reduced modulo 128 into encryptState, and its parity sets the bound
        // below to 31 when even and 32 when odd.
        int step = encryptSeed + 23;
        int counter = step % 128;
        encryptState = counter;
        int parity = step % 2;
        // Key length is chosen from the size of the supplied key
        int keyLength = 32;
        // Example: a 16-byte key is under both bounds and under 24, so keyLength becomes 16; a
        // 40-byte key fails the test and keeps 32, so bytes 0 to 31 form the key.
        if (parity == 0 ? key.length < 31 : key.length < 32) {
            int length = key.length;
            keyLength = 24;
            if (length >= 24) {
                counter += 43;
                encryptSeed = counter % 128;
                if (counter % 2 != 0) {
                    keyLength = 95;
                }
            } else {
                keyLength = 16;
            }
        }
        // These ViewConfiguration and MeasureSpec values only feed the shift and mask arguments of
        // decodeString, and the text it produces depends on them.
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char algorithmMask = (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 20183);
        Object[] algorithm = new Object[1];
        decodeString(494494032 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), algorithmMask, "\0\0\0\0",
                "", "", algorithm);
        // intern() hands SecretKeySpec the canonical String instance of the built algorithm name.
        SecretKeySpec cipherKey = new SecretKeySpec(key, 0, keyLength, ((String) algorithm[0]).intern());
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        int maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
        char transformationMask = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
        Object[] transformation = new Object[1];
        decodeString(maximumFlingVelocity >> 16, transformationMask, "\0\0\0\0", "",
                "",
                transformation);
        Cipher cipher = Cipher.getInstance(((String) transformation[0]).intern());
        // Mode 1 is Cipher.ENCRYPT_MODE; the cipher is initialised with the key slice and the
        // caller's IV.
        cipher.init(1, cipherKey, ivSpec);
        // The plaintext is encoded as UTF-8 first, so each non-ASCII character becomes several
        // bytes; doFinal processes the whole buffer in one call.
        return cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
    }

    // Decodes an obfuscated string and stores it in result[0]
    private static void decodeString(int shift, char mask, String table, String keyStream, String input, Object[] result) {
        try {
            // Null arguments stay null here; the first .length read below then throws, and the
            // outer catch passes that exception to rethrow.
            char[] inputChars = (char[]) (input != null ? input.toCharArray() : input);
            Object keyObject;
            if (keyStream != null) {
                keyObject = keyStream.toCharArray();
                int step = decodeSeed + 35;
                decodeState = step % 128;
                if (step % 2 != 0) {
                    int quotient = 4 / 3;
                }
            } else {
                keyObject = keyStream;
            }
            char[] keyChars = (char[]) keyObject;
            Object tableObject;
            if (table != null) {
                decodeSeed = (decodeState + 33) % 128;
                tableObject = table.toCharArray();
            } else {
                tableObject = table;
            }
            char[] tableChars = (char[]) tableObject;
            DecodeState state = new DecodeState();
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            keyCopy[0] ^= mask;
            tableCopy[2] += (char) shift;
            int inputLength = inputChars.length;
            char[] output = new char[inputLength];
            // state.index is both the loop counter and the position in the input, and every helper
            // call receives state.
            state.index = 0;
            while (state.index < inputLength) {
                decodeSeed = (decodeState + 27) % 128;
                Throwable failure;
                attempt: {
                    int tableIndex;
                    int keyIndex;
                    try {
                        Object[] indexArgs = {state};
                        // Each helper is first looked up in MethodCache by its id, and on a miss
                        // it is resolved from the given numbers and parameter types; the first two
                        // helpers return this step's table and key positions as Integers.
                        Object method = MethodCache.lookup(-496952066);
                        if (method == null) {
                            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            method = MethodCache.resolve((complexToFraction > 0.0F ? 1
                                    : complexToFraction == 0.0F ? 0 : -1) + 45,
                                    (char) (46713 - TextUtils.indexOf("", '0')),
                                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1633, 353610225, false,
                                    "", new Class[]{Object.class});
                        }
                        tableIndex = ((Integer) ((Method) method).invoke(null, indexArgs)).intValue();
                        Object[] keyIndexArgs = {state};
                        Object keyMethod = MethodCache.lookup(862542279);
                        if (keyMethod == null) {
                            keyMethod = MethodCache.resolve(43 - TextUtils.indexOf("", "", 0),
                                    (char) (57462 - View.getDefaultSize(0, 0)),
                                    507 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), -1004802872, false, "",
                                    new Class[]{Object.class});
                        }
                        keyIndex = ((Integer) ((Method) keyMethod).invoke(null, keyIndexArgs)).intValue();
                    } catch (Throwable caught) {
                        failure = caught;
                        break attempt;
                    }
                    // Key chars cycle with period four as state.index advances.
                    char keyChar = keyCopy[state.index % 4];
                    char tableChar = tableCopy[tableIndex];
                    try {
                        Object[] stepArgs = new Object[3];
                        stepArgs[2] = (int) tableChar;
                        // The step helper receives state, the key char scaled by 32718 and the
                        // table char, and its return value is ignored.
                        stepArgs[1] = keyChar * 32718;
                        stepArgs[0] = state;
                        Object method = MethodCache.lookup(1552515865);
                        if (method == null) {
                            float complexToFloat = TypedValue.complexToFloat(0);
                            char typeChar = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            int indexOf = TextUtils.indexOf("", "", 0, 0);
                            Class<Integer> firstIntType = int.class;
                            Class<Integer> secondIntType = int.class;
                            method = MethodCache.resolve((complexToFloat > 0.0F ? 1
                                    : complexToFloat == 0.0F ? 0 : -1) + 46, typeChar, 3896 - indexOf, -1409599978, false,
                                    "", new Class[]{Object.class, firstIntType, secondIntType});
                        }
                        ((Method) method).invoke(null, stepArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break attempt;
                    }
                    char cycledKey = keyCopy[keyIndex];
                    char cycledTable = tableCopy[tableIndex];
                    char charValue;
                    try {
                        Object[] mixArgs = new Object[2];
                        mixArgs[1] = (int) cycledTable;
                        mixArgs[0] = cycledKey * 32718;
                        Object method = MethodCache.lookup(1518293263);
                        if (method == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            method = MethodCache.resolve(46
                                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (char) (65435 - (ViewConfiguration.getScrollBarSize() >> 8)),
                                    TextUtils.indexOf("", "", 0) + 3987, -1391598592, false, "",
                                    new Class[]{int.class, int.class});
                        }
                        // The mix helper returns a boxed Character, which is stored as the new
                        // table entry at keyIndex.
                        charValue = (Character) ((Method) method).invoke(null, mixArgs);
                    } catch (Throwable caught) {
                        failure = caught;
                        break attempt;
                    }
                    tableCopy[keyIndex] = charValue;
                    // state.current is written into the key slot at keyIndex, and that same slot
                    // supplies the key char XORed with the input char and the three mask terms.
                    keyCopy[keyIndex] = state.current;
                    output[state.index] = (char) (int) (inputChars[state.index] ^ keyCopy[keyIndex]
                            ^ (xorMaskLong ^ 0xf6f26084618e26deL) ^ (int) (xorMaskInt ^ 0xf6f26084618e26deL)
                            ^ (char) (int) (xorMaskChar ^ 0xf6f26084618e26deL));
                    state.index++;
                    continue;
                }
                // Method.invoke wraps an exception thrown by the helper as the cause of an
                // InvocationTargetException, so unwrapping rethrows the helper's own exception
                // instead of the wrapper.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
            result[0] = new String(output);
        } catch (Throwable thrown) {
            // Checked exceptions from reflection leave through rethrow, so decodeString declares
            // none, and the throw keyword satisfies the compiler's flow check.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
