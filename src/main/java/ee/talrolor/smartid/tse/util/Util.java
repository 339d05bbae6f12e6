/*
 * Static helpers used across the client: guarded acquire and release of Android wake locks,
 * key-lock evaluation from an AccountKeyStatus, stack-trace formatting and quiet closing, parsing
 * of error bodies into RPCResponse, SHA-256 hashing of the installed APK, null-safe substring and
 * scheme checks, and Bundle handling. The key-lock methods build on each other:
 * getKeyLockRemainingDuration calls isKeyLockedPermanently and then isKeyLocked, which calls
 * isKeyLockedPermanently again. addXSplitKeyTriggerExtra writes the Bundle key that
 * resolveTriggerSource reads, and validateBaseUrlParams decides through isHTTPSUrl. Nearly every
 * method also reads and writes the two static counters, which are the only state shared between
 * calls.
 */
package ee.talrolor.smartid.tse.util;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import ee.talrolor.smartid.cryptolib.CryptoLib;
import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.cryptolib.dto.TestResult;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.tse.R;
import ee.talrolor.smartid.tse.dto.KTKPublicKey;
import ee.talrolor.smartid.tse.dto.jsonrpc.AccountKeyStatus;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.tse.inter.Validatable;
import ee.talrolor.smartid.tse.network.TSEAPI;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonParseException;

import okhttp3.ResponseBody;
import retrofit2.Response;

public class Util {
    /**
     * Both counters are advanced by most methods and always stored modulo 128, so they stay in the
     * range 0 to 127 between calls.
     */
    private static int branchCounter;
    private static int branchSeed = 1;

    /**
     * Acquires with a timeout, so the system frees the lock after acquireTimeout milliseconds even
     * if releaseWakeLock is never reached; a null lock is only logged as a warning on the normal
     * path.
     */
    public static void acquireWakeLock(PowerManager.WakeLock wakeLock, long acquireTimeout) {
        int i = 2 % 2;
        int i1 = branchSeed + 91;
        int i2 = i1 % 128;
        branchCounter = i2;
        int i3 = i1 % 2;
        if (wakeLock == null) {
            i2 += 45;
            branchSeed = i2 % 128;
            if (i2 % 2 == 0) {
                Log.getInstance(Util.class).w("wakeLock: trying to take a NULL wakelock!");
                throw null;
            }
            Log.getInstance(Util.class).w("wakeLock: trying to take a NULL wakelock!");
            return;
        }
        // Logging the lock before and after acquire makes its held state visible in the debug log.
        Log.getInstance(Util.class).d("acquireWakeLock (before): " + wakeLock);
        wakeLock.acquire(acquireTimeout);
        Log.getInstance(Util.class).d("acquireWakeLock (after): " + wakeLock);
        int i4 = branchCounter + 35;
        branchSeed = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Releases the lock only while it is held, because release() on a lock that is not held can
     * throw; every failure path ends in a log entry, so callers never see an exception from here.
     */
    public static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        int i = 2 % 2;
        int i2 = branchSeed;
        int i3 = i2 + 103;
        branchCounter = i3 % 128;
        int i4 = i3 % 2;
        if (wakeLock != null) {
            int i5 = i2 + 43;
            branchCounter = i5 % 128;
            try {
                if (i5 % 2 != 0) {
                    wakeLock.isHeld();
                    throw null;
                }
                if (wakeLock.isHeld()) {
                    Log.getInstance(Util.class).d("releaseWakeLock (before): " + wakeLock);
                    wakeLock.release();
                    Log.getInstance(Util.class).d("releaseWakeLock (after): " + wakeLock);
                    return;
                }
            } catch (Exception e) {
                Log.getInstance(Util.class).e("releaseWakeLock", e);
                return;
            }
        }
        // reached for a null wakelock and for one that is not held
        try {
            // The IOException is created only so the warning log carries a stack trace of the
            // caller; it is caught at once and never leaves the method.
            throw new IOException("releaseWakeLock: trying to release a NULL wakelock!");
        } catch (IOException e) {
            Log.getInstance(Util.class).w("releaseWakeLock: trying to release a NULL wakelock!", e);
        }
    }

