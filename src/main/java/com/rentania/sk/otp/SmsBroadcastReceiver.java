/*
 * Handles a broadcast carrying an SMS retrieval result and reports it to the OTP callback of the
 * current MainActivity. Intents that are not SMS-retrieved intents, and a missing activity, end
 * the handler with nothing delivered. Missing extras, an unreadable status or an unreadable
 * message each become an invalid-response error. A failed status becomes a timeout or an
 * unknown-status error carrying the message details. Every error goes both to the callback as an
 * AppError and to OtpErrorNotifier. A readable code goes to the callback with a null error.
 */
package com.rentania.sk.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.rentania.sk.MainActivity;
import com.rentania.sk.error.AppError;

import core.ActivityHolder;
import core.Logger;
import core.OtpCallback;
import core.OtpErrorNotifier;
import core.OtpMessage;
import core.OtpStatus;
import core.SmsParser;

public class SmsBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "SmsBroadcastReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, new StringBuilder().append("onReceive ").append(intent.getAction()).toString());
        if (!SmsParser.INSTANCE.isSmsRetrievedIntent(intent)) {
            return;
        }
        MainActivity activity = ActivityHolder.getMainActivity();
        // Without an activity there is no callback to answer, so the result is dropped after a
        // warning.
        if (activity == null) {
            Logger.warn(TAG);
            return;
        }
        OtpCallback otpCallback = activity.getOtpCallback();
        if (!SmsParser.INSTANCE.isSmsRetrievedIntent(intent)) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            Logger.d(TAG);
            sendErrorResponse(otpCallback, OtpStatus.APP_OTP_RESPONSE_INVALID);
            return;
        }
        OtpMessage otpMessage = SmsParser.INSTANCE.readStatus(extras);
        if (otpMessage == null) {
            Logger.d(TAG);
            sendErrorResponse(otpCallback, OtpStatus.APP_OTP_RESPONSE_INVALID);
            return;
        }
        if (!otpMessage.isSuccess()) {
            otpMessage.getStatusCode();
            otpMessage.getStatusText();
            Logger.d(TAG);
            // Only a timeout gets its own status; every other failed status maps to the
            // unknown-status code.
            OtpStatus otpStatus = otpMessage.isTimeout() ? OtpStatus.APP_OTP_TIMEOUT : OtpStatus.APP_OTP_UNKNOWN_STATUS_CODE;
            deliverResult(otpCallback, otpStatus, otpMessage.getDetails());
            return;
        }
        String otpCode = SmsParser.INSTANCE.readMessage(extras);
        if (otpCode == null) {
            Logger.d(TAG);
            sendErrorResponse(otpCallback, OtpStatus.APP_OTP_RESPONSE_INVALID);
            return;
        }
        Logger.info(TAG);
        otpCallback.onResult(null, otpCode);
    }

    private static void sendErrorResponse(OtpCallback otpCallback, OtpStatus otpStatus) {
        deliverResult(otpCallback, otpStatus, null);
    }

    /**
     * The callback is answered before the notifier is told; details are null on the
     * invalid-response paths.
     */
    private static void deliverResult(OtpCallback otpCallback, OtpStatus otpStatus, String details) {
        otpCallback.onResult(new AppError(otpStatus), null);
        OtpErrorNotifier.notifyError(otpStatus, details);
    }
}
