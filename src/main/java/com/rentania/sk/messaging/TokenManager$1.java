/*
 * Handles the outcome of the Google Play Services error dialog that TokenManager.prepareAccount
 * shows, and is also called directly when no dialog applies. A resolved dialog reruns the whole
 * availability check with the same activity, tag and callback. A failure logs the event and ends
 * the check with an AppError.
 */
package com.rentania.sk.messaging;

import android.app.Activity;

import com.rentania.sk.error.AppError;

import shared.AppState;
import shared.ErrorCode;
import shared.EventLogger;
import shared.PlayServicesCheckCallback;
import shared.PlayServicesHelper;
import shared.ResolutionListener;

final class TokenManager$1 implements ResolutionListener {

    private Activity activity;
    private String tag;
    private PlayServicesCheckCallback accountType;
    private int messageId;

    TokenManager$1(Activity activity, String tag, PlayServicesCheckCallback accountType, int messageId) {
        this.activity = activity;
        this.tag = tag;
        this.accountType = accountType;
        this.messageId = messageId;
    }

    @Override
    public final void onResolved() {
        // Loops back into prepareAccount, so if the status is still not 0 the dialog can be shown
        // again.
        TokenManager.prepareAccount(activity, tag, accountType);
    }

    @Override
    public final void onFailed() {
        // The stored status code becomes the readable message used in both the log entry and the
        // AppError.
        String userMessage = PlayServicesHelper.getErrorString(messageId);
        AppState.ensureInitialized();
        EventLogger.logEvent(EventLogger.Event.PUSH_TOKEN_GOOGLE_PLAY_SERVICES_NOT_AVAILABLE, userMessage, tag);
        AppState.ensureInitialized();
        AppError appError = new AppError(ErrorCode.APP_GOOGLE_PLAY_SERVICES_NOT_AVAILABLE);
        appError.setMessage(userMessage);
        accountType.onCheckFinished(appError);
    }

}
