/*
 * Gets a push token registered through several entry points. startTokenRegistration first checks
 * Google Play Services via prepareAccount, with a dialog when the problem is user-resolvable.
 * Service refreshes and updatePushToken call registerPushToken directly, while package replacement
 * and handleRegistrationResult submit a TokenManager$5 job to TaskRunner. registerPushToken treats
 * its tag argument as the token and branches three ways. An empty token disables push and reports
 * an error, the ON_PACKAGE_REPLACED event sends the token to SmartIdService, and any other event
 * requests an Api for TokenManager$4. Results reach the caller's TokenCallback, where a null error
 * means success.
 */
package com.rentania.sk.messaging;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;

import com.rentania.sk.MyApplication;
import com.rentania.sk.api.Api;
import com.rentania.sk.error.AppError;

import ee.talrolor.smartid.SmartIdService;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.SetPushNotificationTokenResp;
import ee.talrolor.smartid.inter.SetPushNotificationTokenListener;

import java.lang.reflect.Method;

import shared.AppState;
import shared.DefaultTokenCallback;
import shared.ErrorCode;
import shared.EventLogger;
import shared.PlayServicesCheckCallback;
import shared.PlayServicesDialogs;
import shared.PlayServicesHelper;
import shared.TaskRunner;
import shared.TokenCallback;
import shared.TokenRegistrationStarter;
import shared.TraceLog;

/**
 * Manages Google Play Services token retrieval and updating.
 */
public class TokenManager {

    /**
     * Request tag given to SmartIdService when the token is resent after a package replacement.
     */
    private static final String TAG_SET_TOKEN_ON_PACKAGE_REPLACED = "TAG_SET_TOKEN_ON_PACKAGE_REPLACED";

    public static final byte[] encodedData = {};
    public static final int cipherKey = 210;

    /**
     * Package-level alias for registerPushToken with identical arguments.
     */
    static void updatePushToken(final MyApplication application, final String tag, final String event, final TokenCallback algorithm) {
        registerPushToken(application, tag, event, algorithm);
    }

    /**
     * Registers a refreshed push token from a service context.
     */
    public static void refreshTokenForService(Service service, String tag) {
        // The cast requires the service's application to be a MyApplication.
        Application application = service.getApplication();
        // The result goes to DefaultTokenCallback.INSTANCE, and the ON_TOKEN_REFRESH event routes
        // a non-empty token to the Api branch of registerPushToken.
        registerPushToken((MyApplication) application, tag, "ON_TOKEN_REFRESH", DefaultTokenCallback.INSTANCE);
    }

    /**
     * Checks Google Play Services and then starts token registration.
     */
    public static void startTokenRegistration(final Activity activity, final String tag, final TokenCallback algorithm) {
        // TokenRegistrationStarter receives the Play Services check result as a
        // PlayServicesCheckCallback and carries the activity, tag and callback needed to continue.
        final TokenRegistrationStarter type = new TokenRegistrationStarter(activity, tag, algorithm);
        prepareAccount(activity, tag, type);
    }

    private static void handleRegistrationResult(final Activity activity, final String tag, final TokenCallback algorithm, AppError error) {
        // A null error means the check passed, so the token request runs. Otherwise the error ends
        // the flow at the callback.
        if (error == null) {
            runTokenRequest((MyApplication) activity.getApplication(), tag, algorithm);
        } else {
            algorithm.onTokenResult(error);
        }
    }

    /**
     * Call when application is replaced and token needs to be updated.
     */
    public static void onPackageReplaced(Context context, TokenCallback algorithm) {
        Context applicationContext = context.getApplicationContext();
        MyApplication application = (MyApplication) applicationContext;
        // Uses the fixed tag ON_PACKAGE_REPLACED and skips the Play Services check.
        runTokenRequest(application, "ON_PACKAGE_REPLACED", algorithm);
    }

    private static void runTokenRequest(final MyApplication application, final String tag, final TokenCallback algorithm) {
        // Wraps the callback, application and tag in a TokenManager$5 job and submits it to
        // TaskRunner.
        TaskRunner.execute(new TokenManager$5(algorithm, application, tag));
    }

