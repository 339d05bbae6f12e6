/*
 * Forwards the result of a confirmRPRequest to SmartIdService$TransactionType and then hands the
 * listener to JavascriptApi.access$4700. onSuccess passes two flags and two strings unchanged to
 * reportResult, and onError passes the AppError to reportError. In both methods the report comes
 * first and the listener step second. Neither method calls resolve or reject itself.
 */
package com.rentania.sk.webview;

import com.rentania.sk.error.AppError;

import internal.SmartIdService$TransactionType;
import internal.confirmRPRequest;

final class JavascriptApi$17 implements confirmRPRequest {
    // Parity counters; the branches that deliberately throw are not taken in normal use.
    private static int index = 1;
    private static int lastIndex = 0;
    private JavascriptApiListener listener;

    JavascriptApi$17(JavascriptApiListener listenerVar) {
        try {
            listener = listenerVar;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    @Override
    public final void onSuccess(boolean firstFlag, boolean secondFlag, String firstValue, String secondValue) {
        // (x ^ 0x63) + ((x & 0x63) << 1) equals x + 99; from lastIndex 0 it is 99 + 0 = 99.
        int step = (lastIndex ^ 0x63) + ((lastIndex & 0x63) << 1);
        index = step % 128;
        if (step % 2 == 0) {
            SmartIdService$TransactionType.reportResult(firstFlag, secondFlag, firstValue, secondValue);
            ((JavascriptApi$17) null).superHashCode();
        } else {
            SmartIdService$TransactionType.reportResult(firstFlag, secondFlag, firstValue, secondValue);
        }
        // Called after reportResult on both branches; the same call also ends onError.
        JavascriptApi.access$4700(listener);
        int next = lastIndex + 112 - 1;
        index = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void onError(AppError appError) {
        // ((x | 7) << 1) - (x ^ 7) is x + 7.
        int step = ((lastIndex | 7) << 1) - (lastIndex ^ 7);
        index = step % 128;
        SmartIdService$TransactionType.reportError(appError);
        JavascriptApi.access$4700(listener);
        int next = (lastIndex ^ 0x73) + ((lastIndex & 0x73) << 1);
        index = next % 128;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
