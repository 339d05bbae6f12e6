/*
 * Resolves a JavascriptApiListener with a setCurrentStorageVersion carrying a "message" entry when
 * getAccounts reports success. On failure it rejects the listener with JavascriptApi.access$4600
 * of the AppError. The index and lastIndex counters are static and shared by all instances.
 */
package com.rentania.sk.webview;

import com.rentania.sk.error.AppError;

import internal.getAccounts;
import internal.setCurrentStorageVersion;

final class JavascriptApi$6 implements getAccounts {
    // Parity counters; the branches that deliberately throw are not taken in normal use.
    private static int index = 1;
    private static int lastIndex = 0;
    private JavascriptApiListener listener;

    JavascriptApi$6(JavascriptApiListener listenerVar) {
        try {
            listener = listenerVar;
        } catch (ClassCastException e) {
            throw e;
        }
    }

    @Override
    public final void onSuccess() {
        JavascriptApiListener javascriptApiListener = listener;
        setCurrentStorageVersion result = new setCurrentStorageVersion();
        // index + 95; from 1 it gives 96, reduced mod 128.
        int step = index + 95;
        lastIndex = step % 128;
        if (step % 2 == 0) {
            javascriptApiListener.resolve(result.putString("message", ""));
        } else {
            javascriptApiListener.resolve(result.putString("message", ""));
            int length = ((Object[]) null).length;
        }
        // (x & 0x53) + (x | 0x53) is x + 83.
        int next = (lastIndex & 0x53) + (lastIndex | 0x53);
        index = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void onError(AppError appError) {
        int step = (index & 0x5f) + (index | 0x5f);
        lastIndex = step % 128;
        // The error is converted before rejecting, and the counter updates around it do not change
        // what the listener receives.
        listener.reject(JavascriptApi.access$4600(appError));
        int next = (index & 0x79) + (index | 0x79);
        lastIndex = next % 128;
        if (next % 2 != 0) {
            int crash = 10 / 0;
        }
    }
}
