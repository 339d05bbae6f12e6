/*
 * Decides whether this device's registration data must be resent to the server and, if so, sends
 * it, one update at a time. A trigger passes through updateDeviceIfNeeded, which initialises the
 * service first when needed, to a new thread running runDeviceUpdate. That method takes a fair
 * single-permit semaphore and compares a stored SHA-1 hash, the attestation state and the push
 * data against current values. A not-needed result, an updateDevice success and a failure each
 * reach finishUpdate, which releases the semaphore; a failure also schedules a retry alarm whose
 * delay is looked up by a stored retry count. Results reach the listener registered under the
 * action id through Runnables posted to the UI.
 */
package ee.talrolor.smartid.manager.impl.updatedevice;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.smartid.dto.PushData;
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestation;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.jsonrpc.param.UpdateDeviceParams;
import ee.talrolor.smartid.dto.jsonrpc.resp.UpdateDeviceResp;
import ee.talrolor.smartid.dto.jsonrpc.result.UpdateDeviceResult;
import ee.talrolor.smartid.dto.updatedevice.UpdateDeviceTriggerReason;
import ee.talrolor.smartid.inter.InitServiceListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.inter.UpdateDeviceListener;
import ee.talrolor.smartid.manager.inter.PostInitManager;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.manager.inter.updatedevice.UpdateDeviceDeviceAttestationManager;
import ee.talrolor.smartid.manager.inter.updatedevice.UpdateDeviceManager;
import ee.talrolor.smartid.network.RPCCallback;
import ee.talrolor.smartid.storage.service.ServiceStorage;
import ee.talrolor.smartid.storage.service.ServiceStorageKeys;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Semaphore;

import com.google.gson.GsonBuilder;
import retrofit2.Call;
import retrofit2.Response;

/**
 * A manager is responsible for the device updates
 */
public class UpdateDeviceManagerImpl implements UpdateDeviceManager {
    // one update at the moment. If more then queue needed
    private final Semaphore updateLock = new Semaphore(1, true);
    private final Log log = Log.getInstance(this);

    private final ServiceAccess serviceAccess;
    private final UpdateDeviceDeviceAttestationManager deviceAttestationManager;


