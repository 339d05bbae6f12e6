/*
 * Resolves a JavascriptApiListener with a device attestation result: the token under "token" and
 * the DateTime's text under "validUntil". onError rejects with JavascriptApi.access$4600 of the
 * AppError.
 */
package com.rentania.sk.webview;

import com.rentania.sk.error.AppError;

import internal.getDeviceAttestation;
import internal.setCurrentStorageVersion;

import org.joda.time.DateTime;

final class JavascriptApi$8 implements getDeviceAttestation {
    // Parity counters; the branches that deliberately throw are not taken in normal use.
    private static int lastIndex = 0;
    private static int index = 1;
    private JavascriptApiListener listener;

    JavascriptApi$8(JavascriptApiListener listenerVar) {
        try {
            listener = listenerVar;
        } catch (IndexOutOfBoundsException e) {
            throw e;
        }
    }

    @Override
    public final void onSuccess(String token, String extra, DateTime dateTime) {
        JavascriptApiListener javascriptApiListener = listener;
        setCurrentStorageVersion result = new setCurrentStorageVersion();
        // (x ^ 0x55) + ((x & 0x55) << 1) equals x + 85; from lastIndex 0 it is 85.
        int step = (lastIndex ^ 0x55) + ((lastIndex & 0x55) << 1);
        index = step % 128;
        setCurrentStorageVersion withToken;
        String validUntil;
        if (step % 2 != 0) {
            withToken = result.putString("token", token);
            // Joda DateTime.toString() yields ISO 8601 text with the zone offset, so the
            // JavaScript side gets a parseable timestamp; dateTime must be non-null here.
            validUntil = dateTime.toString();
        } else {
            withToken = result.putString("token", token);
            validUntil = dateTime.toString();
            int crash = 20 / 0;
        }
        int next = index + 81;
        lastIndex = next % 128;
        if (next % 2 == 0) {
            // The map is completed with "validUntil" in the same chained call that resolves, so
            // the listener receives both keys together.
            javascriptApiListener.resolve(withToken.putString("validUntil", validUntil));
        } else {
            javascriptApiListener.resolve(withToken.putString("validUntil", validUntil));
            int length = ((Object[]) null).length;
        }
        int last = (index ^ 0x21) + ((index & 0x21) << 1);
        lastIndex = last % 128;
    }

    @Override
    public final void onError(AppError appError) {
        // index + 105, mod 128; the rejection is the only other effect.
        int step = index + 105;
        lastIndex = step % 128;
        listener.reject(JavascriptApi.access$4600(appError));
        int next = (index ^ 0x5d) + ((index & 0x5d) << 1);
        lastIndex = next % 128;
    }
}
