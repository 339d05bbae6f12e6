/*
 * Turns a two-string success into a resolved map and a failure into a rejection for one
 * JavascriptApiListener. onSuccess stores its arguments under "defaultPin1" and "defaultPin2" in a
 * fresh setCurrentStorageVersion and resolves the listener with it. onError rejects with
 * JavascriptApi.access$4600 applied to the AppError. The static index and lastIndex counters are
 * shared across instances.
 */
package com.rentania.sk.webview;

import com.rentania.sk.error.AppError;

import internal.getDeleteAccountManager;
import internal.setCurrentStorageVersion;

final class JavascriptApi$10 implements getDeleteAccountManager {
    // Parity counters; the branches that deliberately throw are not taken in normal use.
    private static int index = 0;
    private static int lastIndex = 1;
    private JavascriptApiListener listener;

    JavascriptApi$10(JavascriptApiListener listenerVar) {
        try {
            listener = listenerVar;
        } catch (IllegalStateException e) {
            throw e;
        }
    }

    @Override
    public final void onSuccess(String pin1, String pin2) {
        JavascriptApiListener javascriptApiListener = listener;
        setCurrentStorageVersion result = new setCurrentStorageVersion();
        // ((x | 0x3f) << 1) - (x ^ 0x3f) equals x + 0x3f: with lastIndex 1 it is (63 << 1) - 62 =
        // 64.
        int step = ((lastIndex | 0x3f) << 1) - (lastIndex ^ 0x3f);
        index = step % 128;
        setCurrentStorageVersion pins;
        if (step % 2 != 0) {
            setCurrentStorageVersion withFirst = result.putString("defaultPin1", pin1);
            pins = withFirst.putString("defaultPin2", pin2);
            int length = ((Object[]) null).length;
        } else {
            // Both keys go into one chained map, pin1 first, so the resolved value carries both
            // pins together.
            pins = result.putString("defaultPin1", pin1).putString("defaultPin2", pin2);
        }
        // index + 90 - 1 is index + 89, kept in 0..127 by % 128.
        int next = index + 90 - 1;
        lastIndex = next % 128;
        javascriptApiListener.resolve(pins);
        int last = index + 80 - 1;
        lastIndex = last % 128;
        if (last % 2 == 0) {
            int crash = 23 / 0;
        }
    }

    @Override
    public final void onError(AppError appError) {
        // The listener is rejected on both paths of onError; only the counter handling differs.
        int step = lastIndex + 12 - 1;
        index = step % 128;
        if (step % 2 == 0) {
            listener.reject(JavascriptApi.access$4600(appError));
            return;
        }
        listener.reject(JavascriptApi.access$4600(appError));
        int crash = 30 / 0;
    }
}
