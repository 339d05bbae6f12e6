/*
 * Relays a no-argument outcome to a JavascriptApiListener. Success resolves it with null, and
 * failure rejects it with JavascriptApi.access$4600 applied to the AppError. The static counters
 * are class-wide, not per call.
 */
package com.rentania.sk.webview;

import com.rentania.sk.error.AppError;

import internal.$r8$lambda$qBNHh3niuPAFwC9sueMQcK__tX8;

final class JavascriptApi$13 implements $r8$lambda$qBNHh3niuPAFwC9sueMQcK__tX8 {
    // Parity counters; the branches that deliberately throw are not taken in normal use.
    private static int index = 1;
    private static int lastIndex = 0;
    private JavascriptApiListener listener;

    JavascriptApi$13(JavascriptApiListener listenerVar) {
        try {
            listener = listenerVar;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    @Override
    public final void onSuccess() {
        // (x & 0xb) + (x | 0xb) equals x + 11; from lastIndex 0 it yields 0 + 11 = 11.
        int step = (lastIndex & 0xb) + (lastIndex | 0xb);
        index = step % 128;
        // null is the resolved value, so the caller learns only that the step completed.
        listener.resolve(null);
        int next = (lastIndex & 0x29) + (lastIndex | 0x29);
        index = next % 128;
        if (next % 2 == 0) {
            ((JavascriptApi$13) null).superHashCode();
        }
    }

    @Override
    public final void onError(AppError appError) {
        int step = (lastIndex ^ 0x45) + ((lastIndex & 0x45) << 1);
        index = step % 128;
        if (step % 2 == 0) {
            listener.reject(JavascriptApi.access$4600(appError));
            int length = ((Object[]) null).length;
        } else {
            listener.reject(JavascriptApi.access$4600(appError));
        }
        // lastIndex + 120 - 1 is lastIndex + 119, reduced mod 128.
        int next = lastIndex + 120 - 1;
        index = next % 128;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
