package ee.talrolor.tse.v11.internal.util;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoLibInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.EncodingOpInternal;
import ee.talrolor.tse.v11.internal.dto.KTKPublicKey;
import ee.talrolor.tse.v11.internal.log.Log;

import java.io.FileInputStream;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public final class Util {
    private static final String EXTRA_X_SPLIT_KEY_TRIGGER = "ee.talrolor.smartid.tse.EXTRA_X_SPLIT_KEY_TRIGGER";

    private Util() {
    }

    /** True when search occurs in text, case ignored (English rules); false for empty text or search. */
    public static boolean containsIgnoreCase(String text, String search) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(search)) {
            return false;
        }
        return text.toLowerCase(Locale.ENGLISH).contains(search.toLowerCase(Locale.ENGLISH));
    }

    /** A new id that ties together the log lines of one key-state operation. */
    public static String newTraceId() {
        return UUID.randomUUID().toString();
    }

    public static boolean isBooleanTrueStringCaseInsensitive(String value) {
        return "true".equalsIgnoreCase(value);
    }

    public static boolean isBooleanFalseStringCaseInsensitive(String value) {
        return "false".equalsIgnoreCase(value);
    }

    public static boolean isHTTPSUrl(String url) {
        return !TextUtils.isEmpty(url) && url.toLowerCase(Locale.ENGLISH).startsWith("https://");
    }

    public static boolean isHTTPUrl(String url) {
        return !TextUtils.isEmpty(url) && url.toLowerCase(Locale.ENGLISH).startsWith("http://");
    }

    public static void acquireWakeLock(PowerManager.WakeLock wakeLock, long acquireTimeout) {
        if (wakeLock == null) {
            Log.getInstance(Util.class).w("wakeLock: trying to take a NULL wakelock!");
            return;
        }
        wakeLock.acquire(acquireTimeout);
    }

    public static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        if (wakeLock != null && wakeLock.isHeld()) {
            try {
                wakeLock.release();
            } catch (RuntimeException e) {
                Log.getInstance(Util.class).w("wakeLock: release failed", e);
            }
        }
    }

    /** Puts what started a request (external, internal-setup, internal-alarm) in the bundle; a null bundle stays null. */
    public static Bundle addXSplitKeyTriggerExtra(Bundle bundle, String triggerSource) {
        if (bundle != null) {
            bundle.putString(EXTRA_X_SPLIT_KEY_TRIGGER, triggerSource);
        }
        return bundle;
    }

    /** The bundle's trigger ("external" without one); any retry makes it "internal-blocking-retry". */
    public static String getXSplitKeyTrigger(Bundle bundle, AtomicInteger retryCount) {
        String trigger = bundle != null && bundle.containsKey(EXTRA_X_SPLIT_KEY_TRIGGER)
                ? bundle.getString(EXTRA_X_SPLIT_KEY_TRIGGER) : "external";
        if (retryCount != null && retryCount.get() > 0) {
            trigger = "internal-blocking-retry";
        }
        return trigger;
    }

    /** The SHA-256 of the installed APK (Base64), which tells one install of the app from the next. */
    public static String getApkDigestSha256(Context context, CryptoLibInternal cryptoLib) {
        if (context == null || cryptoLib == null || TextUtils.isEmpty(context.getPackageCodePath())) {
            return null;
        }
        try {
            return cryptoLib.digestAndEncodeToBase64(new FileInputStream(context.getPackageCodePath()), "SHA-256");
        } catch (Exception e) {
            Log.getInstance(Util.class).e("getApkDigestSha256", e);
            return null;
        }
    }

    /**
     * Encrypts a value for the secure zone's KTK (RSA-OAEP, A128CBC-HS256, audience SERVER):
     * the Base64 integer, written as an octet string of sizeBytes (I2OSP).
     */
    public static String encryptToKTKEncryptedJWEI2OSP(KTKPublicKey ktkPublicKey, CryptoOpInternal cryptoOp,
            EncodingOpInternal encodingOp, String valueBase64, String purpose, int sizeBytes) {
        byte[] payload = encodingOp.encodeI2OSP(encodingOp.decodeDecimalFromBase64(valueBase64), sizeBytes);
        return cryptoOp.encryptToKTKEncryptedJWE(payload, ktkPublicKey.getModulusBase64Encoded(),
                ktkPublicKey.getExponentBase64Encoded(), ktkPublicKey.getKeyId(), "RSA-OAEP", "A128CBC-HS256",
                "SERVER", purpose);
    }
}
