/*
 * Handles the reply of getPushNotificationConfigurationManager. On success with no target, the
 * listener is resolved with the worker's next step. With a target, JavascriptApi.access$4200
 * receives the target and the listener, and nothing here resolves. On error, a code equal to
 * SmartIdService$8.PORTAL_INVALID_APP_VERSION becomes an AppError for CLIENT_TOO_OLD, passed to
 * handleError of the isSignedJWS from JavascriptApi.access$4000 without touching the listener. Any
 * other code rejects the listener with JavascriptApi.access$5100 of the code and message.
 */
package com.rentania.sk.webview;

import com.rentania.sk.error.AppError;

import internal.SmartIdService$8;
import internal.getPushNotificationConfigurationManager;
import internal.getSafetyDetectDeviceAttestationWorker;
import internal.isSignedJWS;
import internal.setCurrentStorageVersion;

final class JavascriptApi$3 implements getPushNotificationConfigurationManager {
    // Parity counters; the branches that deliberately throw are not taken in normal use.
    private static int lastIndex = 0;
    private static int index = 1;
    private JavascriptApi api;
    private JavascriptApiListener listener;

    JavascriptApi$3(JavascriptApi apiVar, JavascriptApiListener listenerVar) {
        try {
            api = apiVar;
            try {
                listener = listenerVar;
            } catch (ClassCastException e) {
                throw e;
            }
        } catch (NullPointerException e2) {
            throw e2;
        }
    }

    @Override
    public final void onSuccess(getSafetyDetectDeviceAttestationWorker worker) {
        // lastIndex + 25; from 0 it gives 25.
        int step = lastIndex + 25;
        index = step % 128;
        String target;
        if (step % 2 != 0) {
            target = worker.getTarget();
        } else {
            target = worker.getTarget();
            int length = ((Object[]) null).length;
        }
        // A null target means there is no further destination, so the next step is reported
        // directly.
        if (target == null) {
            JavascriptApiListener javascriptApiListener = listener;
            setCurrentStorageVersion result = new setCurrentStorageVersion();
            int next = index + 116 - 1;
            lastIndex = next % 128;
            // getNextStep() is read only on this path and stored under "nextStep".
            javascriptApiListener.resolve(result.putString("nextStep", worker.getNextStep()));
            int last = (lastIndex & 0x67) + (lastIndex | 0x67);
            index = last % 128;
            if (last % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return;
        }
        // getTarget() is read again here, and the listener is passed on, so access$4200 receives
        // the job of answering it.
        JavascriptApi.access$4200(api, worker.getTarget(), listener);
        int next = index + 106 - 1;
        lastIndex = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void onError(String code, String message) {
        // ((x | 0x79) << 1) - (x ^ 0x79) equals x + 121; from lastIndex 0 it is 242 - 121 = 121.
        int step = ((lastIndex | 0x79) << 1) - (lastIndex ^ 0x79);
        index = step % 128;
        boolean invalidAppVersion;
        if (step % 2 == 0) {
            // equals is called on the known code, so a null code compares false and goes to the
            // rejection path.
            invalidAppVersion = SmartIdService$8.PORTAL_INVALID_APP_VERSION.getCode().equals(code);
            ((JavascriptApi$3) null).superHashCode();
        } else {
            invalidAppVersion = SmartIdService$8.PORTAL_INVALID_APP_VERSION.getCode().equals(code);
        }
        // An outdated app version goes to handleError instead of the listener; on this path the
        // method neither resolves nor rejects.
        if (invalidAppVersion) {
            isSignedJWS jws = JavascriptApi.access$4000(api);
            AppError error = new AppError(SmartIdService$8.CLIENT_TOO_OLD);
            int inner = (lastIndex ^ 0x2b) + ((lastIndex & 0x2b) << 1);
            index = inner % 128;
            if (inner % 2 == 0) {
                jws.handleError(error);
                ((JavascriptApi$3) null).superHashCode();
            } else {
                jws.handleError(error);
            }
            int afterInner = index + 3;
            lastIndex = afterInner % 128;
            return;
        }
        // Every other error carries both the code and the message into the rejection.
        listener.reject(JavascriptApi.access$5100(code, message));
        int next = (lastIndex ^ 0x6f) + ((lastIndex & 0x6f) << 1);
        index = next % 128;
        if (next % 2 == 0) {
            int crash = 39 / 0;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
