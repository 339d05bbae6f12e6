/*
 * Adds a PIN length to a setCurrentStorageVersion supplied by the creator and resolves a
 * JavascriptApiListener with it. onError also resolves rather than rejects: it stores -1 as
 * "pinLength", so the caller gets the same map shape either way and -1 marks the failed lookup.
 */
package com.rentania.sk.webview;

import com.rentania.sk.error.AppError;

import internal.getKeyPinLength;
import internal.setCurrentStorageVersion;

final class JavascriptApi$12 implements getKeyPinLength {
    // Parity counters; the branches that deliberately throw are not taken in normal use.
    private static int lastIndex = 0;
    private static int index = 1;
    /**
     * The return value of putInt is ignored and this same reference is resolved, so the entry must
     * land in this object for the caller to see it.
     */
    private setCurrentStorageVersion version;
    private JavascriptApiListener listener;

    JavascriptApi$12(setCurrentStorageVersion versionVar, JavascriptApiListener listenerVar) {
        try {
            version = versionVar;
            try {
                listener = listenerVar;
            } catch (ClassCastException e) {
                throw e;
            }
        } catch (UnsupportedOperationException e2) {
            throw e2;
        }
    }

    @Override
    public final void onSuccess(int pinLength) {
        // lastIndex becomes index + 27 mod 128; from index 1 that is 28.
        int step = index + 27;
        lastIndex = step % 128;
        version.putInt("pinLength", pinLength);
        // (x & 0x25) + (x | 0x25) is x + 0x25, because the and-part and the or-part together count
        // every set bit of both operands; from lastIndex 28 it is 4 + 61 = 65.
        int next = (lastIndex & 0x25) + (lastIndex | 0x25);
        index = next % 128;
        listener.resolve(version);
        int last = lastIndex + 31;
        index = last % 128;
        if (last % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void onError(AppError appError) {
        int step = (lastIndex & 0x29) + (lastIndex | 0x29);
        index = step % 128;
        // -1 is the value for an unknown length, and resolving instead of rejecting keeps the
        // caller on its success path.
        version.putInt("pinLength", -1);
        JavascriptApiListener javascriptApiListener = listener;
        int next = index + 106 - 1;
        lastIndex = next % 128;
        javascriptApiListener.resolve(version);
        int last = (index & 0x45) + (index | 0x45);
        lastIndex = last % 128;
        if (last % 2 != 0) {
            int crash = 15 / 0;
        }
    }
}
