/*
 * Static helpers used across the service: string and array checks, formatting with the default
 * locale, random numbers and UUIDs, SHA-1 and Base64, wake-lock handling, key-lock status checks
 * and text reports about stored accounts. The key-lock methods build on one another.
 * getKeyLockRemainingDuration first asks isKeyLocked, and both check isKeyLockedPermanently before
 * they read the lock duration. The report builders load accounts through the account storage
 * manager and look up each key's TSE by version code, writing "n/a" when no such TSE exists. The
 * class has no fields, so no state is shared between calls.
 */
package ee.talrolor.smartid.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.PowerManager;
import android.text.TextUtils;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.SmartIdService;
import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.AccountTseVersionReport;
import ee.talrolor.smartid.dto.NoSuchTseException;
import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.Validatable;
import ee.talrolor.smartid.manager.inter.TseManager;
import ee.talrolor.smartid.manager.inter.TseVersionFinder;
import ee.talrolor.tse.v11.inter.cryptolib.CryptoLib;
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;

import retrofit2.Response;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.util.encoders.Base64;


public class Util {
    /**
     * A null wake lock is ignored, and a present one is acquired with a timeout in milliseconds,
     * after which Android releases it even if releaseWakeLock is never called.
     */
    public static void acquireWakeLock(PowerManager.WakeLock wakeLock, long timeout) {
        if (wakeLock == null) {
            Log.getInstance(Util.class);
            return;
        }
        Log.getInstance(Util.class);
        wakeLock.acquire(timeout);
        Log.getInstance(Util.class);
    }

    /**
     * Appends str, putting the separator before it only when the builder already holds text and
     * the separator is non-empty, so no separator comes first. A null or empty str adds nothing.
     */
    public static void append(StringBuilder stringBuilder, String str, String str2) {
        if (stringBuilder != null && !TextUtils.isEmpty(str)) {
            if (stringBuilder.length() > 0 && !TextUtils.isEmpty(str2)) {
                stringBuilder.append(str2);
            }
            stringBuilder.append(str);
        }
    }

    /**
     * Looks the code up through the version finder, unlike the label and tag helpers, which go
     * through the TSE manager; a missing version surfaces as NoSuchTseException and becomes false.
     */
    private static boolean isTseAvailable(TseVersionFinder tseVersionFinder, long j) {
        try {
            tseVersionFinder.getByVersionCode(j);
            return true;
        } catch (NoSuchTseException unused) {
            return false;
        }
    }

    private static String describeTags(TseManager tseManager, long j) {
        try {
            return TextUtils.join(", ", tseManager.getByVersionCode(j).getTags());
        } catch (NoSuchTseException unused) {
            return "n/a";
        }
    }

