/*
 * Resolves a JavascriptApiListener with an "account" entry fetched from the Api that
 * JavascriptApi.access$4500 yields for the wrapped JavascriptApi. The class and method used for
 * the fetch are not written as literals: decode rebuilds their names from ENCODED_NAMES,
 * Class.forName and getMethod look them up, and invoke calls the method on the Api with no
 * arguments. Failures in the reflective call are unwrapped and rethrown unchecked by sneakyThrow.
 * onError rejects with JavascriptApi.access$4600 of the AppError.
 */
package com.rentania.sk.webview;

import com.rentania.sk.api.Api;
import com.rentania.sk.error.AppError;

import internal.removeListener;
import internal.setCurrentStorageVersion;

final class JavascriptApi$15 implements removeListener {
    /**
     * Source bytes read by decode; each output byte is derived from the previous one and the next
     * byte here.
     */
    public static final byte[] ENCODED_NAMES = {};
    public static final int ENCODING_KEY = 48;
    // Parity counters; the branches that deliberately throw are not taken in normal use.
    private static int lastIndex = 0;
    private static int index = 1;
    private JavascriptApi api;
    private JavascriptApiListener listener;

    JavascriptApi$15(JavascriptApi apiVar, JavascriptApiListener listenerVar) {
        try {
            api = apiVar;
            try {
                listener = listenerVar;
            } catch (NullPointerException e) {
                throw e;
            }
        } catch (NullPointerException e2) {
            throw e2;
        }
    }

    @Override
    public final void onSuccess() {
        JavascriptApiListener javascriptApiListener = listener;
        setCurrentStorageVersion result = new setCurrentStorageVersion();
        int step = (lastIndex & 0xf) + (lastIndex | 0xf);
        index = step % 128;
        // Fetched first so that the invoke target is the Api belonging to this JavascriptApi.
        Api service = JavascriptApi.access$4500(api);
        int next = ((lastIndex | 0x39) << 1) - (lastIndex ^ 0x39);
        index = next % 128;
        // ((x | 0x1f) << 1) - (x ^ 0x1f) equals x + 31; from lastIndex 0 it is 62 - 31 = 31.
        int pick = ((lastIndex | 0x1f) << 1) - (lastIndex ^ 0x1f);
        index = pick % 128;
        Object account;
        try {
            // The class and method names are decoded at runtime and invoked reflectively.
            if (pick % 2 == 0) {
                byte classBase = (byte) (ENCODED_NAMES[8] - 1);
                byte classPosition = (byte) (classBase - 1);
                Class<?> type = Class.forName(decode(classBase, classPosition, (byte) (classPosition + 1)));
                byte methodBase = (byte) 0;
                byte methodPosition = methodBase;
                // getMethod with a null parameter list finds a no-argument method, and invoke with
                // null passes no arguments; the returned object becomes the account value.
                account = type.getMethod(decode(methodBase, methodPosition, methodPosition), null).invoke(service, null);
                int crash = 98 / 0;
            } else {
                byte classBase = (byte) (ENCODED_NAMES[8] - 1);
                byte classPosition = (byte) (classBase - 1);
                Class<?> type = Class.forName(decode(classBase, classPosition, (byte) (classPosition + 1)));
                byte methodBase = (byte) 0;
                byte methodPosition = methodBase;
                account = type.getMethod(decode(methodBase, methodPosition, methodPosition), null).invoke(service, null);
            }
        } catch (Throwable th) {
            // invoke wraps exceptions from the target method in InvocationTargetException, so the
            // cause is rethrown when present to surface the real error; otherwise the throwable
            // itself, such as a lookup failure, is rethrown.
            Throwable cause = th.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(th);
        }
        // Reached only after the reflective call returns; its result is stored under "account".
        javascriptApiListener.resolve(result.putObject("account", account));
    }

    @Override
    public final void onError(AppError appError) {
        // index + 103 mod 128; the listener is rejected exactly once on either path.
        int step = index + 103;
        lastIndex = step % 128;
        if (step % 2 != 0) {
            listener.reject(JavascriptApi.access$4600(appError));
            int length = ((Object[]) null).length;
            return;
        }
        listener.reject(JavascriptApi.access$4600(appError));
    }

    /**
     * Builds count * 27 + 1 bytes. The first is base + 98, and each later one is the previous
     * value minus the next source byte plus 3, reading source from index 3 - position * 2 + 1
     * onward. For example, count 1 gives 28 output bytes, which consume 27 source bytes.
     */
    private static String decode(short base, int position, int count) {
        int length = count * 27 + 1;
        byte[] source = ENCODED_NAMES;
        int cursor = 3 - position * 2;
        int value = base + 98;
        byte[] out = new byte[length];
        int last = length - 1;
        int i = 0;
        if (source == null) {
            value = value + -cursor + 3;
        }
        while (true) {
            out[i] = (byte) value;
            if (i == last) {
                // String(byte[], int hibyte) puts hibyte in the high 8 bits of each char, so with
                // 0 every byte maps to a char from 0 to 255.
                return new String(out, 0);
            }
            cursor++;
            byte b = source[cursor];
            i++;
            value = value + -b + 3;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
