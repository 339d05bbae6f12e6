/*
 * Bridges a no-argument callback back to a JavascriptApiListener. onSuccess resolves the listener
 * with a setCurrentStorageVersion holding a "message" entry. onError rejects it with the value
 * JavascriptApi.access$4600 builds from the AppError. The two static counters are shared by every
 * instance and always stay between 0 and 127.
 */
package com.rentania.sk.webview;

import com.rentania.sk.error.AppError;

import internal.getVersionCryptoLib;
import internal.setCurrentStorageVersion;

final class JavascriptApi$1 implements getVersionCryptoLib {
    // Parity counters; the branches that deliberately throw are not taken in normal use.
    private static int lastIndex = 0;
    private static int index = 1;
    /**
     * Set once by the constructor; every outcome of this callback is reported through it.
     */
    private JavascriptApiListener listener;

    JavascriptApi$1(JavascriptApiListener listenerVar) {
        try {
            listener = listenerVar;
        } catch (NullPointerException e) {
            throw e;
        }
    }

    @Override
    public final void onSuccess() {
        JavascriptApiListener javascriptApiListener = listener;
        setCurrentStorageVersion result = new setCurrentStorageVersion();
        // (x ^ 0x3b) + ((x & 0x3b) << 1) adds 0x3b to x by splitting the sum into carry-free bits
        // and carries; from index 1 it gives 58 + 2 = 60, then % 128 keeps it in range.
        int step = (index ^ 0x3b) + ((index & 0x3b) << 1);
        lastIndex = step % 128;
        // The listener receives the map returned by the chained putString call, so the caller sees
        // a "message" key.
        javascriptApiListener.resolve(result.putString("message", ""));
        int next = ((index | 0x4b) << 1) - (index ^ 0x4b);
        lastIndex = next % 128;
    }

    @Override
    public final void onError(AppError appError) {
        // Adds 0x21 to lastIndex by the same xor-plus-shifted-and identity; from 0 it gives 33.
        int step = (lastIndex ^ 0x21) + ((lastIndex & 0x21) << 1);
        index = step % 128;
        if (step % 2 == 0) {
            // On either branch, the AppError is converted by JavascriptApi.access$4600 before the
            // listener is rejected.
            listener.reject(JavascriptApi.access$4600(appError));
            ((JavascriptApi$1) null).superHashCode();
        } else {
            listener.reject(JavascriptApi.access$4600(appError));
        }
        int next = lastIndex + 111;
        index = next % 128;
        if (next % 2 == 0) {
            int crash = 75 / 0;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