    /**
     * A key counts as permanently locked when its status is REVOKED or EXPIRED, or when it is
     * LOCKED with lock info showing zero or fewer PIN attempts left in total. For example, LOCKED
     * with 0 attempts left gives true, while LOCKED with 2 attempts left gives false and is left
     * to the timed check in isKeyLocked. A null status object gives false.
     */
    public static boolean isKeyLockedPermanently(AccountKeyStatus accountKeyStatus) {
        int i = 2 % 2;
        if (accountKeyStatus == null) {
            int i2 = branchCounter + 99;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
            return false;
        }
        // A REVOKED status skips this block and reaches the final return true, and so does an
        // EXPIRED status through the inner test.
        if (!TextUtils.equals(accountKeyStatus.getStatus(), "REVOKED")) {
            int i2 = branchCounter + 77;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
            if (!TextUtils.equals(accountKeyStatus.getStatus(), "EXPIRED")) {
                int i4 = branchCounter + 9;
                branchSeed = i4 % 128;
                if (i4 % 2 == 0) {
                    TextUtils.equals(accountKeyStatus.getStatus(), "LOCKED");
                    throw null;
                }
                // A LOCKED status without lock info is not treated as permanent, because there is
                // no attempt count to test.
                if (TextUtils.equals(accountKeyStatus.getStatus(), "LOCKED") && accountKeyStatus.getLockInfo() != null && accountKeyStatus.getLockInfo().getPinAttemptsLeftInTotal() <= 0) {
                    return true;
                }
                int i5 = branchSeed + 29;
                branchCounter = i5 % 128;
                if (i5 % 2 != 0) {
                    throw null;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Adds a timed lock on top of the permanent one: a LOCKED key stays locked while lastCheck +
     * lockDurationSec * 1000 is at least currentTimestamp. Both timestamps must be milliseconds on
     * the same clock. For example, a last check at 10,000 with a 30 s lock stays locked up to and
     * including 40,000, and is unlocked at 40,001.
     */
    public static boolean isKeyLocked(AccountKeyStatus accountKeyStatus, long lastSuccessfulKeyForgeryPinCheckTimestamp, long currentTimestamp) {
        int i = 2 % 2;
        int i2 = branchCounter + 55;
        int i3 = i2 % 128;
        branchSeed = i3;
        int i4 = i2 % 2;
        if (accountKeyStatus == null) {
            i3 += 41;
            branchCounter = i3 % 128;
            int i5 = i3 % 2;
            return false;
        }
        if (isKeyLockedPermanently(accountKeyStatus)) {
            return true;
        }
        // A negative lastSuccessfulKeyForgeryPinCheckTimestamp turns off the timed lock, and
        // missing lock info does the same.
        if (TextUtils.equals(accountKeyStatus.getStatus(), "LOCKED") && lastSuccessfulKeyForgeryPinCheckTimestamp >= 0L && accountKeyStatus.getLockInfo() != null && lastSuccessfulKeyForgeryPinCheckTimestamp + accountKeyStatus.getLockInfo().getLockDurationSec() * 1000L >= currentTimestamp) {
            return true;
        }
        int i6 = branchSeed + 11;
        branchCounter = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 56 / 0;
        }
        return false;
    }

    // returns -1 for a permanently locked key
    public static long getKeyLockRemainingDuration(AccountKeyStatus accountKeyStatus, long lastSuccessfulKeyForgeryPinCheckTimestamp, long currentTimestamp) {
        // Returns -1 for a permanent lock, 0 when the key is not locked, and otherwise the
        // milliseconds left. A null status is neither permanently nor timed-locked, so it returns
        // 0 before lock info is ever dereferenced.
        int i = 2 % 2;
        int i2 = branchSeed + 89;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        if (isKeyLockedPermanently(accountKeyStatus)) {
            return -1L;
        }
        boolean keyLocked = isKeyLocked(accountKeyStatus, lastSuccessfulKeyForgeryPinCheckTimestamp, currentTimestamp);
        if (!keyLocked) {
            int i4 = branchCounter + 73;
            int i5 = i4 % 128;
            branchSeed = i5;
            long notLockedDuration = 0L;
            i5 += 121;
            branchCounter = i5 % 128;
            int i6 = i5 % 2;
            return notLockedDuration;
        }
        // Here isKeyLocked can only have returned true through its timed branch, and that branch
        // already required lock info.
        if (accountKeyStatus.getLockInfo() == null) {
            int i4 = branchSeed + 13;
            branchCounter = i4 % 128;
            int i5 = i4 % 2;
            return 0L;
        }
        // The +1 matches the inclusive >= in isKeyLocked: at exactly last + duration the key still
        // counts as locked, so 1 ms remains rather than 0. For example, last 10,000, 30 s and
        // current 25,000 give 40,001 − 25,000 = 15,001; max keeps the result from going negative.
        long remaining = Math.max(0L, lastSuccessfulKeyForgeryPinCheckTimestamp + accountKeyStatus.getLockInfo().getLockDurationSec() * 1000L + 1L - currentTimestamp);
        int i4 = branchCounter + 83;
        branchSeed = i4 % 128;
        int i5 = i4 % 2;
        return remaining;
    }

    /**
     * Renders the full stack trace, including causes, as printStackTrace writes it. A null
     * throwable gives null, and a failure while formatting is logged and also gives null.
     */
    public static String toString(Throwable ex) {
        int i = 2 % 2;
        int i2 = branchCounter + 33;
        branchSeed = i2 % 128;
        int i3 = i2 % 2;
        if (i3 == 0) {
            throw null;
        }
        if (ex == null) {
            int i4 = branchCounter + 115;
            branchSeed = i4 % 128;
            int i5 = i4 % 2;
            return null;
        }
        String exceptionStr = null;
        PrintWriter printWriter = null;
        try {
            StringWriter sw = new StringWriter();
            printWriter = new PrintWriter(sw);
            ex.printStackTrace(printWriter);
            exceptionStr = sw.toString();
        } catch (Exception e) {
            Log.getInstance(Util.class).e("toString", e);
        } finally {
            // The PrintWriter is closed in finally whether or not formatting succeeded; the text
            // has already been copied out of the StringWriter.
            closeClosable(printWriter);
        }
        return exceptionStr;
    }

    /**
     * Closes quietly: a null argument is ignored, and an exception from close() is dropped without
     * logging, so it is only for cleanup where a close failure does not matter.
     */
    public static void closeClosable(Closeable closeable) {
        int i = 2 % 2;
        int i2 = branchSeed + 119;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 32 / 0;
        }
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception e) {
            return;
        }
        int i4 = branchSeed + 119;
        branchCounter = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 8 / 0;
        }
    }

