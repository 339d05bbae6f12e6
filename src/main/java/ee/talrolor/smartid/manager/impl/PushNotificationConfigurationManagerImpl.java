/*
 * Stores a push notification token and channel pair for the service, then triggers a device update
 * and reports the outcome to a listener registered under the request id. The public entry point
 * registers the listener and starts a background thread. That thread holds a wake lock and, under
 * one shared lock, validates the input, saves the pair, requests a chained device update and posts
 * success. Invalid input or a storage failure goes to the error callback and ends the work before
 * any update is requested.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.PushData;
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.resp.SetPushNotificationConfigurationResp;
import ee.talrolor.smartid.dto.updatedevice.UpdateDeviceTriggerReason;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SetPushNotificationConfigurationListener;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.inter.PushNotificationConfigurationManager;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.storage.service.ServiceStorage;
import ee.talrolor.smartid.storage.service.ServiceStorageKeys;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

public class PushNotificationConfigurationManagerImpl implements PushNotificationConfigurationManager {

    /**
     * Serializes configureDevice runs so that concurrent requests validate, store and trigger
     * updates one at a time.
     */
    private final Object lock = new Object();

    private final ServiceAccess serviceAccess;

    private final SmartIdErrorContext errorContext;

    private final Log log = Log.getInstance(this);

    public PushNotificationConfigurationManagerImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
        // Tags errors built by SmartIdError.from in validation and storage failures with the
        // service component and this class's id.
        errorContext = new ReusableSmartIdErrorContext(serviceAccess, TechnicalErrorComponentId.SERVICE, TechnicalErrorClassId.PUSH_NOTIFICATION_TOKEN_MANAGER_IMPL);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void setPushNotificationConfiguration(final String requestId, final String pushNotificationToken, final String pushNotificationChannel, final boolean doForcedPush, final SetPushNotificationConfigurationListener listener) {

        try {
            // This wake lock covers only listener registration and thread start, and is released
            // as soon as the thread is launched; the worker thread acquires its own.
            serviceAccess.acquireWakeLockForService();

            // The listener must be registered before the thread starts, because the worker looks
            // it up by requestId to report errors or success.
            serviceAccess.getListenerAccess().setListener(requestId, listener);

            // The method returns at once; the result reaches the listener asynchronously.
            new Thread(() -> configureDevice(requestId, pushNotificationToken, pushNotificationChannel, doForcedPush)).start();
        } finally {
            serviceAccess.releaseWakeLockForService();
        }

    }

    private void notifySuccess(String requestId, String pushNotificationToken, String pushNotificationChannel) {
        // When no listener is found the success result is dropped without notice.
        final SetPushNotificationConfigurationListener listener = serviceAccess.getListenerAccess().getListener(requestId, true, SetPushNotificationConfigurationListener.class);

        if (listener == null) {
            return;
        }
        listener.onSetPushNotificationConfigurationSuccess(requestId, new SetPushNotificationConfigurationResp(requestId, pushNotificationToken, pushNotificationChannel));
    }

    /**
     * Replaces the entry under the current push data key; a StorageException propagates to the
     * caller, and saveConfiguration turns it into an error callback.
     */
    public void setStoredPushData(final String pushNotificationToken, final String pushNotificationChannel) throws StorageException {
        final PushData pushData = new PushData(pushNotificationToken, pushNotificationChannel);
        getStorage().storeData(getStorageKeys().getPushDataCurrentStorageId(), pushData);
    }

    private PushData loadPushData() {
        final ServiceStorage serviceStorage = getStorage();

        // checkToken treats a null result as no earlier configuration.
        return (PushData) serviceStorage.retrieveData(getStorageKeys().getPushDataCurrentStorageId(), new TypeToken<PushData>(){}.getType());
    }

    private static UpdateDeviceTriggerReason createTriggerReason(String pushNotificationToken, String pushNotificationChannel, boolean doForcedPush) {

        // A forced request yields a PushDataForced reason, otherwise PushDataReceived, both
        // carrying the same token and channel.
        if(doForcedPush) {
            return new UpdateDeviceTriggerReason.PushDataForced(pushNotificationToken, pushNotificationChannel);
        } else {
            return new UpdateDeviceTriggerReason.PushDataReceived(pushNotificationToken, pushNotificationChannel);
        }
    }

    /**
     * Reports an error to the listener when a token is given without a channel.
     *
     * @return true if the input was rejected
     */
    private boolean validateInput(String requestId, String pushNotificationToken, String pushNotificationChannel) {
        // For example, token "abc" with an empty channel is rejected, while an empty token is
        // accepted with any channel, including an empty one.
        if (!TextUtils.isEmpty(pushNotificationToken) && TextUtils.isEmpty(pushNotificationChannel)) {
            serviceAccess.getCallbackManager().notifyErrorToUI(requestId, serviceAccess.getListenerAccess().getListener(requestId, true, SetPushNotificationConfigurationListener.class),
                    SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_PUSH_TOKEN_UPDATE_INVALID_INPUT, serviceAccess.getApplicationContext().getString(R.string.service_err_push_notification_channel_invalid_token_cant_be_set, pushNotificationChannel)));
            return true;
        }
        return false;
    }

    private void configureDevice(final String requestId, final String pushNotificationToken, final String pushNotificationChannel, final boolean doForcedPush) {
        try {
            serviceAccess.acquireWakeLockForService();
            synchronized (lock) {
                // Returning early here still runs the finally block, so the wake lock is released.
                if (validateInput(requestId, pushNotificationToken, pushNotificationChannel)) {
                    return;
                }

                // Must run before saveConfiguration, since it compares the new pair with the
                // stored one that saving overwrites.
                checkToken(pushNotificationToken, pushNotificationChannel);
                // A false result means the error was already reported, so no update is requested
                // and no success is sent.
                boolean configured = saveConfiguration(requestId, pushNotificationToken, pushNotificationChannel);

                if (!configured) {
                    return;
                }
                final UpdateDeviceTriggerReason pushNotificationConfigured = createTriggerReason(pushNotificationToken, pushNotificationChannel, doForcedPush);

                // The chained update gets a request id distinct from this request's, e.g. "req1"
                // becomes "req1_CHAIN".
                serviceAccess.getUpdateDeviceManager().updateDeviceIfNeeded(requestId + "_CHAIN", pushNotificationConfigured);

                // Success is posted only after updateDeviceIfNeeded returns, and notifySuccess
                // runs wherever the callback manager dispatches it.
                serviceAccess.getCallbackManager().notifyUI(() -> notifySuccess(requestId, pushNotificationToken, pushNotificationChannel));
            }
        } finally {
            serviceAccess.releaseWakeLockForService();
        }
    }

    private boolean saveConfiguration(String requestId, String pushNotificationToken, String pushNotificationChannel) {
        try {
            setStoredPushData(pushNotificationToken, pushNotificationChannel);
        } catch (StorageException storageException) {
            // The storage exception is converted into a SmartIdError for the listener registered
            // under this requestId.
            serviceAccess.getCallbackManager().notifyErrorToUI(requestId, serviceAccess.getListenerAccess().getListener(requestId, true, SetPushNotificationConfigurationListener.class),
                    SmartIdError.from(errorContext, storageException));
            return false;
        }
        return true;
    }


    private void checkToken(String pushNotificationToken, String pushNotificationChannel) {
        final PushData pushData = loadPushData();
        final String currentToken = pushData != null ? pushData.getPushNotificationToken() : null;
        final String currentChannel = pushData != null ? pushData.getPushNotificationChannel() : null;

        // Example: stored ("t1", "c1") and new ("t2", "c1") fail both tests of this condition and
        // reach the token-changed branch; a missing stored pair compares as null for both values.
        if ((TextUtils.equals(currentToken, pushNotificationToken) && TextUtils.equals(currentChannel, pushNotificationChannel)) ||
                (!TextUtils.equals(currentToken, pushNotificationToken) && !TextUtils.equals(currentChannel, pushNotificationChannel))) {
            // the new token and channel are both the same as or both different from the old ones
        } else if (!TextUtils.equals(currentToken, pushNotificationToken)) {
            // token has changed
        } else if (!TextUtils.equals(currentChannel, pushNotificationChannel)) {
            // channel has changed
        }
    }

    private ServiceStorage getStorage() {
        return serviceAccess.getServiceStorage();
    }

    private ServiceStorageKeys getStorageKeys() {
        return serviceAccess.getServiceStorageKeys();
    }
}
