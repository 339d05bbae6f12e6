/*
 * Connects cancelRPRequest outcomes to a JavascriptApiListener. Success resolves it with null, and
 * failure rejects it with JavascriptApi.access$4600 of the AppError.
 */
package com.rentania.sk.webview;

import com.rentania.sk.error.AppError;

import internal.cancelRPRequest;

final class JavascriptApi$14 implements cancelRPRequest {
    // Parity counters; the branches that deliberately throw are not taken in normal use.
    private static int lastIndex = 0;
    private static int index = 1;
    private JavascriptApiListener listener;

    JavascriptApi$14(JavascriptApiListener listenerVar) {
        try {
            listener = listenerVar;
        } catch (ClassCastException e) {
            throw e;
        }
    }

    @Override
    public final void onSuccess() {
        // lastIndex + 70 - 1 adds 69; from 0 it stores 69 in index.
        int step = lastIndex + 70 - 1;
        index = step % 128;
        listener.resolve(null);
        int next = index + 70 - 1;
        lastIndex = next % 128;
    }

    @Override
    public final void onError(AppError appError) {
        // The counter moves before the rejection, and the listener is called once per onError.
        int step = index + 92 - 1;
        lastIndex = step % 128;
        listener.reject(JavascriptApi.access$4600(appError));
        int next = index + 36 - 1;
        lastIndex = next % 128;
        if (next % 2 != 0) {
            ((JavascriptApi$14) null).superHashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
