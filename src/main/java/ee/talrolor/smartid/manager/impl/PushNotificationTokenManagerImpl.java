/*
 * Keeps a device's push notification token and channel in storage and answers asynchronous get and
 * set requests for them, with results going to listeners registered under a session id. It uses
 * two storage slots: the "current" slot holds the pair from the latest set request, and the "sent"
 * slot holds the pair recorded as sent. The get path reads the "sent" slot, and the set path
 * compares against it. Each public request registers its listener and then starts a new thread.
 * The static body methods hold each request's steps and report success or a SmartIdError through
 * the CallbackManager.
 */
package ee.talrolor.smartid.manager.impl;

import android.content.Context;
import android.text.TextUtils;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.dto.PushData;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetPushNotificationTokenResp;
import ee.talrolor.smartid.dto.jsonrpc.resp.SetPushNotificationTokenResp;
import ee.talrolor.smartid.inter.GetPushNotificationTokenListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.inter.SetPushNotificationTokenListener;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.manager.inter.PushNotificationTokenManager;
import ee.talrolor.smartid.manager.inter.updatedevice.UpdateDeviceManager;
import ee.talrolor.smartid.util.Log;

import types.TypeReference;

public class PushNotificationTokenManagerImpl implements PushNotificationTokenManager {

    final Log log = Log.getInstance(this);
    /**
     * Every storage, listener, callback, context and manager lookup in this class goes through
     * this object.
     */
    final ServiceAccess serviceAccess;

    /**
     * Returns at once, and the result arrives later through the listener. The listener is stored
     * under str before the thread starts, so it is already there when the task built from this and
     * str begins.
     */
    @Override
    public void getPushNotificationToken(String str, GetPushNotificationTokenListener listener) {
        ListenerAccess listenerAccess = this.serviceAccess.getListenerAccess();
        listenerAccess.setListener(str, listener);
        Thread thread = new Thread(new PushNotificationTokenManagerImpl$$ExternalSyntheticLambda0(this, str));
        thread.start();
    }

    /**
     * Token (str2) and channel (str3) are passed to the thread unchecked;
     * setPushNotificationTokenBody does the validation.
     */
    @Override
    public void setPushNotificationToken(String str, String str2, String str3, SetPushNotificationTokenListener listener) {
        ListenerAccess listenerAccess = this.serviceAccess.getListenerAccess();
        listenerAccess.setListener(str, listener);
        Thread thread = new Thread(new PushNotificationTokenManagerImpl$$ExternalSyntheticLambda3(this, str, str2, str3));
        thread.start();
    }

    /**
     * Compares the given token and channel with the pair in the "sent" slot. The stored pair goes
     * in the "current" argument positions, which is harmless because the comparison is symmetric.
     */
    public boolean isLastSentPushDataChanged(String str, String str2) {
        PushData pushData = new PushData(str, str2);
        StorageOp storageOp = this.serviceAccess.getCryptoLibStorageOp();
        String sentStorageId = this.serviceAccess.getPushDataSentStorageId();

        // The type reference supplies the generic type that retrieveData needs to rebuild a
        // PushData object.
        TypeReference pushDataTypeRef = new PushNotificationTokenManagerImpl$2();
        PushData retrievedPushData = (PushData) storageOp.retrieveData(
                sentStorageId, pushDataTypeRef.getType()

        );


        // No recorded sent pair counts as changed, so a first set request always goes on to the
        // storage and device steps.
        if (retrievedPushData == null) return true;


        String storedToken    = retrievedPushData.getPushNotificationToken();
        String newToken       = pushData.getPushNotificationToken();
        String storedChannel  = retrievedPushData.getPushNotificationChannel();
        String newChannel     = pushData.getPushNotificationChannel();

        return isPushDataChanged(storedToken, newToken, storedChannel, newChannel);

    }


    /**
     * TextUtils.equals is null-safe: null equals null, but null does not equal "". For example,
     * ("abc","X") against ("abc","Y") gives tokenChanged false and channelChanged true, so the
     * result is true.
     */
    public boolean isPushDataChanged(
            String currentToken,
            String lastToken,
            String currentChannel,
            String lastChannel
    ) {

        boolean tokenChanged =
                !TextUtils.equals(currentToken, lastToken);

        boolean channelChanged =
                !TextUtils.equals(currentChannel, lastChannel);

        return tokenChanged || channelChanged;
    }


    public PushNotificationTokenManagerImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }

    /**
     * Overwrites the "current" slot. A StorageException goes to the caller, and the set path
     * reports it as an error.
     */
    public void storePushDataCurrent(String newToken, String newChannel) throws StorageException {
        PushData pushData = new PushData(newToken, newChannel);
        StorageOp storageOp = this.serviceAccess.getCryptoLibStorageOp();

        String currentStorageId = this.serviceAccess.getPushDataCurrentStorageId();
        storageOp.storeData(currentStorageId, pushData);
    }

    /**
     * Writes the "sent" slot, which isLastSentPushDataChanged and getPushNotificationTokenBody
     * read.
     */
    @Override
    public void storePushDataSent(String newToken, String newChannel) throws StorageException {
        PushData pushData = new PushData(newToken, newChannel);
        StorageOp storageOp = this.serviceAccess.getCryptoLibStorageOp();
        String sentStorageId = this.serviceAccess.getPushDataSentStorageId();
        storageOp.storeData(sentStorageId, pushData);
    }

    /**
     * Finds the set listener for the session and, if one exists, passes it a response echoing the
     * session id, token and channel. With no listener, nothing happens.
     */
    public static void notifySetTokenSuccess(PushNotificationTokenManagerImpl pushNotificationTokenManagerImpl, String sessionId, String newToken, String newChannel) {
        ServiceAccess serviceAccess = pushNotificationTokenManagerImpl.serviceAccess;
        ListenerAccess listenerAccess = serviceAccess.getListenerAccess();
        ServiceListener svrCallbakListener = listenerAccess.getListener(sessionId, true, SetPushNotificationTokenListener.class);
        SetPushNotificationTokenListener notificationTokenListener = (SetPushNotificationTokenListener) svrCallbakListener;
        if (notificationTokenListener != null) {
            SetPushNotificationTokenResp resp = new SetPushNotificationTokenResp(
                    sessionId,
                    newToken,
                    newChannel
            );
            notificationTokenListener.onSetPushNotificationTokenSuccess(sessionId, resp);
        }
    }


    /**
     * Runs the set request in three stages. First it rejects a token that has no channel. Next it
     * answers at once when the pair matches the "sent" slot. Otherwise it saves the pair as
     * "current" and then initialises the service, updates the device or only notifies the UI,
     * depending on service state.
     */
    public static void setPushNotificationTokenBody(
            PushNotificationTokenManagerImpl pushNotificationTokenManagerImpl,
            String sessionId,
            String str2,
            String str3
    ) {
        // A token cannot be set without a push notification channel
        if (!TextUtils.isEmpty(str2) && TextUtils.isEmpty(str3)) {

            // The error message is formatted with the channel value and sent to the set listener
            // for this session.
            CallbackManager callbacK = pushNotificationTokenManagerImpl.serviceAccess.getCallbackManager();
            ServiceAccess serviceAccess = pushNotificationTokenManagerImpl.serviceAccess;
            ListenerAccess listenerAccess = pushNotificationTokenManagerImpl.serviceAccess.getListenerAccess();
            ServiceListener svrCallbakListener = listenerAccess.getListener(sessionId, true, SetPushNotificationTokenListener.class);
            Context context = serviceAccess.getApplicationContext();
            String str2Format = context.getString(R.string.err_push_notification_channel_invalid_token_cant_be_set, str3);

            // Error code 50019 with the formatted text. The "1" and "13" arguments are the same
            // pair used by every error in this file.
            SmartIdError eIdentity = SmartIdError.from(
                    serviceAccess,
                    50019L,
                    str2Format,

                    "1",
                    "13"
            );

            callbacK.notifyErrorToUI(sessionId, svrCallbakListener, eIdentity);
            return;
        } else if (!pushNotificationTokenManagerImpl.isLastSentPushDataChanged(str2, str3)) {
            // An unchanged sent pair skips storage and device work, and the UI callback gets the
            // session id, token and channel.
            CallbackManager callbacK2 = pushNotificationTokenManagerImpl.serviceAccess.getCallbackManager();
            PushNotificationTokenManagerImpl$$ExternalSyntheticLambda2 pushNotificationTokenManagerImpl$$ExternalSyntheticLambda2 = new PushNotificationTokenManagerImpl$$ExternalSyntheticLambda2(pushNotificationTokenManagerImpl, sessionId, str2, str3);
            callbacK2.notifyUI(pushNotificationTokenManagerImpl$$ExternalSyntheticLambda2);
            return;
        } else {
            // Here the comparison is against the "current" slot, meaning the previous request, not
            // the "sent" slot. An empty slot leaves both previous values null, so any non-null
            // token or channel counts as changed.
            StorageOp storageOp = pushNotificationTokenManagerImpl.serviceAccess.getCryptoLibStorageOp();
            String currentStorageId = pushNotificationTokenManagerImpl.serviceAccess.getPushDataCurrentStorageId();
            TypeReference<PushData> pushDataTypeRef = new TypeReference<PushData>() {};
            PushData retrievedPushData = (PushData) storageOp.retrieveData(
                    currentStorageId, pushDataTypeRef.getType()
            );

            String previousToken =
                    retrievedPushData != null
                            ? retrievedPushData.getPushNotificationToken()
                            : null;

            String previousChannel =
                    retrievedPushData != null
                            ? retrievedPushData.getPushNotificationChannel()
                            : null;

            boolean pushDataChanged =
                    pushNotificationTokenManagerImpl.isPushDataChanged(
                            previousToken,
                            str2,
                            previousChannel,
                            str3
                    );


            // The pair is saved before any device work. If saving fails, the error is reported and
            // the method returns before the retry count or service is touched.
            try {
                pushNotificationTokenManagerImpl.storePushDataCurrent(str2, str3);
            } catch (StorageException pushNotificationEx) {
                CallbackManager callbacK3 = pushNotificationTokenManagerImpl.serviceAccess.getCallbackManager();
                ListenerAccess listenerAccess31 = pushNotificationTokenManagerImpl.serviceAccess.getListenerAccess();
                ServiceListener svrCallbakListener31 = listenerAccess31.getListener(sessionId, true, SetPushNotificationTokenListener.class);
                ServiceAccess serviceAccess = pushNotificationTokenManagerImpl.serviceAccess;

                SmartIdError pushNotificationError = SmartIdError.from(
                        serviceAccess,
                        pushNotificationEx,
                        "1",
                        "13"
                );
                callbacK3.notifyErrorToUI(sessionId, svrCallbakListener31, pushNotificationError);
                return;
            }


            // The reset comes only after a successful save, so a failed save leaves the retry
            // count as it was.
            try {
                UpdateDeviceManager updateDeviceManager = pushNotificationTokenManagerImpl.serviceAccess.getUpdateDeviceManager();
                updateDeviceManager.setUpdateDeviceRetryCount(0L);
            } catch (StorageException ignored) {
                // failing to reset the retry count does not stop the update
            }
            // The chain id is the session id plus "CHAIN"; for example, "s1" becomes "s1CHAIN". If
            // the service is not initialised, initService runs with a callback that carries the
            // session id, token and channel.
            if (!pushNotificationTokenManagerImpl.serviceAccess.isInitDone()) {
                PushNotificationTokenManagerImpl$5  pushNotificationTokenManagerImpl$5 = new PushNotificationTokenManagerImpl$5(pushNotificationTokenManagerImpl, sessionId, str2, str3);
                StringBuilder builder = new StringBuilder();
                builder.append(sessionId);
                builder.append("CHAIN");
                String chainId = builder.toString();
                pushNotificationTokenManagerImpl.serviceAccess.initService(chainId, pushNotificationTokenManagerImpl$5);
            } else if (pushNotificationTokenManagerImpl.serviceAccess.getDeviceCredentialManager().isDeviceRegistrationDone()) {
                PushNotificationTokenManagerImpl$4 pushNotificationTokenManagerImpl$4 = new PushNotificationTokenManagerImpl$4(pushNotificationTokenManagerImpl, sessionId, str2, str3);
                StringBuilder builder = new StringBuilder();
                builder.append(sessionId);
                builder.append("CHAIN");
                String chainId = builder.toString();
                UpdateDeviceManager updateDeviceManager2 = pushNotificationTokenManagerImpl.serviceAccess.getUpdateDeviceManager();
                updateDeviceManager2.updateDeviceIfNeeded(chainId, pushDataChanged, pushNotificationTokenManagerImpl$4);
            } else {
                // The service is initialised but device registration is not done, so no device
                // update is attempted and only the UI callback is posted.
                CallbackManager callbacK4 = pushNotificationTokenManagerImpl.serviceAccess.getCallbackManager();
                PushNotificationTokenManagerImpl$$ExternalSyntheticLambda4  pushNotificationTokenManagerImpl$$ExternalSyntheticLambda4 = new PushNotificationTokenManagerImpl$$ExternalSyntheticLambda4(pushNotificationTokenManagerImpl, sessionId, str2, str3);
                callbacK4.notifyUI(pushNotificationTokenManagerImpl$$ExternalSyntheticLambda4);
            }
        }
    }





    /**
     * Finds the set listener for the session and returns early when there is none. Otherwise it
     * delivers a success response that echoes the session id, token and channel.
     */
    public static void notifySetTokenSuccessOnce(
        PushNotificationTokenManagerImpl impl,
        String sessionId,
        String newToken,
        String newChannel
    ) {

        ListenerAccess listenerAccess =
                impl.serviceAccess.getListenerAccess();

        ServiceListener listener =
                listenerAccess.getListener(
                        sessionId,
                        true,
                        SetPushNotificationTokenListener.class
                );

        SetPushNotificationTokenListener setListener =
                (SetPushNotificationTokenListener) listener;

        if (setListener == null)
            return;

        setListener.onSetPushNotificationTokenSuccess(
                sessionId,
                new SetPushNotificationTokenResp(
                        sessionId,
                        newToken,
                        newChannel
                )
        );
    }

    /**
     * Reads the "sent" slot. With no stored pair, the response carries null for both token and
     * channel, and success is posted through notifyUI.
     */
    public static void getPushNotificationTokenBody(PushNotificationTokenManagerImpl pushNotificationTokenManagerImpl, String str) {
        try {
            StorageOp storageOp = pushNotificationTokenManagerImpl.serviceAccess.getCryptoLibStorageOp();
            String sentStorageId = pushNotificationTokenManagerImpl.serviceAccess.getPushDataSentStorageId();
            TypeReference<PushData> typeRef = new TypeReference<PushData>() {};
            PushData pushData = (PushData) storageOp.retrieveData(sentStorageId, typeRef.getType());
            String str2 = null;
            String str3 = null;
            if (pushData != null) {
                str2 = pushData.getPushNotificationToken();
                str3 = pushData.getPushNotificationChannel();
            }
            GetPushNotificationTokenResp resp = new GetPushNotificationTokenResp(str, str2, str3);
            CallbackManager callbacK = pushNotificationTokenManagerImpl.serviceAccess.getCallbackManager();
            PushNotificationTokenManagerImpl$$ExternalSyntheticLambda1 pushNotificationTokenManagerImpl$$ExternalSyntheticLambda1 = new PushNotificationTokenManagerImpl$$ExternalSyntheticLambda1(pushNotificationTokenManagerImpl, str, resp);
            callbacK.notifyUI(pushNotificationTokenManagerImpl$$ExternalSyntheticLambda1);
        } catch (Throwable throwable) {
            pushNotificationTokenManagerImpl.serviceAccess.getCallbackManager()
                    .notifyErrorToUI(str,
                            pushNotificationTokenManagerImpl.serviceAccess.getListenerAccess().getListener(str, true, GetPushNotificationTokenListener.class),
                            SmartIdError.from(pushNotificationTokenManagerImpl.serviceAccess, throwable, "1", "13"));
        }
    }

    /**
     * Hands the response to the get listener registered under str. With no listener, the response
     * is dropped.
     */
    public static void notifyGetTokenSuccess(PushNotificationTokenManagerImpl pushNotificationTokenManagerImpl, String str, GetPushNotificationTokenResp resp) {
        ServiceAccess serviceAccess = pushNotificationTokenManagerImpl.serviceAccess;
        ListenerAccess listenerAccess = serviceAccess.getListenerAccess();
        ServiceListener svrCallbakListener = listenerAccess.getListener(str, true, GetPushNotificationTokenListener.class);
        GetPushNotificationTokenListener iGetPushNotificationTokenListener = (GetPushNotificationTokenListener) svrCallbakListener;
        if (iGetPushNotificationTokenListener != null) {
            iGetPushNotificationTokenListener.onGetPushNotificationTokenSuccess(str, resp);
        }
    }
}
