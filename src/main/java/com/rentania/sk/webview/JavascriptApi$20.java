/*
 * Resolves a JavascriptApiListener with the account UUID from getAccountStatus. When
 * getDeviceFingerPrint.isEnabled() returns false, it then calls JavascriptApi.access$5200 on the
 * wrapped JavascriptApi. The resolve comes first, so the JavaScript caller has its answer before
 * that follow-up runs. onError rejects with JavascriptApi.access$4600 of the AppError and triggers
 * no follow-up.
 */
package com.rentania.sk.webview;

import com.rentania.sk.error.AppError;

import internal.getAccountStatus;
import internal.getDeviceFingerPrint;
import internal.setCurrentStorageVersion;

final class JavascriptApi$20 implements getAccountStatus {
    // Parity counters; the branches that deliberately throw are not taken in normal use.
    private static int lastIndex = 0;
    private static int index = 1;
    private JavascriptApi api;
    private JavascriptApiListener listener;

    JavascriptApi$20(JavascriptApi apiVar, JavascriptApiListener listenerVar) {
        try {
            api = apiVar;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
        try {
            listener = listenerVar;
        } catch (NullPointerException e2) {
            throw e2;
        }
    }

    @Override
    public final void onSuccess(String accountUuid) {
        JavascriptApiListener javascriptApiListener = listener;
        setCurrentStorageVersion result = new setCurrentStorageVersion();
        // lastIndex + 5; from 0 this gives 5.
        int step = lastIndex + 5;
        index = step % 128;
        // The UUID is stored under "accountUuid" exactly as passed in.
        javascriptApiListener.resolve(result.putString("accountUuid", accountUuid));
        // The follow-up is skipped while getDeviceFingerPrint reports enabled, and the final
        // counter update runs either way.
        if (!getDeviceFingerPrint.isEnabled()) {
            // (x ^ 0x35) + ((x & 0x35) << 1) is x + 53.
            int inner = (lastIndex ^ 0x35) + ((lastIndex & 0x35) << 1);
            index = inner % 128;
            if (inner % 2 == 0) {
                JavascriptApi.access$5200(api);
                int crash = 28 / 0;
            } else {
                JavascriptApi.access$5200(api);
            }
            int afterInner = ((lastIndex | 0x4d) << 1) - (lastIndex ^ 0x4d);
            index = afterInner % 128;
        }
        int next = (lastIndex & 0x2b) + (lastIndex | 0x2b);
        index = next % 128;
    }

    @Override
    public final void onError(AppError appError) {
        int step = ((lastIndex | 0x1b) << 1) - (lastIndex ^ 0x1b);
        index = step % 128;
        if (step % 2 == 0) {
            listener.reject(JavascriptApi.access$4600(appError));
            int length = ((Object[]) null).length;
        } else {
            listener.reject(JavascriptApi.access$4600(appError));
        }
        // index + 17, reduced mod 128.
        int next = index + 17;
        lastIndex = next % 128;
    }
}
