/*
 * Waits for a readiness signal, then runs an HTTP POST for the JavaScript side. onReady passes the
 * stored JsonInput and JavascriptApiListener to JavascriptApi.httpPost, which is handed the
 * listener for the outcome. All three references are fixed at construction.
 */
package com.rentania.sk.webview;

import com.rentania.sk.util.JsonInput;

import internal.SmartIdService$TransactionState;

final class JavascriptApi$16 implements SmartIdService$TransactionState {
    // Parity counters; the branches that deliberately throw are not taken in normal use.
    private static int index = 1;
    private static int lastIndex = 0;
    private JavascriptApi api;
    private JsonInput input;
    private JavascriptApiListener listener;

    JavascriptApi$16(JavascriptApi apiVar, JsonInput inputVar, JavascriptApiListener listenerVar) {
        try {
            api = apiVar;
            try {
                input = inputVar;
                listener = listenerVar;
            } catch (RuntimeException e2) {
                throw e2;
            }
        } catch (IndexOutOfBoundsException e3) {
            throw e3;
        }
    }

    @Override
    public final void onReady() {
        int step = index + 121;
        lastIndex = step % 128;
        // (x & 0x6d) + (x | 0x6d) equals x + 109; from index 1 it is 1 + 109 = 110.
        int next = (index & 0x6d) + (index | 0x6d);
        lastIndex = next % 128;
        if (next % 2 != 0) {
            api.httpPost(input, listener);
            ((JavascriptApi$16) null).superHashCode();
            return;
        }
        // The POST starts only after onReady fires, and nothing in this class resolves or rejects
        // the listener directly.
        api.httpPost(input, listener);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