    /**
     * Produces a random (type 4) UUID in the standard 36-character hyphenated form.
     */
    public static String generateUUID() {
        int i = 2 % 2;
        int i2 = branchSeed + 51;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        String uuid = UUID.randomUUID().toString();
        int i4 = branchSeed + 45;
        branchCounter = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return uuid;
    }

    /**
     * Parses an HTTP error body as an RPCResponse using the same Gson setup as normal API
     * responses. It returns null for a null body, a read failure, empty text or unparsable JSON.
     * ResponseBody.string() consumes the body, so the caller cannot read it again afterwards.
     */
    public static RPCResponse getErrorResponseIfAny(ResponseBody reader) {
        int i = 2 % 2;
        RPCResponse rpcres = null;
        if (reader == null) {
            int i2 = branchCounter + 63;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
            return null;
        }
        String responseData;
        try {
            responseData = reader.string();
            int i2 = branchCounter + 101;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
        } catch (IOException e) {
            Log.getInstance(Util.class).e("getErrorResponseIfAny", e);
            responseData = null;
        }
        if (TextUtils.isEmpty(responseData)) {
            return null;
        }
        try {
            // Both catch blocks only log, so any parse problem ends in a null return instead of an
            // exception.
            rpcres = TSEAPI.createGSONBuilderForAPIResponses().create().fromJson(responseData, RPCResponse.class);
        } catch (JsonParseException e) {
            Log.getInstance(Util.class).e("getErrorResponseIfAny", e);
        } catch (Exception e) {
            Log.getInstance(Util.class).e("getErrorResponseIfAny", e);
        }
        return rpcres;
    }