    /**
     * The attestation helper is built over the same service access, so attestation checks and
     * attestation storage both go through it.
     */
    public UpdateDeviceManagerImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
        deviceAttestationManager = new UpdateDeviceDeviceAttestationManagerImpl(serviceAccess);
    }

    @Override
    public void updateDeviceIfNeeded(final String serviceKey,
            final UpdateDeviceTriggerReason reason) {
        // An uninitialised service is initialised first, and the update only proceeds if that
        // initialisation succeeds.
        if (serviceAccess.isInitDone()) {
            registerUpdateTriggers(serviceKey, reason);
        } else {
            initServiceForTriggers(serviceKey, reason);
        }
    }

    @Override
    public void handleRetryUpdateDeviceAlarm(Context context, String action) {
        boolean serviceInited = serviceAccess.isInitDone();
        
        // Alarms that fire before the service is initialised are dropped without any retry or
        // rescheduling.
        if (!serviceInited) {
            return;
        }

        // The wake lock is held only while the post-init checks are started; the catch and the
        // normal path each release it exactly once.
        serviceAccess.acquireWakeLockForService();

        try {
            PostInitManager postInitManager = serviceAccess.getPostInitManager();
            // Example: the forced action gives UpdateDeviceRetryForced, while the plain action,
            // any other string or null gives UpdateDeviceRetryReceived.
            UpdateDeviceTriggerReason reason = reasonForAction(action);
            postInitManager.startPostInitDeviceChecks(reason);
        } catch (Throwable e) {
            // errors are dropped, the wake lock is released in any case
            serviceAccess.releaseWakeLockForService();
            return;
        }
        serviceAccess.releaseWakeLockForService();
    }

    private static UpdateDeviceTriggerReason reasonForAction(String action) {
        return isRetryForcedAction(action) ? UpdateDeviceTriggerReason.UpdateDeviceRetryForced.INSTANCE
                : UpdateDeviceTriggerReason.UpdateDeviceRetryReceived.INSTANCE;
    }

    /**
     * True for either retry action.
     */
    private static boolean isRetryAction(String action) {
        return TextUtils.equals(action, "ee.talrolor.smartid.ACTION_RETRY_UPDATE_DEVICE") ||
                isRetryForcedAction(action);
    }

    /**
     * TextUtils.equals treats null compared with this constant as different, so a null action is
     * never the forced one.
     */
    private static boolean isRetryForcedAction(String action) {
        return TextUtils.equals(action, "ee.talrolor.smartid.ACTION_RETRY_UPDATE_DEVICE_FORCED");
    }

    private void initServiceForTriggers(final String serviceKey, final UpdateDeviceTriggerReason reason) {
        log.d("initServiceForTriggers " + describeReason(reason));

        InitServiceListener initServiceListener = new InitServiceListener() {

            @Override
            public void onInitServiceSuccess(String taskKey, SmartIdError[] warnings) {
                log.d("onInitServiceSuccess " + describeReason(reason) + " :isDeviceRegistrationDone:"
                        + serviceAccess.getDeviceCredentialManager().isDeviceRegistrationDone());
                registerUpdateTriggers(serviceKey, reason);
            }

            @Override
            public void onInitServiceFailed(String taskKey, SmartIdError smartIdError) {
                // A failure is only logged; the trigger is dropped and nothing here reschedules
                // it.
                log.d("onInitServiceFailed " + describeReason(reason));
            }

        };

        // Example: serviceKey "svc" gives the init task key "svc_TRIGGERS_IN_SERVICE", which is
        // kept apart from the "_TRIGGERS_UPDATE_DEVICE" action id used later.
        String key = serviceKey + "_TRIGGERS_IN_SERVICE";
        serviceAccess.initService(key, initServiceListener);
    }

    private void registerUpdateTriggers(final String serviceKey,
            final UpdateDeviceTriggerReason reason) {
        // This early check avoids starting a thread; runDeviceUpdate repeats it under the update
        // lock because the worker runs later.
        boolean registeredAlready = serviceAccess.getDeviceCredentialManager()
                .isDeviceRegistrationDone();

        if (!registeredAlready) {
            // can only update device after device has been registered
            log.d("registerUpdateTriggers for service " + describeReason(reason));
            return;
        }

        dispatchUpdate(serviceKey, reason);
    }

    private void dispatchUpdate(final String serviceKey, final UpdateDeviceTriggerReason reason) {
        // This listener only logs the result; retry alarms and stored hashes are handled inside
        // the manager either way.
        UpdateDeviceListener updateDeviceListener = new UpdateDeviceListener() {

            @Override
            public void onUpdateDeviceSuccess(String actionId, UpdateDeviceResp updateDeviceResp) {
                log.d("updateDevice onUpdateDeviceSuccess " + describeReason(reason));
            }

            @Override
            public void onUpdateDeviceFailed(String s, SmartIdError smartIdError) {
                log.d("updateDevice onUpdateDeviceFailed " + describeReason(reason));
            }

        };

        // Example: serviceKey "svc" registers the listener, and later looks it up, under
        // "svc_TRIGGERS_UPDATE_DEVICE".
        dispatchListenerUpdate(new StringBuilder().append(serviceKey).append("_TRIGGERS_UPDATE_DEVICE").toString(),
                updateDeviceListener,
                reason);
    }

    private void dispatchListenerUpdate(final String actionId, UpdateDeviceListener updateDeviceListener,
            final UpdateDeviceTriggerReason updateDeviceTriggerReason) {
        try {
            serviceAccess.acquireWakeLockForService();

            // The listener must be registered before the thread starts, because the notify methods
            // fetch it by this action id.
            serviceAccess.getListenerAccess().setListener(actionId, updateDeviceListener);

            // A new thread is used because runDeviceUpdate may block on the update semaphore; the
            // wake lock here covers only the hand-off, and runDeviceUpdate takes its own.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runDeviceUpdate(actionId, updateDeviceTriggerReason);
                }
            }).start();
        } catch (Throwable e) {
            // Released on both paths, so this method's hold never outlives the method.
            serviceAccess.releaseWakeLockForService();
            return;
        }
        serviceAccess.releaseWakeLockForService();
    }

    @Override
    public boolean isUpdateDeviceNeededForDeviceAttestation() {
        return deviceAttestationManager.isUpdateDeviceNeededForDeviceAttestation();
    }

    @Override
    public String getLastSafetyDetectAttestationPayloadJWS() {
        return deviceAttestationManager.getLastSafetyDetectAttestationPayloadJWS();
    }

    @Override
    public String getLastPlayIntegrityAttestationPayloadJWE() {
        return deviceAttestationManager.getLastPlayIntegrityAttestationPayloadJWE();
    }

    @Override
    public void setLastDeviceAttestation(DeviceAttestation deviceAttestation) {
        deviceAttestationManager.setLastDeviceAttestation(deviceAttestation);
    }

    @Override
    public void setDeviceAttestationFromLastSentToServerByUpdateDevice(RegisterDeviceData data) {
        deviceAttestationManager.setDeviceAttestationFromLastSentToServerByUpdateDevice(data);
    }

    @Override
    public boolean intentActionRequiresExplicitStart(String action) {
        // True only for the forced retry action.
        return isRetryForcedAction(action);
    }

    @Override
    public boolean isUpdateDeviceIntentAction(final String action) {
        // True for the plain or the forced retry action; any other string or null gives false.
        return TextUtils.equals(action, "ee.talrolor.smartid.ACTION_RETRY_UPDATE_DEVICE") || isRetryAction(action);
    }

    /**
     * Runs device update. Semaphore makes the update wait while another update is in progress
     */
    private void runDeviceUpdate(final String actionId, final UpdateDeviceTriggerReason updateReason) {
        // Blocks, without reacting to interruption, until any earlier update reaches finishUpdate;
        // because the semaphore is fair, waiting updates proceed in arrival order.
        acquireUpdateLock(updateReason);
        log.d("runDeviceUpdate " + describeReason(updateReason));

        try {
            serviceAccess.acquireWakeLockForService();
            boolean isDeviceRegistrationDone = serviceAccess.getDeviceCredentialManager().isDeviceRegistrationDone();

            if (!isDeviceRegistrationDone) {
                log.w("device update cannot be done. deviceRegistrationDone is false for " + describeReason(updateReason));
                handleDeviceUpdateNotNeeded(actionId, "NO_UPDATE_NEEDED_DEVICE_NOT_REGISTERED_YET", updateReason);
                return;
            }

            // Forced reasons start out as needed, but the following checks still run so that each
            // cause gets logged.
            boolean needToUpdateDevice = updateReason.forceUpdatedDeviceAndIgnoreOptimisations();
            if (needToUpdateDevice) {
                log.w("runDeviceUpdate return true because device update is forced by reason " + describeReason(updateReason));
            }

            // The hash covers the push fields and the service properties but not the attestation
            // results, which the next check covers.
            if (isDeviceHashChanged()) {
                log.w("runDeviceUpdate return true because device fields have changed. Reason is " + describeReason(updateReason));
                needToUpdateDevice = true;
            }

            if (isUpdateDeviceNeededForDeviceAttestation()) {
                log.w("runDeviceUpdate return true because device attestation has changed. Reason is " + describeReason(updateReason));
                needToUpdateDevice = true;
            }

            // For the two push reason types, the reason's token and channel are compared with the
            // stored push data; missing stored data or a missing stored field also counts as
            // changed.
            if (isPushDataChanged(updateReason)) {
                log.w("runDeviceUpdate return true because push data has changed. Reason is " + describeReason(updateReason));
                needToUpdateDevice = true;
            }

            // Example: a PushDataReceived reason whose token and channel match storage, with an
            // unchanged hash and no attestation change, ends here with
            // "NO_UPDATE_NEEDED_DATA_NOT_CHANGED".
            if (!needToUpdateDevice) {
                log.d("device update not needed by manager algorithm for " + describeReason(updateReason));
                handleDeviceUpdateNotNeeded(actionId, "NO_UPDATE_NEEDED_DATA_NOT_CHANGED", updateReason);
            } else {
                // On this path the update lock is not released until the RPC callback reaches
                // handleUpdateSuccess or handleUpdateFailure.
                handleDeviceUpdateNeeded(actionId, updateReason);
            }

        } catch (Throwable e) {
            // An exception releases the update lock so that later updates are not blocked; this
            // path sends no listener notification.
            log.e("exception in runDeviceUpdate " + describeReason(updateReason));
            finishUpdate(updateReason);
        } finally {
            // The finally block releases only this method's own wake lock hold; the request's hold
            // is released by the notify step.
            serviceAccess.releaseWakeLockForService();
        }
    }

    public void handleDeviceUpdateNeeded(String actionId, UpdateDeviceTriggerReason updateReason) {
        requestUpdateDevice(actionId, updateReason);
    }

    public void handleDeviceUpdateNotNeeded(final String actionId, final String msgCode, UpdateDeviceTriggerReason updateReason) {
        // The listener learns of success with the given message code rather than "OK".
        serviceAccess.getCallbackManager().notifyUI(new Runnable() {
            @Override
            public void run() {
                notifyUpdateSuccess(actionId, msgCode);
            }
        });

        try {
            // A not-needed result resets the retry state as a success would, but leaves any forced
            // retry alarm in place.
            clearRetryAlarm(updateReason);
        } catch (StorageException e) {
            // catch to proceed with execution
            log.w("device update clearRetryAlarm failed");
        }

        // This runs even if clearing the alarm failed, so this path always frees the update lock.
        finishUpdate(updateReason);
    }

    /**
     * Resetting the count to 0 makes the next failure use retry number 1. Only the plain action's
     * alarm is cleared here; a successful update also clears the forced one.
     */
    private void clearRetryAlarm(UpdateDeviceTriggerReason reason)
            throws StorageException {
        log.d("clearRetryAlarm for " + describeReason(reason));
        storeRetryCount(0);

        serviceAccess.getServiceAlarmCreatorManager()
                .clearAlarmFor(serviceAccess.getApplicationContext(),
                        "ee.talrolor.smartid.ACTION_RETRY_UPDATE_DEVICE", null);
    }

    private void notifyUpdateSuccess(final String actionId, final String responseStatusMsg) {
        // When no listener is registered under the action id, nothing is reported.
        UpdateDeviceListener listener = serviceAccess.getListenerAccess().getListener
                (actionId, true, UpdateDeviceListener.class);

        if (listener != null) {
            listener.onUpdateDeviceSuccess(actionId, buildResponse(actionId, responseStatusMsg));
        }
    }

    private void notifyListenerSuccess(String actionId, String messageCode) {
        try {
            UpdateDeviceListener listener = serviceAccess.getListenerAccess().getListener(actionId, true, UpdateDeviceListener.class);
            if (listener != null) {
                listener.onUpdateDeviceSuccess(actionId, buildResponse(actionId, messageCode));
            }
        } finally {
            // Releases the hold taken in requestUpdateDevice, even if the listener throws.
            serviceAccess.releaseWakeLockForService();
        }

    }

    private UpdateDeviceResp buildResponse(String actionId, String responseStatusMsg) {
        return new UpdateDeviceResp(actionId, responseStatusMsg);
    }

    final void handleUpdateFailure(RPCError rpcError, Throwable t, final String actionId, UpdateDeviceTriggerReason reason) {

        log.e("updateDevice failure " + describeReason(reason) + " " + rpcError);

        try {
            // A storage failure while scheduling is only logged; the listener is still notified
            // and the lock is still released.
            scheduleRetryAlarm(reason);
        } catch (StorageException e) {
            // catch to proceed with execution
            log.w("updateDevice scheduleRetryAlarm failed for " + describeReason(reason));
        }

        serviceAccess.getCallbackManager().notifyUI(new Runnable() {
            @Override
            public void run() {
                notifyUpdateFailure(actionId, rpcError, t);
            }
        });

        finishUpdate(reason);
    }

    private void notifyUpdateFailure(String actionId, RPCError rpcError, Throwable t) {
        try {
            // notifyError receives the listener looked up by action id, which may be null,
            // together with an error that SmartIdError.from builds from the error context,
            // rpcError and t.
            serviceAccess.getCallbackManager().notifyError
                    (actionId,
                            serviceAccess.getListenerAccess()
                                    .getListener(actionId, true, UpdateDeviceListener.class),
                            SmartIdError.from(createErrorContext(), rpcError, t));
        } finally {
            // Releases the hold from requestUpdateDevice whether or not reporting throws.
            serviceAccess.releaseWakeLockForService();
        }

    }

    private void finishUpdate(UpdateDeviceTriggerReason reason) {
        log.d("updateDeviceIfNeeded process finished for " + describeReason(reason));
        // Every path that ends an update must reach this call exactly once; if it is missed, every
        // later update waits in acquireUpdateLock.
        releaseUpdateLock(reason);
    }

    private void requestUpdateDevice(final String actionId, UpdateDeviceTriggerReason reason) {
        // This hold is not released here; notifyListenerSuccess or notifyUpdateFailure releases it
        // after the response arrives.
        serviceAccess.acquireWakeLockForService();

        UpdateDeviceParams params = new UpdateDeviceParams();
        // The data object is captured so that a success stores the hash of what was actually sent,
        // not of data rebuilt later.
        RegisterDeviceData dataToSend = getUpdateDeviceData();
        params.setDeviceData(dataToSend);

        log.d("updateDevice request for " + describeReason(reason));

        // "updateDevice" is the JSON-RPC method name; the callback runs asynchronously, so this
        // method returns with the update lock still held.
        RPCRequest request = new RPCRequest("updateDevice", params);
        serviceAccess.getServiceAPI()
                .updateDevice(request)
                .enqueue(new RPCCallback<RPCResponse<UpdateDeviceResult>>(request, serviceAccess) {
                    @Override
                    public boolean onValidate(Call<RPCResponse<UpdateDeviceResult>> call,
                            Response<RPCResponse<UpdateDeviceResult>> response) {
                        return Util.validateResponse(response);
                    }

                    @Override
                    public void onSuccess(Call<RPCResponse<UpdateDeviceResult>> call,
                            Response<RPCResponse<UpdateDeviceResult>> response) {
                        handleUpdateSuccess(dataToSend, actionId, reason);
                    }

                    @Override
                    public void onFailure(Call<RPCResponse<UpdateDeviceResult>> call, RPCError rpcError, Throwable t) {
                        handleUpdateFailure(rpcError, t, actionId, reason);
                    }
                });
    }

    final void handleUpdateSuccess(RegisterDeviceData dataToSend, final String actionId, UpdateDeviceTriggerReason reason) {
        log.d("updateDevice success for " + describeReason(reason));
        // All three steps share one try block, so if storing the attestation or the hash fails,
        // the retry count and both alarms are left as they were.
        try {
            onPostUpdateDevice(dataToSend);
            clearRetryAlarm(reason);
            // the data just sent is what a pending forced retry would send
            serviceAccess.getServiceAlarmCreatorManager()
                    .clearAlarmFor(serviceAccess.getApplicationContext(),
                            "ee.talrolor.smartid.ACTION_RETRY_UPDATE_DEVICE_FORCED", null);
        } catch (StorageException e) {
            // catch to proceed with execution
            log.w("updateDevice onPostUpdateDevice/clearRetryAlarm failed for " + describeReason(reason));
        }

        serviceAccess.getCallbackManager().notifyUI(new Runnable() {
            @Override
            public void run() {
                // On the server path the listener hears "OK", which is distinct from the
                // NO_UPDATE_NEEDED codes.
                notifyListenerSuccess(actionId, "OK");
            }
        });

        finishUpdate(reason);
    }

    private void scheduleRetryAlarm(UpdateDeviceTriggerReason reason) throws StorageException {
        log.d("scheduleRetryAlarm for " + describeReason(reason));

        // Example: a stored count of 2 gives retry 3 and the delay for 3, while no stored value or
        // a negative one gives retry 1; the long is narrowed to int before the clamp.
        int retryCount = Math.max(0, (int) getRetryCount());
        int nextRetryCount = retryCount + 1;
        // Only a success or a not-needed result resets the count to 0, through clearRetryAlarm.
        storeRetryCount(nextRetryCount);
        log.d("scheduleRetryAlarm nextRetryCount updated to " + nextRetryCount + " " + describeReason(reason));

        serviceAccess.getServiceAlarmCreatorManager().scheduleAlarmFor(
                serviceAccess.getApplicationContext(),
                retryActionFor(reason),
                serviceAccess.getAutomaticRequestRetryDelay(nextRetryCount),
                null);
    }

    private static String retryActionFor(UpdateDeviceTriggerReason reason) {
        // A forced reason retries with the forced action, which reasonForAction later maps back to
        // UpdateDeviceRetryForced.
        return reason.forceUpdatedDeviceAndIgnoreOptimisations() ?
                "ee.talrolor.smartid.ACTION_RETRY_UPDATE_DEVICE_FORCED" :
                "ee.talrolor.smartid.ACTION_RETRY_UPDATE_DEVICE";
    }

    /**
     * Stores the device attestation sent to the server and the hash of the sent device data.
     */
    @Override
    public void onPostUpdateDevice(RegisterDeviceData data) throws StorageException {
        deviceAttestationManager.setDeviceAttestationFromLastSentToServerByUpdateDevice(data);
        // Storing this hash makes isDeviceHashChanged false on the next run, as long as the
        // current data produces the same hash.
        String dataHash = calculateSHA1ForUpdateDeviceData(data);
        storeDataHash(dataHash);
    }

    private void storeDataHash(String dataHash) throws StorageException {
        getServiceStorage().storeData(getStorageKeys().getUpdateDeviceHashStorageId(), dataHash);
    }

    private void storeRetryCount(long count) throws StorageException {
        // Stored under one fixed tag, so a single counter serves all updates whatever their action
        // id.
        getServiceStorage().storeData("ee.talrolor.smartid.TAG_UPDATE_DEVICE_CURRENT_RETRY_COUNT", count);
    }


    private long getRetryCount() {
        Long count = getServiceStorage().retrieveData("ee.talrolor.smartid.TAG_UPDATE_DEVICE_CURRENT_RETRY_COUNT", new TypeToken<Long>() {
        }.getType());
        // A missing value reads as 0.
        return count != null ? count : 0;
    }

    public String calculateSHA1ForUpdateDeviceData(RegisterDeviceData deviceData) {
        try {
            // The attestation results are cleared on the new object built from deviceData, not on
            // deviceData itself.
            RegisterDeviceData deviceDataClone = new RegisterDeviceData(deviceData);

            // attestation results are left out of the hash
            deviceDataClone.getProperties().clearDeviceAttestationResults();

            // serialize the data to JSON
            String deviceDataJson = new GsonBuilder().create().toJson(deviceDataClone, deviceDataClone.getClass());
            // The hash comparison relies on equal data serialising to the same JSON string.
            byte[] deviceDataBytes = StandardCharsets.UTF_8.encode(deviceDataJson).array();

            // The result is the Base64 form of the SHA-1 digest, as returned by the crypto library
            // op.
            return serviceAccess.getCryptoLibEncodingOp().digestAndEncodeToBase64(deviceDataBytes, "SHA-1");
        } catch (Exception e) {
            log.e("calculateSHA1ForUpdateDeviceData failed");
            // Returns null on any failure; two nulls compare equal in isDeviceHashChanged, so a
            // failure on both sides reads as unchanged.
            return null;
        }
    }

    @Override
    public RegisterDeviceData getUpdateDeviceData() {
        // The push fields are filled before the service properties fill the rest.
        RegisterDeviceData dataToSend = new RegisterDeviceData();
        fillPushData(dataToSend);
        serviceAccess.getServicePropertiesManager().fillRegisterDeviceData(dataToSend);
        return dataToSend;
    }

    private void fillPushData(RegisterDeviceData data) {
        PushData pushData = getServiceStorage().retrieveData(getStorageKeys().getPushDataCurrentStorageId(), new TypeToken<PushData>() {
        }.getType());

        // Example: a stored empty token becomes null, and when no push data is stored both fields
        // stay null.
        String token = pushData != null && !TextUtils.isEmpty(pushData.getPushNotificationToken()) ? pushData.getPushNotificationToken() : null;
        String channel = pushData != null && !TextUtils.isEmpty(pushData.getPushNotificationChannel()) ? pushData.getPushNotificationChannel() : null;

        data.setPushNotificationToken(token);
        data.setPushNotificationChannel(channel);
    }

    private void acquireUpdateLock(UpdateDeviceTriggerReason reason) {
        // The queue length is read before acquiring, so it counts the threads already waiting, not
        // this one.
        log.d("acquireUpdateLock " + updateLock.getQueueLength() + " for " + describeReason(reason));
        updateLock.acquireUninterruptibly();
    }

    private void releaseUpdateLock(UpdateDeviceTriggerReason reason) {
        log.d("releaseUpdateLock " + updateLock.getQueueLength() + " for " + describeReason(reason));
        // Semaphore.release adds a permit whether or not this thread acquired one, so releasing
        // twice for one update would let two updates run at once.
        updateLock.release();
    }

    private static String describeReason(UpdateDeviceTriggerReason reason) {
        return "updateDeviceIfNeededSync process - reason: " + reason;
    }

    private boolean isDeviceHashChanged() {
        String hashStored = getStoredDataHash();
        String hashCurrent = getCurrentDataHash();

        // Example: no stored hash (null) compared with a computed hash counts as changed.
        return !TextUtils.equals(hashStored, hashCurrent);
    }

    private String getStoredDataHash() {
        return getServiceStorage().retrieveData(getStorageKeys().getUpdateDeviceHashStorageId(), new TypeToken<String>(){}.getType());
    }

    private String getCurrentDataHash() {
        // Builds the same data a request would send, so the comparison matches what would go to
        // the server.
        RegisterDeviceData newDeviceData = getUpdateDeviceData();
        return calculateSHA1ForUpdateDeviceData(newDeviceData);
    }

    private boolean isPushDataChanged(UpdateDeviceTriggerReason reason) {
        PushData pushDataLocal = getServiceStorage().retrieveData(getStorageKeys().getPushDataCurrentStorageId(), new TypeToken<PushData>() {
        }.getType());
        
        String pushDataToken = null;
        String pushDataChannel = null;

        if (reason instanceof UpdateDeviceTriggerReason.PushDataForced) {
            UpdateDeviceTriggerReason.PushDataForced push = (UpdateDeviceTriggerReason.PushDataForced) reason;
            pushDataToken = push.getToken();
            pushDataChannel = push.getChannel();

        } else if (reason instanceof UpdateDeviceTriggerReason.PushDataReceived) {
            UpdateDeviceTriggerReason.PushDataReceived push = (UpdateDeviceTriggerReason.PushDataReceived) reason;
            pushDataToken = push.getToken();
            pushDataChannel = push.getChannel();
        }

        // Example: stored token "a" and channel "b" with a PushDataReceived reason carrying "a"
        // and "b" give false; any stored null or any differing value gives true.
        return pushDataLocal == null ||
                pushDataLocal.getPushNotificationToken() == null ||
                pushDataLocal.getPushNotificationChannel() == null ||
                !pushDataLocal.getPushNotificationToken().equals(pushDataToken) ||
                !pushDataLocal.getPushNotificationChannel().equals(pushDataChannel);

    }

    private SmartIdErrorContext createErrorContext() {
        // Errors are tagged with the service component and this manager's class id.
        return new ReusableSmartIdErrorContext(this.serviceAccess, TechnicalErrorComponentId.SERVICE, TechnicalErrorClassId.UPDATE_DEVICE_MANAGER_IMPL);
    }

    private ServiceStorage getServiceStorage() {
        return serviceAccess.getServiceStorage();
    }

    private ServiceStorageKeys getStorageKeys() {
        return serviceAccess.getServiceStorageKeys();
    }

    // entry points used by the synthetic lambda classes
    public static void notifyUpdateFailureOf(UpdateDeviceManagerImpl impl, String actionId,
            RPCError rpcError, Throwable t) {
        // These static methods forward to private members so that the separate Runnable holder
        // classes can reach them.
        impl.notifyUpdateFailure(actionId, rpcError, t);
    }

    public static void notifyListenerSuccessOf(UpdateDeviceManagerImpl impl, String actionId) {
        impl.notifyListenerSuccess(actionId, "OK");
    }

    public static void runDeviceUpdateOf(UpdateDeviceManagerImpl impl, String actionId,
            UpdateDeviceTriggerReason reason) {
        impl.runDeviceUpdate(actionId, reason);
    }

    public static void notifyUpdateSuccessOf(UpdateDeviceManagerImpl impl, String actionId,
            String msgCode) {
        impl.notifyUpdateSuccess(actionId, msgCode);
    }
}
