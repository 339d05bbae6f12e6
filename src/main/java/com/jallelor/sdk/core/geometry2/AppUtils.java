/*
 * Provides static helpers for an Android app: clamping numbers, choosing the first non-null of two
 * values, testing strings for content, reading the package's version name and code,
 * Base64-encoding bytes and posting work to the main thread. Each public wrapper boxes its
 * arguments into an Object array, draws four values from ProviderSource.nextRandom as extra
 * arguments and calls dispatch. Dispatch computes a case from a mixed expression and runs the
 * matching private implementation or an inline clamp. The implementations share the static
 * counters opIndex and lastOpIndex and rewrite them with % 128 on each call. The parity of those
 * counters picks between branches, so the path a call takes can depend on earlier calls.
 */
package com.jallelor.sdk.core.geometry2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.jallelor.sdk.core.capture2.ProviderSource;

public final class AppUtils {
    /**
     * Rolling counter that starts at 1 and is reduced with % 128 after each update; the default
     * clamp case, isNonEmptyImpl, queryVersionCode and the version-name tail read its parity or
     * value.
     */
    private static int opIndex = 1;
    private static int seed = 0;
    /**
     * Companion counter to opIndex; most implementations read one of the two counters and write
     * the other, so the pair is mutated on nearly every dispatch.
     */
    private static int lastOpIndex = 0;
    /**
     * Bound to the main looper when the class initialises, so runnables passed to postToMainThread
     * run on the main thread whichever thread posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int stateC = 1;

    static {
        // With seed 0, c1 is 0x25 (37) and c2 is 0, so stateC becomes ((37 << 1) - 37) % 128 = 37.
        int cc = seed;
        int c1 = cc ^ 0x25;
        int c2 = (cc & 0x25) << 1;
        stateC = (((c1 | c2) << 1) - (c2 ^ c1)) % 128;
    }

    // Selects the operation from a mixed expression over all arguments.
    public static Object dispatch(int key, int noise1, Object[] args, int noise2, int offset, int noise3, int noise4) {
        // The complements and m9 to m15 fold key, offset and the three noise values together in
        // wrapping int arithmetic before the switch. In every wrapper shown, key plus offset
        // equals the case number whose result type the wrapper casts to. For example, 923061720 +
        // -923061718 = 2 for the version-name case.
        int notOffset = ~offset;
        int notNoise2 = ~noise2;
        int notKey = ~key;
        int m9 = ~(notOffset | notNoise2) | ~(notKey | noise2);
        int m10 = ~(offset | key);
        int m11 = ~(noise2 | notOffset) | ~(notNoise2 | notKey) | m10;
        int m12 = m10 | m9;
        int m13 = offset + key + noise3 + -1585779005 * noise4 + 640148872 * noise1;
        int m14 = m13 * m13;
        int m15 = offset * -1291220770 + 263398195 + -1291220770 * key + m9 * -1802 + m11 * -901 + m12 * 901
                + -1291221671 * noise3 + -1079815989 * noise4 + 669414472 * noise1 + 145489920 * m14;
        switch (offset * 308833806 + 153878528 + key * 308833806 + m9 * -448846874 + m11 * -224423437 + m12 * 224423437
                + noise3 * 84410368 + noise4 * 1159200768 + noise1 * -734003200 + m14 * 2089549824 + m15 * m15 * -1699479552) {
            case 1:
                return firstNonNull(args);
            case 2:
                return queryVersionName(args);
            case 3:
                return isNonEmptyImpl(args);
            case 4:
                {
                    // Arguments are read as Number, so boxed Double or Integer both work. The
                    // result is max(lo, min(hi, value)), so value 5 with lo 0 and hi 3 gives 3.
                    // When lo exceeds hi the result is always lo.
                    double value = ((Number) args[0]).doubleValue();
                    double lo = ((Number) args[1]).doubleValue();
                    double hi = ((Number) args[2]).doubleValue();
                    // The counter updates around the clamp do not feed into the result; they only
                    // advance opIndex for later calls.
                    int s1 = lastOpIndex;
                    int s2 = s1 & 0x45;
                    int s3 = (s1 ^ 0x45 | s2) << 1;
                    int s4 = -((s1 | 0x45) & ~s2);
                    opIndex = ((s3 & s4) + (s4 | s3)) % 128;
                    double result = Math.max(lo, Math.min(hi, value));
                    int s5 = lastOpIndex;
                    int s6 = (s5 ^ 0x72) + ((s5 & 0x72) << 1);
                    opIndex = (~s6 + (s6 << 1)) % 128;
                    return result;
                }
            case 5:
                return queryVersionCode(args);
            case 6:
                return postToMainThread(args);
            case 7:
                return encodeBase64Impl(args);
            default:
                {
                    // Clamps to 0 below and to an upper bound picked by the parity of s5. With
                    // opIndex 1: s2 = 1, s3 = 4, s4 = 2 and s5 = 12 - 6 = 6. Because 6 is even the
                    // bound is 255, lastOpIndex becomes 6, an input of 300 returns 255 and an
                    // input of -5 returns 0.
                    int value = ((Number) args[0]).intValue();
                    int s1 = opIndex;
                    int s2 = s1 & 5;
                    int s3 = (5 | s1) & ~s2;
                    int s4 = s2 << 1;
                    int s5 = ((s3 | s4) << 1) - (s3 ^ s4);
                    lastOpIndex = s5 % 128;
                    return Math.max(0, Math.min(s5 % 2 != 0 ? 13420 : 255, value));
                }
        }
    }

    public static int clampToByteRange(int v) {
        // Key plus offset is 0 here, which matches none of the numbered case labels; the Integer
        // result is unboxed.
        Object[] args = {Integer.valueOf(v)};
        int r1 = ProviderSource.nextRandom();
        int r2 = ProviderSource.nextRandom();
        int r3 = ProviderSource.nextRandom();
        return ((Integer) dispatch(-255514098, ProviderSource.nextRandom(), args, r1, 255514098, r2, r3)).intValue();
    }

    public static double clamp(double v, double lo, double hi) {
        // Key plus offset is 4, the number of the inline clamp case; its boxed Double result is
        // unboxed here.
        Object[] args = {Double.valueOf(v), Double.valueOf(lo), Double.valueOf(hi)};
        int r1 = ProviderSource.nextRandom();
        int r2 = ProviderSource.nextRandom();
        int r3 = ProviderSource.nextRandom();
        return ((Double) dispatch(-867829378, ProviderSource.nextRandom(), args, r1, 867829382, r2, r3)).doubleValue();
    }

    public static boolean isNonEmpty(String s) {
        // Key plus offset is 3, the isNonEmptyImpl case; the Boolean result is auto-unboxed.
        Object[] args = {s};
        int r1 = ProviderSource.nextRandom();
        int r2 = ProviderSource.nextRandom();
        int r3 = ProviderSource.nextRandom();
        return (Boolean) dispatch(54821335, ProviderSource.nextRandom(), args, r1, -54821332, r2, r3);
    }

    public static <T> T selectNonNull(T a, T b) {
        // Key plus offset is 1, the firstNonNull case. The cast to T is unchecked, so a type
        // mismatch only surfaces where the caller uses the value.
        Object[] args = {a, b};
        int r1 = ProviderSource.nextRandom();
        int r2 = ProviderSource.nextRandom();
        int r3 = ProviderSource.nextRandom();
        Object result = dispatch(1629015381, ProviderSource.nextRandom(), args, r1, -1629015380, r2, r3);
        return (T) result;
    }

    private static Object firstNonNull(Object[] args) {
        // Returns a when it is non-null; otherwise it returns b, which may itself be null.
        Object a = args[0];
        Object b = args[1];
        int oi = lastOpIndex;
        int oi1 = oi & 0x5f;
        int oi2 = ((oi | 0x5f) & ~oi1) + (oi1 << 1);
        int oi3 = oi2 % 128;
        opIndex = oi3;
        if (oi2 % 2 == 0) {
            throw null;
        }
        if (a != null) {
            // On the non-null path both counters are rewritten before a is returned, with
            // lastOpIndex derived from oi3 and opIndex from lastOpIndex plus 43.
            opIndex = ((lastOpIndex = ((oi3 ^ 0x6b) + ((oi3 & 0x6b) << 1)) % 128) + 43) % 128;
            return a;
        }
        // Opaque predicate over ProviderSource values.
        int nya = ProviderSource.nextRandom();
        int m4 = ~nya;
        int m5 = m4 ^ 0x10471910;
        int m6 = 0x10471910 & m4;
        int m7 = (m6 ^ m5 | m6 & m5) * -192;
        int m8 = m4 & 0xdb573918;
        int m9 = (m4 | 0xdb573918) & ~m8;
        int m10 = m9 ^ m8 | m8 & m9;
        int m11 = ~m10;
        int m12 = m11 & 0x84c1;
        int m13 = (0x84c1 | m11) & ~m12;
        int m14 = ((m7 | 0xe93beeb8) << 1) - (m7 ^ 0xe93beeb8) + (m13 & m12 | m13 ^ m12) * -384;
        int m15 = nya ^ 0xffff7b3e;
        int m16 = ~0x84c1 & nya;
        int m17 = ~(m16 ^ m15 | m16 & m15);
        int m18 = m11 & 0x10479dd1 | 0xefb8622e & m10;
        int m19 = m10 & 0x10479dd1;
        int m20 = m19 ^ m18 | m19 & m18;
        int m21 = ~m20;
        int m22 = (m20 | m21) & m21;
        int m23 = m22 ^ m17 | m22 & m17;
        int m24 = nya & 0x34efdff7;
        int m25 = (nya | 0x34efdff7) & ~m24;
        int m26 = ~(m25 ^ m24 | m25 & m24);
        int m27 = (m26 ^ m23 | m26 & m23) * 192;
        int m28 = m14 & m27;
        int m29 = ~ProviderSource.nextRandom();
        int m30 = ~(0xd5be7c3b & m29 | ~m29 & 0x2a4183c4 | m29 & 0x2a4183c4);
        int m31 = 0x2e7ff7e6 & m30 | ~m30 & 0xd1800819;
        int m32 = m30 & 0xd1800819;
        int m33 = (m32 ^ m31 | m32 & m31) * -160;
        int m34 = ~m33 & 0xbd942e0a | 0x426bd1f5 & m33;
        int m35 = (m33 & 0xbd942e0a) << 1;
        int m36 = ((m34 | m35) << 1) - (m35 ^ m34);
        int m37 = m29 ^ 0xf3c00ad9;
        int m38 = m29 & 0xf3c00ad9;
        int m39 = ~(m38 ^ m37 | m38 & m37);
        int m40 = m39 ^ 0x2a4183c4;
        int m41 = m39 & 0x2a4183c4;
        int m42 = -~((m41 ^ m40 | m41 & m40) * 160);
        if (m28 + (m27 ^ m14 | m28) > (m36 ^ m42) + ((m42 & m36) << 1) - 1) {
            throw null;
        }
        return b;
    }

    private static Object queryVersionName(Object[] args) {
        Context context = (Context) args[0];
        // The Context supplies both the PackageManager and the package name, so the lookup always
        // targets the calling app's own package.
        int iv = lastOpIndex;
        int iv1 = iv & 0x25;
        int iv2 = ((iv ^ 0x25 | iv1) << 1) - ((iv | 0x25) & ~iv1);
        opIndex = iv2 % 128;
        int parity = iv2 % 2;
        noVersionName: {
            String versionName;
            try {
                PackageInfo packageInfo;
                // Both parity branches fetch the same PackageInfo with flags 0. A null versionName
                // breaks out of the labelled block to the tail below.
                if (parity == 0) {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    if (packageInfo.versionName == null) {
                        break noVersionName;
                    }
                } else {
                    packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    if (packageInfo.versionName == null) {
                        break noVersionName;
                    }
                }
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // If the package manager cannot find the app's own package, an empty string is
                // returned instead of an exception.
                return "";
            }
            int iv3 = opIndex;
            int iv4 = iv3 & 0x79;
            int iv5 = iv3 | 0x79;
            lastOpIndex = ((iv4 ^ iv5) + ((iv5 & iv4) << 1)) % 128;
            return versionName;
        }
        // Tail for a null versionName. When iv9 is even, iv11 works out to iv10 + 66 - 1, because
        // ~x + 2x equals x - 1. When iv11 is odd, "-" is returned as a placeholder name.
        int iv6 = opIndex;
        int iv7 = iv6 & ~0x35 | ~iv6 & 0x35;
        int iv8 = (iv6 & 0x35) << 1;
        int iv9 = (iv7 & iv8) + (iv8 | iv7);
        int iv10 = iv9 % 128;
        lastOpIndex = iv10;
        if (iv9 % 2 == 0) {
            iv10 += 66;
            int iv11 = ~iv10 + (iv10 << 1);
            opIndex = iv11 % 128;
            if (iv11 % 2 == 0) {
                throw null;
            }
            return "-";
        }
        throw null;
    }

    private static Object queryVersionCode(Object[] args) {
        Context context = (Context) args[0];
        int cv = opIndex;
        // Because (a | b) * 2 - (a ^ b) equals a + b, this sets lastOpIndex to (opIndex + 59) %
        // 128, so an opIndex of 1 gives 60.
        lastOpIndex = (((cv | 0x3c) << 1) - (cv ^ 0x3c) - 1) % 128;
        int versionCode;
        try {
            // Reads the int versionCode of the app's own package; a NameNotFoundException yields
            // 0.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
        int cv1 = lastOpIndex;
        opIndex = (((cv1 ^ 0xd | cv1 & 0xd) << 1) - (cv1 & ~0xd | ~cv1 & 0xd)) % 128;
        return versionCode;
    }

    private static Object postToMainThread(Object[] args) {
        Runnable r = (Runnable) args[0];
        int p1 = lastOpIndex;
        // (p1 & 0x3f) + (p1 | 0x3f) equals p1 + 63, so opIndex becomes (lastOpIndex + 63) % 128.
        int p2 = (p1 & 0x3f) + (p1 | 0x3f);
        opIndex = p2 % 128;
        if (p2 % 2 == 0) {
            // Both parity branches post the runnable once through mainHandler before anything
            // else, so the action is queued on the main thread however the counters fall.
            mainHandler.post(r);
            throw null;
        }
        mainHandler.post(r);
        int p3 = opIndex;
        int p4 = p3 & 0x4b;
        int p5 = p3 | 0x4b;
        int p6 = (p4 ^ p5) + ((p5 & p4) << 1);
        lastOpIndex = p6 % 128;
        if (p6 % 2 != 0) {
            throw null;
        }
        return null;
    }

    private static Object isNonEmptyImpl(Object[] args) {
        // Yields TRUE only for a non-null, non-empty string; null and "" both fall through to the
        // checks below and return FALSE.
        String s = (String) args[0];
        // cz is opIndex + 51, and its remainder becomes lastOpIndex before the string is examined.
        int cz = opIndex + 51;
        int cz1 = cz % 128;
        lastOpIndex = cz1;
        if (cz % 2 != 0) {
            throw new ArithmeticException();
        }
        if (s != null) {
            int cz2 = cz1 & 0x19;
            int cz3 = cz1 | 0x19;
            opIndex = ((cz2 & cz3) + (cz3 | cz2)) % 128;
            if (!s.isEmpty()) {
                int cz4 = lastOpIndex;
                int cz5 = cz4 & 0x1f;
                int cz6 = cz4 ^ 0x1f | cz5;
                int cz7 = ((cz5 | cz6) << 1) - (cz6 ^ cz5);
                opIndex = cz7 % 128;
                if (cz7 % 2 == 0) {
                    throw null;
                }
                return Boolean.TRUE;
            }
        }
        // Opaque predicate over ProviderSource values.
        int ca = ProviderSource.nextRandom();
        int m2 = ~ca;
        int m3 = ~m2;
        int m4 = ~(m3 & 0xade5b52f | 0x521a4ad0 & m2 | m2 & 0xade5b52f);
        int m5 = ca & 0xd25035b6;
        int m6 = ~m5 & (ca | 0xd25035b6);
        int m7 = ~(m5 ^ m6 | m5 & m6);
        int m8 = m4 & m7;
        int m9 = 836539193 - ~-~(((m4 | m7) & ~m8 | m8) * -370);
        int m10 = m3 & 0xd25035b6 | 0x2dafca49 & m2;
        int m11 = m2 & 0xd25035b6;
        int m12 = ca ^ 0xade5b52f | ca & 0xade5b52f;
        int m13 = ~m12;
        int m14 = (m12 | m13) & m13 | ~(m11 ^ m10 | m11 & m10);
        int m15 = m14 & 0x80403526;
        int m16 = (m14 | 0x80403526) & ~m15;
        int m17 = (m16 ^ m15 | m16 & m15) * -370;
        int m18 = (m9 & m17) + (m17 | m9);
        int m19 = m18 & 0x5cccd0ec;
        int m20 = (0x5cccd0ec | m18) & ~m19;
        int m21 = m19 << 1;
        int cb = ProviderSource.nextRandom();
        int m22 = ~cb;
        int m23 = m22 & 0xb3cc3803;
        int m24 = (m22 | 0xb3cc3803) & ~m23;
        int m25 = (~(m23 ^ m24 | m24 & m23) | 0x30217693) * 226;
        int m26 = m25 & 0x9ab4a170;
        int m27 = m25 ^ 0x9ab4a170 | m26;
        int m28 = (m26 ^ m27) + ((m27 & m26) << 1);
        int m29 = cb & 0xcfde896c;
        int m30 = (0xcfde896c | cb) & ~m29;
        int m31 = ~(m30 ^ m29 | m30 & m29);
        int m32 = m31 ^ 0x30003003;
        int m33 = m31 & 0x30003003;
        int m34 = m33 ^ m32 | m33 & m32;
        int m35 = m22 & (m22 | cb);
        int m36 = ~m35 & 0xb3cc3803 | 0x4c33c7fc & m35;
        int m37 = m35 & 0xb3cc3803;
        int m38 = m37 ^ m36 | m37 & m36;
        int m39 = m38 & 0x30217693;
        int m40 = (m38 | 0x30217693) & ~m39;
        int m41 = ~(m40 ^ m39 | m40 & m39);
        int m42 = (m41 & ~m34 | ~m41 & m34 | m34 & m41) * -113;
        int m43 = m28 & m42;
        int m44 = cb & 0xb3cc3803;
        if ((m20 & m21) + (m20 | m21)
                <= ((m42 | m28) & ~m43) - ~(m43 << 1) - 1 - ~(~((cb | 0xb3cc3803) & ~m44 | m44) * 113) - 1) {
            throw null;
        }
        return Boolean.FALSE;
    }

    private static Object encodeBase64Impl(Object[] args) {
        byte[] bytes = (byte[]) args[0];
        // cx is lastOpIndex + 77, and its parity selects the Base64 flags. Flag 2 is NO_WRAP,
        // giving one line with padding; flag 5 combines NO_PADDING with CRLF line wrapping. So
        // lastOpIndex 6 gives 83, which is odd, and selects NO_WRAP.
        int cx = lastOpIndex + 77;
        opIndex = cx % 128;
        String encoded = cx % 2 == 0 ? Base64.encodeToString(bytes, 5) : Base64.encodeToString(bytes, 2);
        int cx1 = lastOpIndex;
        int cx2 = (cx1 ^ 0x6b | cx1 & 0x6b) << 1;
        int cx3 = -(cx1 & ~0x6b | ~cx1 & 0x6b);
        opIndex = ((cx2 ^ cx3) + ((cx3 & cx2) << 1)) % 128;
        return encoded;
    }

    public static int getVersionCode(Context context) {
        // Key plus offset is 5, the queryVersionCode case; the Integer result is unboxed.
        Object[] args = {context};
        int r1 = ProviderSource.nextRandom();
        int r2 = ProviderSource.nextRandom();
        int r3 = ProviderSource.nextRandom();
        return ((Integer) dispatch(1632235927, ProviderSource.nextRandom(), args, r1, -1632235922, r2, r3)).intValue();
    }

    public static String getVersionName(Context context) {
        // Key plus offset is 2, the queryVersionName case, which yields the name, "" or "-".
        Object[] args = {context};
        int r1 = ProviderSource.nextRandom();
        int r2 = ProviderSource.nextRandom();
        int r3 = ProviderSource.nextRandom();
        return (String) dispatch(923061720, ProviderSource.nextRandom(), args, r1, -923061718, r2, r3);
    }

    public static String encodeBase64(byte[] data) {
        // Key plus offset is 7, the encodeBase64Impl case; the flags used depend on the counter
        // parity at call time.
        Object[] args = {data};
        int r1 = ProviderSource.nextRandom();
        int r2 = ProviderSource.nextRandom();
        int r3 = ProviderSource.nextRandom();
        return (String) dispatch(-716553625, ProviderSource.nextRandom(), args, r1, 716553632, r2, r3);
    }

    public static void runOnMainThread(Runnable action) {
        // Key plus offset is 6, the postToMainThread case; the returned null is discarded.
        Object[] args = {action};
        int r1 = ProviderSource.nextRandom();
        int r2 = ProviderSource.nextRandom();
        int r3 = ProviderSource.nextRandom();
        dispatch(439285082, ProviderSource.nextRandom(), args, r1, -439285076, r2, r3);
    }
}