    /**
     * Hashes the installed APK file found at getPackageCodePath with SHA-256 and returns the
     * digest Base64-encoded by cryptoLib. A null context or cryptoLib, an empty path, or any
     * failure while reading or hashing gives null.
     */
    public static String getApkDigestSha256(Context context, CryptoLib cryptoLib) {
        int i = 2 % 2;
        int i2 = branchCounter + 29;
        int i3 = i2 % 128;
        branchSeed = i3;
        String digest = null;
        if (i2 % 2 == 0) {
            throw null;
        }
        if (context != null) {
            i3 += 87;
            int i4 = i3 % 128;
            branchCounter = i4;
            if (i3 % 2 != 0) {
                throw null;
            }
            if (cryptoLib == null) {
                i4 += 109;
                branchSeed = i4 % 128;
                int i5 = i4 % 2;
            } else {
                String filePathSelf = context.getPackageCodePath();
                if (TextUtils.isEmpty(filePathSelf)) {
                    return null;
                }
                try {
                    // The whole APK is streamed through the digest, so the time this takes grows
                    // with the package size.
                    digest = cryptoLib.digestAndEncodeToBase64(new FileInputStream(filePathSelf), "SHA-256");
                } catch (Exception e) {
                    Log.getInstance(Util.class).e("getApkDigestSha256", e);
                    return null;
                }
                int i5 = branchCounter + 49;
                branchSeed = i5 % 128;
                int i6 = i5 % 2;
            }
        }
        return digest;
    }

