/*
 * Stores the reported length under "pinLength" in the supplied setCurrentStorageVersion and
 * resolves the JavascriptApiListener with it. On error it stores -1 and still resolves, so this
 * class never rejects the listener.
 */
package com.rentania.sk.webview;

import com.rentania.sk.error.AppError;

import internal.getKeyPinLength;
import internal.setCurrentStorageVersion;

final class JavascriptApi$4 implements getKeyPinLength {
    // Parity counters; the branches that deliberately throw are not taken in normal use.
    private static int lastIndex = 0;
    private static int index = 1;
    private setCurrentStorageVersion version;
    private JavascriptApiListener listener;

    JavascriptApi$4(setCurrentStorageVersion versionVar, JavascriptApiListener listenerVar) {
        try {
            version = versionVar;
            listener = listenerVar;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public final void onSuccess(int pinLength) {
        // index + 68 - 1 adds 67; from index 1 it gives 68.
        int step = index + 68 - 1;
        lastIndex = step % 128;
        if (step % 2 != 0) {
            version.putInt("pinLength", pinLength);
            int crash = 22 / 0;
        } else {
            version.putInt("pinLength", pinLength);
        }
        // resolve receives the same reference that putInt was called on; the return value of
        // putInt is not used.
        listener.resolve(version);
        int next = (index & 0x2b) + (index | 0x2b);
        lastIndex = next % 128;
    }

    @Override
    public final void onError(AppError appError) {
        int step = lastIndex + 115;
        index = step % 128;
        // -1 replaces the length on failure, keeping one result shape for both outcomes.
        version.putInt("pinLength", -1);
        JavascriptApiListener javascriptApiListener = listener;
        int next = ((lastIndex | 0x65) << 1) - (lastIndex ^ 0x65);
        index = next % 128;
        javascriptApiListener.resolve(version);
        // ((x | 0x7b) << 1) - (x ^ 0x7b) is x + 123.
        int last = ((index | 0x7b) << 1) - (index ^ 0x7b);
        lastIndex = last % 128;
        if (last % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }
}