    /**
     * Swallows any exception thrown by close, so it can sit in finally blocks without hiding an
     * earlier exception; a null argument is a no-op.
     */
    public static void closeClosable(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception unused) {
        }
    }

    public static boolean contains(String str, String str2) {
        return !TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2) && str.contains(str2);
    }

    /**
     * Both strings are lower-cased with Locale.ENGLISH so the match does not change with the
     * device language; null or empty on either side gives false.
     */
    public static boolean containsIgnoreCase(String str, String str2) {
        return !TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2) && str.toLowerCase(Locale.ENGLISH).contains(str2.toLowerCase(Locale.ENGLISH));
    }

    /**
     * Returns a report for the first stored account whose UUID equals str, or null if none
     * matches. TextUtils.equals treats two nulls as equal, so a null str matches an account with a
     * null UUID.
     */
    public static AccountTseVersionReport createAccountTseVersionReport(ServiceAccess serviceAccess, String str) {
        for (AccountState accountState : serviceAccess.getAccountStorageManager().loadAccountsFromStorage()) {
            if (TextUtils.equals(str, accountState.getAccountUUID())) {
                return new AccountTseVersionReport(str, accountState.getAuthKeyTseVersionCode(), accountState.getSignKeyTseVersionCode());
            }
        }
        return null;
    }

    /**
     * Prefixes every line with str, then writes one block per account: a line for each key type
     * with its TSE details, the account's raw JSON, and a dashed separator between accounts but
     * not after the last.
     */
    public static String createAccountsAndKeysReport(ServiceAccess serviceAccess, String str) {
        ArrayList<AccountState> loadAccountsFromStorage = serviceAccess.getAccountStorageManager().loadAccountsFromStorage();
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < loadAccountsFromStorage.size()) {
            AccountState accountState = loadAccountsFromStorage.get(i);
            sb.append(format("%sAccount %s\n", str, accountState.getAccountUUID()));
            for (String str2 : SmartIdService.ACCOUNT_KEY_TYPES) {
                long keyTseVersionCodeByKeyType = accountState.getKeyTseVersionCodeByKeyType(str2);
                sb.append(format("%s\tKey id %s\n", str, serviceAccess.getKeyId(accountState.getAccountUUID(), str2)));
                sb.append(format("%s\tKey UUID %s\n", str, accountState.getKeyUUIDByKeyType(str2)));
                sb.append(format("%s\tKey label: %s\n", str, String.valueOf(accountState.getKeyLabelByKeyType(str2))));
                sb.append(format("%s\t\tTSE versionCode: %d\n", str, keyTseVersionCodeByKeyType));
                sb.append(format("%s\t\tTSE available: %s\n", str, isTseAvailable(serviceAccess.getTseVersionFinder(), keyTseVersionCodeByKeyType)));
                sb.append(format("%s\t\tTSE keyLabels: %s\n", str, describeKeyLabels(serviceAccess.getTseManager(), keyTseVersionCodeByKeyType)));
                sb.append(format("%s\t\tTSE tags: %s\n", str, describeTags(serviceAccess.getTseManager(), keyTseVersionCodeByKeyType)));
            }
            // A fresh Gson with identity naming is built for each account, so the JSON keys keep
            // the Java field names.
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setFieldNamingPolicy(Objects.requireNonNull(FieldNamingPolicy.IDENTITY));
            Gson create = gsonBuilder.create();
            Object[] objArr = new Object[2];
            objArr[0] = str;
            // A null entry is written as the JSON literal null.
            objArr[1] = accountState == null ? create.toJson(JsonNull.INSTANCE) : create.toJson(accountState, accountState.getClass());
            sb.append(format("\n%sAccount raw JSON: \n%s\n", objArr));
            if (i < loadAccountsFromStorage.size() - 1) {
                sb.append(format("%s---------------------\n", str));
            }
            i++;
        }
        return sb.toString();
    }

    private static String describeKeyLabels(TseManager tseManager, long j) {
        try {
            return TextUtils.join(", ", tseManager.getByVersionCode(j).getKeyLabels());
        } catch (NoSuchTseException unused) {
            return "n/a";
        }
    }

    /**
     * Returns true at the first element that contains str as a substring. With z set, a
     * case-insensitive match is tried first. The plain contains check runs in either case, so with
     * z clear only case-sensitive matches count.
     */
    public static boolean contains(String[] strArr, String str, boolean z) {
        if (strArr == null || strArr.length == 0 || TextUtils.isEmpty(str)) {
            return false;
        }
        for (String str2 : strArr) {
            if ((z && containsIgnoreCase(str2, str)) || contains(str2, str)) {
                return true;
            }
        }
        return false;
    }

    public static String encodeBytesToBase64(byte[] bArr) {
        // The Base64 output bytes become a String using the crypto library's default encoding.
        return new String(Base64.encode(bArr), CryptoLib.Companion.getDefaultEncoding());
    }

    /**
     * Compares by unboxed value rather than by reference, so two equal Long objects match.
     */
    public static boolean contains(Long[] lArr, long j) {
        if (lArr == null || lArr.length == 0) {
            return false;
        }
        for (Long l : lArr) {
            if (l.longValue() == j) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two nulls, or two equal strings, are equal. Otherwise an empty or null side gives false
     * before lower-casing, so "" and null never match.
     */
    public static boolean equalsIgnoreCase(String str, String str2) {
        if (TextUtils.equals(str, str2)) {
            return true;
        }
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return false;
        }
        if (!TextUtils.equals(str.toLowerCase(Locale.ENGLISH), str2.toLowerCase(Locale.ENGLISH))) {
            return false;
        }
        return true;
    }

    /**
     * Returns the first status whose key type equals str, or null when the list has none.
     */
    public static ServiceAccountKeyStatus findKeyStatusByKeyType(String str, ArrayList<ServiceAccountKeyStatus> arrayList) {
        Iterator<ServiceAccountKeyStatus> it = arrayList.iterator();
        while (it.hasNext()) {
            ServiceAccountKeyStatus next = it.next();
            if (TextUtils.equals(next.getKeyType(), str)) {
                return next;
            }
        }
        return null;
    }

    /**
     * Uses the device's default locale, so numbers formatted with %d may use locale-specific
     * digits.
     */
    public static String format(String str, Object... objArr) {
        return String.format(Locale.getDefault(), str, objArr);
    }

    /**
     * Both bounds are inclusive. min must be at least 0, max must be positive and min may not
     * exceed max, so (0, 0) throws.
     */
    public static int generateRandomIntegerFromRange(Random random, int i, int i2) {
        if (i < 0) {
            throw new IllegalArgumentException("generateRandomIntegerFromRange: Minimum value (" + i + ") has to be a 0 or a positive integer!");
        } else if (i2 <= 0) {
            throw new IllegalArgumentException("generateRandomIntegerFromRange: Maximum value (" + i2 + ") has to be a positive integer!");
        } else if (i <= i2) {
            // For min 3 and max 7, nextInt(5) yields 0 to 4, and adding 3 gives 3 to 7.
            return random.nextInt((i2 - i) + 1) + i;
        } else {
            throw new IllegalArgumentException("generateRandomIntegerFromRange: Minimum value (" + i + ") can't be larger than the maximum value (" + i2 + ")");
        }
    }

    public static String generateUUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * A null context gives null. An empty versionName or an unknown package falls back to the
     * localized "n/a" text.
     */
    public static String getAppVersionName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String str = packageInfo.versionName;
            return TextUtils.isEmpty(str) ? context.getString(R.string.service_text_na) : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException unused) {
            Log.getInstance(Util.class);
            return context.getString(R.string.service_text_na);
        }
    }

    /**
     * Counts encoded bytes, not characters; for example "é" is one char but 2 bytes. If UTF-8 were
     * unsupported, the char count would be returned instead.
     */
    public static int getByteCountInUTF8(String str) {
        if (str != null && !TextUtils.isEmpty(str)) {
            try {
                return str.getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException unused) {
                Log.getInstance(Util.class);
                return str.length();
            }
        } else {
            return 0;
        }
    }

    /**
     * j is the lock start time and j2 the current time, both in milliseconds. The result is 0 when
     * not locked, -1 when locked permanently, and otherwise the time left. For example, start
     * 10000, 30 s lock and now 25000 give 10000 + 30000 + 1 - 25000 = 15001.
     */
    public static long getKeyLockRemainingDuration(ServiceAccountKeyStatus serviceAccountKeyStatus, long j, long j2) {
        if (!isKeyLocked(serviceAccountKeyStatus, j, j2)) {
            return 0;
        } else if (isKeyLockedPermanently(serviceAccountKeyStatus)) {
            return -1;
        } else {
            // A missing lockInfo counts as a zero-second lock.
            long lockDurationSec = (serviceAccountKeyStatus.getLockInfo() != null ? serviceAccountKeyStatus.getLockInfo().getLockDurationSec() : 0) * 1000L;
            long j3 = j + lockDurationSec + 1;
            return Math.max(0L, j3 - j2);
        }
    }

    /**
     * Runs the whole array through Bouncy Castle's SHA-1 and returns the 20-byte digest.
     */
    public static byte[] getSHA1DigestOf(byte[] bArr) {
        SHA1Digest sHA1Digest = new SHA1Digest();
        sHA1Digest.update(bArr, 0, bArr.length);
        byte[] bArr2 = new byte[sHA1Digest.getDigestSize()];
        sHA1Digest.doFinal(bArr2, 0);
        return bArr2;
    }

    public static boolean isBooleanFalseStringCaseInsensitive(String str) {
        if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase("false")) {
            return true;
        }
        return false;
    }

    public static boolean isBooleanTrueStringCaseInsensitive(String str) {
        if (!TextUtils.isEmpty(str)) {
            boolean equalsIgnoreCase = str.equalsIgnoreCase("true");
            if (equalsIgnoreCase) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHTTPSUrl(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.toLowerCase(Locale.ENGLISH).startsWith("https://")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHTTPUrl(String str) {
        return !TextUtils.isEmpty(str) && str.toLowerCase(Locale.ENGLISH).startsWith("http://");
    }

    /**
     * A key counts as locked when it is permanently locked, or when its status is LOCKED, the
     * start time j is not negative and start plus lock duration has not passed j2.
     */
    public static boolean isKeyLocked(ServiceAccountKeyStatus serviceAccountKeyStatus, long j, long j2) {
        if (serviceAccountKeyStatus == null) {
            return false;
        } else if (isKeyLockedPermanently(serviceAccountKeyStatus)) {
            return true;
        } else {
            // The end bound is inclusive: when now equals start plus duration, the key still
            // counts as locked.
            if (!TextUtils.equals(serviceAccountKeyStatus.getStatus(), "LOCKED") || j < 0 || j + ((serviceAccountKeyStatus.getLockInfo() != null ? serviceAccountKeyStatus.getLockInfo().getLockDurationSec() : 0) * 1000L) < j2) {
                return false;
            }
            return true;
        }
    }

    /**
     * A key is locked permanently when its status is REVOKED or EXPIRED, or when it is LOCKED with
     * lock info showing no PIN attempts left in total.
     */
    public static boolean isKeyLockedPermanently(ServiceAccountKeyStatus serviceAccountKeyStatus) {
        boolean z2 = true;
        if (serviceAccountKeyStatus == null) {
            return false;
        }
        if (TextUtils.equals(serviceAccountKeyStatus.getStatus(), "REVOKED")) {
            return true;
        } else if (TextUtils.equals(serviceAccountKeyStatus.getStatus(), "EXPIRED")) {
            return true;
        } else if (!TextUtils.equals(serviceAccountKeyStatus.getStatus(), "LOCKED") || serviceAccountKeyStatus.getLockInfo() == null || serviceAccountKeyStatus.getLockInfo().getPinAttemptsLeftInTotal() > 0) {
            z2 = false;
        }
        return z2;
    }

    /**
     * Only a non-null, held lock is released, so calling this twice does not throw, and any
     * exception from release is swallowed.
     */
    public static void releaseWakeLock(PowerManager.WakeLock wakeLock) {
        try {
            if (wakeLock == null || !wakeLock.isHeld()) {
                Log.getInstance(Util.class);
                new IOException("releaseWakeLock: trying to release a NULL wakelock!");
                return;
            }
            Log.getInstance(Util.class);
            wakeLock.release();
            Log.getInstance(Util.class);
        } catch (Exception unused) {
            Log.getInstance(Util.class);
        }
    }

    /**
     * Both checks throw CryptoRuntimeException with code 100 and the given message; an empty
     * string fails throwIfEmpty just as null does.
     */
    public static void throwIfEmpty(String str, String str2) throws CryptoRuntimeException {
        if (TextUtils.isEmpty(str)) {
            throw new CryptoRuntimeException(100, str2);
        }
    }

    public static void throwIfNull(Object obj, String str) throws CryptoRuntimeException {
        if (obj == null) {
            throw new CryptoRuntimeException(100, str);
        }
    }

    /**
     * Builds the list through append, so null and empty elements are skipped; {"a", "", "b"} gives
     * "[a, b]".
     */
    public static String toString(String[] strArr) {
        if (strArr == null || strArr.length == 0) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder();
        for (String str : strArr) {
            append(sb, str, ", ");
        }
        sb.insert(0, "[");
        sb.append("]");
        return sb.toString();
    }

    /**
     * Returns the full printed stack trace, or null for a null throwable. The writer is closed in
     * finally even when printing fails.
     */
    public static String toString(Throwable th) {
        if (th == null) {
            return null;
        }
        PrintWriter printWriter = null;
        try {
            StringWriter stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            th.printStackTrace(printWriter);
            return stringWriter.toString();
        } catch (Exception unused) {
            Log.getInstance(Util.class);
            return null;
        } finally {
            closeClosable(printWriter);
        }
    }

    /**
     * True only when the Retrofit response, its body and the body's result are all present and the
     * result reports itself valid.
     */
    public static <T extends Validatable> boolean validateResponse(Response<RPCResponse<T>> responseHolder) {
        return responseHolder != null && responseHolder.body() != null && responseHolder.body().getResult() != null && responseHolder.body().getResult().isValid();
    }
}