    /**
     * Case-sensitive substring test that returns false whenever text or search is null or empty.
     * The explicit empty check matters because String.contains("") alone would return true.
     */
    public static boolean contains(String text, String search) {
        int i = 2 % 2;
        if (!TextUtils.isEmpty(text)) {
            int i2 = branchCounter + 21;
            branchSeed = i2 % 128;
            if (i2 % 2 == 0) {
                boolean searchEmpty = TextUtils.isEmpty(search);
                int i3 = 15 / 0;
                if (searchEmpty) {
                    int i4 = branchCounter + 123;
                    branchSeed = i4 % 128;
                    int i5 = i4 % 2;
                    return false;
                }
            } else if (TextUtils.isEmpty(search)) {
                int i3 = branchCounter + 123;
                branchSeed = i3 % 128;
                int i4 = i3 % 2;
                return false;
            }
            int i3 = branchCounter + 5;
            branchSeed = i3 % 128;
            int i4 = i3 % 2;
            boolean found = text.contains(search);
            if (i4 == 0) {
                int i5 = 65 / 0;
                if (!found) {
                    int i6 = branchCounter + 123;
                    branchSeed = i6 % 128;
                    int i7 = i6 % 2;
                    return false;
                }
            } else if (!found) {
                int i5 = branchCounter + 123;
                branchSeed = i5 % 128;
                int i6 = i5 % 2;
                return false;
            }
            int i5 = branchCounter + 99;
            branchSeed = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 2 / 5;
            }
            return true;
        }
        int i3 = branchCounter + 123;
        branchSeed = i3 % 128;
        int i4 = i3 % 2;
        return false;
    }

    /**
     * Lowercases both strings with Locale.ENGLISH so the result does not depend on the device
     * locale, where rules such as the Turkish dotted and dotless i change case mapping. For
     * example, "Foo-BAR" and "bar" give true; a null or empty argument gives false.
     */
    public static boolean containsIgnoreCase(String text, String search) {
        int i = 2 % 2;
        boolean z = true;
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(search)) {
            int i2 = branchCounter + 5;
            branchSeed = i2 % 128;
            if (i2 % 2 == 0) {
                text.toLowerCase(Locale.ENGLISH).contains(search.toLowerCase(Locale.ENGLISH));
                throw null;
            }
            if (text.toLowerCase(Locale.ENGLISH).contains(search.toLowerCase(Locale.ENGLISH))) {
                int i3 = branchSeed + 31;
                branchCounter = i3 % 128;
                int i4 = i3 % 2;
            } else {
                z = false;
            }
        } else {
            z = false;
        }
        int i5 = branchSeed + 125;
        branchCounter = i5 % 128;
        int i6 = i5 % 2;
        return z;
    }

    /**
     * Wraps the data for the server key using fixed algorithms: RSA-OAEP to encrypt the content
     * key and A128CBC-HS256 for the content. The challenge and gzipLevel are passed through
     * unchanged. ktkKey is dereferenced, so it must not be null, and CryptoRuntimeException from
     * cryptoLib propagates to the caller.
     */
    public static String encryptToKTKEncryptedJWE(KTKPublicKey ktkKey, CryptoOp cryptoLib, String dataToEncrypt, String keyForgeryChallenge, int gzipLevel) throws CryptoRuntimeException {
        int i = 2 % 2;
        int i2 = branchSeed + 121;
        branchCounter = i2 % 128;
        String jwe;
        if (i2 % 2 != 0) {
            jwe = cryptoLib.encryptToKTKEncryptedJWE(dataToEncrypt, ktkKey.getPublicKey(), ktkKey.getKeyId(), "RSA-OAEP", "A128CBC-HS256", "SERVER", keyForgeryChallenge, gzipLevel);
            int i3 = 19 / 0;
        } else {
            jwe = cryptoLib.encryptToKTKEncryptedJWE(dataToEncrypt, ktkKey.getPublicKey(), ktkKey.getKeyId(), "RSA-OAEP", "A128CBC-HS256", "SERVER", keyForgeryChallenge, gzipLevel);
        }
        return jwe;
    }

    public static boolean isHTTPSUrl(String url) {
        int i = 2 % 2;
        int i2 = branchSeed + 69;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        if (!TextUtils.isEmpty(url)) {
            int i4 = branchSeed + 125;
            branchCounter = i4 % 128;
            if (i4 % 2 != 0) {
                url.toLowerCase(Locale.ENGLISH).startsWith("https://");
                throw null;
            } else if (url.toLowerCase(Locale.ENGLISH).startsWith("https://")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag has to match the scheme exactly. An https URL with allowEvilServer false passes,
     * and so does a non-https URL with it true. A non-https URL with false throws with
     * err_invalid_base_url_1, and an https URL with true throws with err_invalid_base_url_2. The
     * context is only used to load the localized message for the IOException.
     */
    public static void validateBaseUrlParams(Context ctx, String baseUrl, boolean allowEvilServer) throws IOException {
        int i = 2 % 2;
        int i2 = branchSeed + 61;
        branchCounter = i2 % 128;
        if (i2 % 2 != 0) {
            isHTTPSUrl(baseUrl);
            throw null;
        }
        if (!isHTTPSUrl(baseUrl) && !allowEvilServer) {
            throw new IOException(ctx.getString(R.string.err_invalid_base_url_1));
        }
        if (isHTTPSUrl(baseUrl)) {
            int i3 = branchSeed + 69;
            branchCounter = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 34 / 0;
            }
            if (!allowEvilServer) {
                return;
            }
            throw new IOException(ctx.getString(R.string.err_invalid_base_url_2));
        }
    }

    /**
     * Stores the trigger source under the key that resolveTriggerSource reads and returns the same
     * Bundle for chaining; a null Bundle is returned unchanged.
     */
    public static Bundle addXSplitKeyTriggerExtra(Bundle b, String triggerSource) {
        int i = 2 % 2;
        int i2 = branchSeed + 67;
        branchCounter = i2 % 128;
        int i3 = i2 % 2;
        if (b != null) {
            b.putString("ee.talrolor.smartid.tse.EXTRA_X_SPLIT_KEY_TRIGGER", triggerSource);
            int i4 = branchSeed + 39;
            branchCounter = i4 % 128;
            int i5 = i4 % 2;
        }
        return b;
    }

    /**
     * Uses the stored extra when its key is present, even if its value is null, and "external"
     * otherwise. A retry counter above zero overrides both, so an extra of "push" with a counter
     * of 1 gives "internal-blocking-retry".
     */
    static String resolveTriggerSource(Bundle options, AtomicInteger splitEncryptionRetryAtomic) {
        int i = 2 % 2;
        String triggerSource;
        if (options != null && options.containsKey("ee.talrolor.smartid.tse.EXTRA_X_SPLIT_KEY_TRIGGER")) {
            int i2 = branchCounter + 91;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
            triggerSource = options.getString("ee.talrolor.smartid.tse.EXTRA_X_SPLIT_KEY_TRIGGER");
        } else {
            int i2 = branchSeed + 47;
            branchCounter = i2 % 128;
            int i3 = i2 % 2;
            triggerSource = "external";
        }
        if (splitEncryptionRetryAtomic != null) {
            int i4 = branchCounter + 27;
            branchSeed = i4 % 128;
            if (i4 % 2 == 0) {
                splitEncryptionRetryAtomic.intValue();
                throw null;
            }
            if (splitEncryptionRetryAtomic.intValue() > 0) {
                triggerSource = "internal-blocking-retry";
            }
        }
        return triggerSource;
    }

    /**
     * Deep comparison: two nulls are equal, a single null is not, and bundles of different sizes
     * are not. Over the union of keys, any key missing from either side fails. Nested Bundles are
     * compared recursively and other values with equals(), so arrays match only when they are the
     * same instance.
     */
    public static boolean equals(Bundle b1, Bundle b2) {
        int i = 2 % 2;
        if (b1 == null && b2 != null) {
            int i2 = branchCounter + 23;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
            return false;
        }
        if (b1 != null && b2 == null) {
            int i2 = branchCounter + 99;
            branchSeed = i2 % 128;
            int i3 = i2 % 2;
            return false;
        }
        if (b1 == null) {
            return true;
        }
        if (b1.size() != b2.size()) {
            return false;
        }
        // Taking the union of keys together with the equal-size check catches keys present in only
        // one Bundle.
        Set<String> keys = new HashSet<>();
        keys.addAll(b1.keySet());
        keys.addAll(b2.keySet());
        for (String key : keys) {
            if (!b1.containsKey(key) || !b2.containsKey(key)) {
                return false;
            }
            int i3 = branchSeed + 41;
            branchCounter = i3 % 128;
            int i4 = i3 % 2;
            Object obj1 = b1.get(key);
            Object obj2 = b2.get(key);
            if ((obj1 instanceof Bundle) && (obj2 instanceof Bundle)) {
                if (!equals((Bundle) obj1, (Bundle) obj2)) {
                    return false;
                }
                continue;
            }
            // Two null values under the same key count as equal; a null on only one side fails.
            if (obj1 == null) {
                int i5 = branchSeed + 53;
                branchCounter = i5 % 128;
                if (i5 % 2 != 0) {
                    int i6 = 22 / 0;
                }
                if (obj2 != null) {
                    return false;
                }
            }
            if (obj1 != null && obj2 == null) {
                int i7 = branchSeed + 21;
                int i8 = i7 % 128;
                branchCounter = i8;
                int i9 = i7 % 2;
                int i10 = i8 + 27;
                branchSeed = i10 % 128;
                if (i10 % 2 == 0) {
                    throw null;
                }
                return false;
            }
            if (obj1 != null && !obj1.equals(obj2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when the response, its body and the body's result are all non-null and the result
     * reports isValid(). An HTTP error, which has no body, therefore gives false.
     */
    public static <T extends Validatable> boolean validateResponse(Response<RPCResponse<T>> apiResult) {
        int i = 2 % 2;
        if (apiResult != null && apiResult.body() != null) {
            int i2 = branchSeed + 57;
            branchCounter = i2 % 128;
            if (i2 % 2 != 0) {
                apiResult.body().getResult();
                throw null;
            } else if (apiResult.body().getResult() != null && apiResult.body().getResult().isValid()) {
                int i3 = branchSeed + 7;
                branchCounter = i3 % 128;
                int i4 = i3 % 2;
                return true;
            }
        }
        return false;
    }

    /**
     * True as soon as any test result has a fail count above zero; a null or empty array gives
     * false. The array elements are dereferenced, so they must not be null.
     */
    public static boolean isOneOrMorePRNGTestsFailed(TestResult[] results) {
        int i = 2 % 2;
        int i2 = branchSeed + 55;
        int i3 = i2 % 128;
        branchCounter = i3;
        if (i2 % 2 != 0) {
            throw null;
        }
        if (results != null && results.length != 0) {
            i3 += 37;
            branchSeed = i3 % 128;
            int i4 = i3 % 2;
            for (TestResult result : results) {
                if (result.getFailCount() > 0) {
                    int i5 = branchSeed + 111;
                    branchCounter = i5 % 128;
                    int i6 = i5 % 2;
                    return true;
                }
            }
        }
        int i7 = branchSeed + 61;
        branchCounter = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
        return false;
    }
}