    static void registerPushToken(final MyApplication application, final String tag, final String event, final TokenCallback algorithm) {
        // A null or empty tag counts as a missing token. Push is turned off on the Api, and
        // APP_FAILED_TO_GET_GCM_TOKEN is logged and reported to the callback.
        if (TextUtils.isEmpty(tag)) {
            Api api;
            // Obtains the Api through a reflective static call.
            try {
                byte b = (byte) (encodedData[8] + 1);
                byte b1 = (byte) -b;
                Class<?> apiClass = Class.forName(decryptString(b, b1, (byte) b1));
                byte b2 = (byte) (encodedData[8] + 1);
                byte b3 = (byte) (b2 + 1);
                Method method = apiClass.getMethod(decryptString(b2, b3, (byte) b3), null);
                api = (Api) method.invoke(null, null);
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(throwable);
            }
            api.setPushEnabled(false);
            AppState.ensureInitialized();
            ErrorCode code = ErrorCode.APP_FAILED_TO_GET_GCM_TOKEN;
            EventLogger.logError(code);
            AppError error = new AppError(code);
            algorithm.onTokenResult(error);
            return;
        }
        // A null event would throw here. ON_PACKAGE_REPLACED sends the token to SmartIdService
        // instead of going through the Api.
        if (event.equals("ON_PACKAGE_REPLACED")) {
            // The tag is passed as the token value, together with the push token type from
            // AppState.
            SmartIdService.getInstance(application).setPushNotificationToken(TAG_SET_TOKEN_ON_PACKAGE_REPLACED, tag, AppState.getPushTokenType(), new SetPushNotificationTokenListener() {

                private TokenCallback callback;

                {
                    callback = algorithm;
                }

                @Override
                public final void onSetPushNotificationTokenSuccess(String token, SetPushNotificationTokenResp resp) {
                    this.callback.onTokenResult(null);
                }

                @Override
                public final void onSetPushNotificationTokenFailed(String token, SmartIdError error) {
                    TokenCallback alg = this.callback;
                    // The SmartIdError is wrapped with the failing operation name, so the callback
                    // receives an AppError as on the other paths.
                    AppError appError = new AppError(error, "setPushNotificationToken");
                    alg.onTokenResult(appError);
                }
            });
            return;
        }
        // Any other event requests the Api from the application. TokenManager$4 then registers on
        // it or forwards the Api error.
        application.requestApi(new TokenManager$4(tag, algorithm));
    }

    public static void prepareAccount(final Activity activity, final String tag, final PlayServicesCheckCallback type) {
        PlayServicesHelper playServicesManager = PlayServicesHelper.getInstance();
        int status = playServicesManager.getAvailabilityStatus(activity);
        // Status 0 is the only value treated as available: the callback gets a null error at once
        // and no dialog is shown.
        if (status == 0) {
            type.onCheckFinished(null);
            return;
        }
        TraceLog.trace("TokenManager");
        // For a user-resolvable status, the dialog's listener either rechecks through
        // prepareAccount or fails the check.
        if (playServicesManager.isUserResolvableError(status)) {
            TokenManager$1 listener = new TokenManager$1(activity, tag, type, status);
            PlayServicesDialogs.INSTANCE.showErrorDialog(playServicesManager, activity, status, listener);
        } else {
            // No dialog can resolve this status, so the check ends as unavailable at once.
            new TokenManager$1(activity, tag, type, status).onFailed();
        }
    }

    public static boolean isPlayServicesAvailable(Activity activity) {
        return PlayServicesHelper.getInstance().isAvailable(activity);
    }

    /**
     * Public entry that routes a Play Services check result into handleRegistrationResult.
     */
    public static void handleTokenError(Activity activity, String tag, TokenCallback algorithm, AppError error) {
        handleRegistrationResult(activity, tag, algorithm, error);
    }

    /**
     * Does nothing, since this class keeps no mutable state.
     */
    public static void resetState() {
    }

    /**
     * Builds lengthFactor * 27 + 1 bytes, starting at 100 - seed and adding each following table
     * byte plus 3. For example, lengthFactor 0 gives a one-byte string.
     */
    private static String decryptString(byte offset, byte lengthFactor, int seed) {
        byte[] data = encodedData;
        int value = 100 - seed;
        int index = offset + 4;
        int length = lengthFactor * 27 + 1;
        byte[] decoded = new byte[length];
        int decodedIndex = 0;
        if (data == null) {
            value = index + value + 3;
        }
        while (true) {
            int next = decodedIndex + 1;
            index++;
            decoded[decodedIndex] = (byte) value;
            if (next == length) {
                return new String(decoded, 0);
            }
            byte step = data[index];
            decodedIndex = next;
            value = value + step + 3;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
