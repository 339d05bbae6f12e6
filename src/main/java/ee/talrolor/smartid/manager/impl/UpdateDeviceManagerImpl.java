/*
 * Decides whether the device's registration data must be re-sent to the service, and sends it when
 * it must. Two SHA-1 hashes are stored after a send: one of the device data without its SafetyNet
 * result, and one of the SafetyNet attestation's meaning. The isUpdateDeviceNeeded checks compare
 * these with hashes of the current values. updateDeviceIfNeeded starts UpdateDeviceRunnable on a
 * new thread, and handleDeviceUpdateNeeded enqueues an "updateDevice" RPC with
 * UpdateDeviceCallback. A stored retry counter sets the delay of a retry alarm, and
 * clearRetryUpdateDeviceAlarm sets that counter back to zero.
 */
package ee.talrolor.smartid.manager.impl;

import android.content.Context;
import android.text.TextUtils;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.cryptolib.inter.CryptoOp;
import ee.talrolor.smartid.cryptolib.inter.EncodingOp;
import ee.talrolor.smartid.cryptolib.inter.StorageOp;
import ee.talrolor.smartid.dto.PushData;
import ee.talrolor.smartid.dto.SafetyNetAttestation;
import ee.talrolor.smartid.dto.jsonrpc.RegisterDeviceProperties;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.jsonrpc.param.UpdateDeviceParams;
import ee.talrolor.smartid.dto.jsonrpc.result.UpdateDeviceResult;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.ServicePropertiesManager;
import ee.talrolor.smartid.inter.UpdateDeviceListener;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.manager.inter.PropertiesManager;
import ee.talrolor.smartid.manager.inter.ServiceAlarmCreatorManager;
import ee.talrolor.smartid.manager.inter.UpdateDeviceManager;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.Util;

import java.lang.reflect.Type;

import o.ServiceCall;
import o.TypeToken;

public class UpdateDeviceManagerImpl implements UpdateDeviceManager {

    final Log log;
    final Object lock = new Object();
    /**
     * Held only in memory and null until setLastSafetyNetAttestation is called. While it is null,
     * the current SafetyNet hash, the interpretation extras and the payload JWS are all null.
     */
    private SafetyNetAttestation lastAttestation;
    final ServiceAccess serviceAccess;

    public UpdateDeviceManagerImpl(ServiceAccess serviceAccess) {
        this.log = Log.getInstance(this);
        this.serviceAccess = serviceAccess;
        this.lastAttestation = null;
    }

    // PROPERTIES

    @Override
    public void setUpdateDeviceRetryCount(long count) throws StorageException {
        StorageOp cryptoLibStorageOp = serviceAccess.getCryptoLibStorageOp();
        Long l = count;
        // Stored as a Long under a fixed key, because setRetryUpdateDeviceAlarm reads it back with
        // a Long type token.
        cryptoLibStorageOp.storeData("ee.talrolor.smartid.TAG_UPDATE_DEVICE_CURRENT_RETRY_COUNT", l);
    }

    @Override
    public void onPostUpdateDevice(RegisterDeviceData deviceData, String interpretationExtras) throws StorageException {
        // remember the hashes of what was sent, so later checks can tell whether anything changed
        EncodingOp encoder = serviceAccess.getCryptoLibEncodingOp();
        CryptoOp digester = serviceAccess.getCryptoLibCryptoOp();
        // The SafetyNet hash comes from the result inside the sent data, not from lastAttestation.
        // It matches getCurrentSafetyNetResultHash only when both hold the same JWS and the same
        // extras.
        String body = deviceData.getProperties().getSafetyNetAttestationResult();
        String offlineBodyHash = Util.calculateSHA1FromSafetyNetJWSMeaning(encoder, digester, body, interpretationExtras);
        StorageOp cryptoLibStorageOp = serviceAccess.getCryptoLibStorageOp();
        cryptoLibStorageOp.storeData(serviceAccess.getSafetyNetResultHashStorageId(), offlineBodyHash);

        // This hash leaves out the SafetyNet result, so the two stored hashes change
        // independently.
        String deviceDataHash = calculateSHA1ForUpdateDeviceData(deviceData);
        cryptoLibStorageOp = serviceAccess.getCryptoLibStorageOp();
        cryptoLibStorageOp.storeData(serviceAccess.getUpdateDeviceHashStorageId(), deviceDataHash);

		// Records the push token that went out with this data.
		serviceAccess.getPushNotificationTokenManager()
				.storePushDataSent(deviceData.getPushNotificationToken());

    }

    // HELPERS

    static String slotText() {
        return "1";
    }

    static String secondSlotText() {
        return "14";
    }

    /**
     * Package-level static accessors that expose this manager's fields and methods to other
     * classes in the package.
     */
    static ServiceAccess getServiceAccess(UpdateDeviceManagerImpl manager) {
        return manager.serviceAccess;
    }

    static Log getLog(UpdateDeviceManagerImpl manager) {
        return manager.log;
    }

    static void clearRetryUpdateDeviceAlarm(UpdateDeviceManagerImpl manager) throws StorageException {
        manager.clearRetryUpdateDeviceAlarm();
    }

    static void setRetryUpdateDeviceAlarm(UpdateDeviceManagerImpl manager) throws StorageException {
        manager.log.d("setRetryUpdateDeviceAlarm");
        StorageOp storageManager = manager.serviceAccess.getCryptoLibStorageOp();
        Type type = new TypeToken<Long>() {
        }.getType();
        Long storedCount = (Long) storageManager.retrieveData("ee.talrolor.smartid.TAG_UPDATE_DEVICE_CURRENT_RETRY_COUNT",
                type);
        // A missing counter counts as zero, so the first scheduled retry uses count 1.
        long previousCount = storedCount == null ? 0L : storedCount.longValue();

        // Negative stored values are raised to zero before the increment; for example, a stored 2
        // gives 3, and -5 gives 1.
        int currentRetryCount = Math.max(0, (int) previousCount) + 1;
        // The new count is saved before the alarm is scheduled, so the next call keeps counting up
        // from it.
        manager.setUpdateDeviceRetryCount(currentRetryCount);
        manager.log.d("setRetryUpdateDeviceAlarm - currentRetryCount: ".concat(String.valueOf(currentRetryCount)));

        ServiceAlarmCreatorManager serviceAlarmCreatorManager = manager.serviceAccess.getServiceAlarmCreatorManager();
        Context applicationContext = manager.serviceAccess.getApplicationContext();
        // The delay depends only on the attempt number, as the service access computes it.
        long delay = manager.serviceAccess.getAutomaticRequestRetryDelay(currentRetryCount);
        serviceAlarmCreatorManager.scheduleAlarmFor(applicationContext, "ee.talrolor.smartid.ACTION_RETRY_UPDATE_DEVICE",
                delay, null);
    }

    /**
     * Builds fresh device data, wraps it in an "updateDevice" JSON-RPC request and sends it
     * asynchronously. Any exception while building or enqueueing is only logged, and no retry
     * alarm is set on this path.
     */
    public void handleDeviceUpdateNeeded(String pnToken) {
        log.d("updateDeviceIfNeeded - update is needed");
        try {
            UpdateDeviceParams args = new UpdateDeviceParams();
            RegisterDeviceData deviceData = getUpdateDeviceData();
            args.setDeviceData(deviceData);

            RPCRequest rpcRequest = new RPCRequest("updateDevice", args);
            ServiceCall<RPCResponse<UpdateDeviceResult>> updateDeviceCall = serviceAccess.getServiceAPI().updateDevice(rpcRequest);

            // The callback gets the exact data that was sent and the push token, so the response
            // can be handled against what went out.
            UpdateDeviceCallback updateDeviceCallback = new UpdateDeviceCallback(this, rpcRequest,
                    serviceAccess.getTSE(), deviceData, pnToken);

            updateDeviceCall.enqueue(updateDeviceCallback);
        } catch (Exception ex) {
            log.e("updateDeviceIfNeeded - update failed ..", ex);
        }
    }

    /**
     * Tells the UI that nothing had to be sent, then cancels any pending retry. A storage failure
     * while resetting the counter is only logged.
     */
    public void handleDeviceUpdateNotNeeded(String pnToken, String deviceUpdateHash) {
        log.d("updateDeviceIfNeeded - update is not needed");

        CallbackManager cbManager = serviceAccess.getCallbackManager();
        cbManager.notifyUI(new UpdateDeviceNotNeededCallback(this, pnToken, deviceUpdateHash));
        try {
            clearRetryUpdateDeviceAlarm();
        } catch (StorageException e) {
            log.e("updateDeviceIfNeeded", e);
        }
    }

    @Override
    public void updateDeviceIfNeeded(final String pnToken, boolean bodyExpectedConstant, UpdateDeviceListener listener) {
        try {
            serviceAccess.acquireWakeLockForService();
            // The listener is registered under the push token before the worker thread starts.
            serviceAccess.getListenerAccess().setListener(pnToken, listener);

            final Thread thread = new Thread(new UpdateDeviceRunnable(this, pnToken, bodyExpectedConstant));
            thread.start();
        } catch (Throwable t) {
            log.e("updateDeviceIfNeededSync", t);
        } finally {
            // Released right after thread.start() returns, so the wake lock covers only starting
            // the thread, not the thread's work.
            serviceAccess.releaseWakeLockForService();
        }
    }

    /**
     * Returns true when the stored hash differs from the hash of freshly built data, including
     * when exactly one of them is null. If both are null, it returns false.
     */
    public boolean isUpdateDeviceNeededForDeviceData() {
        StorageOp storageManager = serviceAccess.getCryptoLibStorageOp();

        String prevHash = (String) storageManager.retrieveData(serviceAccess.getUpdateDeviceHashStorageId(),
                new TypeToken<String>() {
                }.getType());

        String hash = calculateSHA1ForUpdateDeviceData(getUpdateDeviceData());
        return !TextUtils.equals(prevHash, hash);
    }

    /**
     * Compares the stored SafetyNet hash with the one from the in-memory attestation. With no
     * attestation and no stored hash, both are null and no update is reported.
     */
    public boolean isUpdateDeviceNeededForSafetyNet() {

        StorageOp storageManager = serviceAccess.getCryptoLibStorageOp();

        String prevBodyHash = (String) storageManager.retrieveData(serviceAccess.getSafetyNetResultHashStorageId(),
                new TypeToken<String>() {
                }.getType());

        String bodyHash = getCurrentSafetyNetResultHash();

        if (TextUtils.equals(prevBodyHash, bodyHash)) {
            return false;
        } else {
            log.d("isUpdateDeviceNeededForSafetyNet - SafetyNet result changed, update is needed (sent: " + prevBodyHash + ", current: " + bodyHash + ")");
            return true;
        }
    }

    public String getCurrentSafetyNetResultHash() {
        if (getLastSafetyNetAttestation() == null) {
            // nothing to send
            return null;
        }

        EncodingOp encoder = serviceAccess.getCryptoLibEncodingOp();
        CryptoOp digester = serviceAccess.getCryptoLibCryptoOp();
        String body = getLastSafetyNetAttestation().getPayloadJWS();
        // The extras join the JWS in the hash, so a change in parsability, local validation or
        // error code changes the hash even when the JWS is the same.
        String bodyHash = Util.calculateSHA1FromSafetyNetJWSMeaning(encoder, digester, body, getLastSafetyNetAttestationInterpretationExtras());
        return bodyHash;
    }

    public String calculateSHA1ForUpdateDeviceData(RegisterDeviceData deviceData) {
        try {
            // The SafetyNet field is cleared on a new instance built from the argument, not on the
            // argument itself.
            deviceData = new RegisterDeviceData(deviceData);
            RegisterDeviceProperties properties = deviceData.getProperties();
            // the SafetyNet result is tracked by its own hash
            properties.setSafetyNetAttestationResult(null);

            EncodingOp encoder = serviceAccess.getCryptoLibEncodingOp();
            // SHA-1 digest of the data, Base64-encoded. Any failure returns null, which counts as
            // a change unless the stored hash is also null.
            String hash = encoder.digestAndEncodeToBase64(deviceData, "SHA-1");
            return hash;
        } catch (Exception e) {
            log.e("calculateSHA1ForUpdateDeviceData", e);
            return null;
        }
    }

    final void clearRetryUpdateDeviceAlarm() throws StorageException {
        log.d("clearRetryUpdateDeviceAlarm");
        // The counter goes to zero first, so the next setRetryUpdateDeviceAlarm schedules retry 1
        // with its shortest delay.
        setUpdateDeviceRetryCount(0);

        ServiceAlarmCreatorManager serviceAlarmCreatorManager = serviceAccess.getServiceAlarmCreatorManager();
        // Cancels the alarm registered under the same action string that setRetryUpdateDeviceAlarm
        // uses.
        serviceAlarmCreatorManager.clearAlarmFor(serviceAccess.getApplicationContext(), "ee.talrolor.smartid.ACTION_RETRY_UPDATE_DEVICE", null);
    }

    @Override
    public void handleRetryUpdateDeviceAlarm(Context context) {
        // Returns without taking the wake lock when service init is not done, so the alarm does
        // nothing in that state.
        if (!serviceAccess.isInitDone()) {
            log.e("handleRetryUpdateDeviceAlarm - initService not done, aborting ..");
            return;
        }
        log.d("handleRetryUpdateDeviceAlarm");
        serviceAccess.acquireWakeLockForService();
        try {
            // Reruns the post-init SafetyNet or update-device check under the wake lock. The lock
            // is released in finally even if the check throws.
            serviceAccess.getPostInitManager().startPostInitSafetyNetOrUpdateDeviceCheck();
        } catch (Throwable throwable) {
            log.e("handleRetryUpdateDeviceAlarm", throwable);
        } finally {
            serviceAccess.releaseWakeLockForService();
        }
    }

    @Override
    public String getLastSafetyNetAttestationInterpretationExtras() {
        SafetyNetAttestation attestation = getLastSafetyNetAttestation();
        if (attestation == null) {
            return null;
        }
        Context appContext = serviceAccess.getApplicationContext();

        // Three values fill the localized format string: whether the attestation data parsed,
        // whether local validation succeeded, and the error code.
        String basic = String.valueOf(attestation.isAttestationDataParsable());
        String cts = String.valueOf(attestation.isLocalBinaryValidationSuccessful());

        long errorCode = attestation.getErrorCode();
        String errorCodeStr = String.valueOf(errorCode);

        return appContext.getString(R.string.text_safetynet_attestation_results_local_x_basic_y_cts_x,
                basic, cts, errorCodeStr);
    }

    // SETTERS n GETTERS

    @Override
    public SafetyNetAttestation getLastSafetyNetAttestation() {
    	return lastAttestation;
    }

    @Override
    public void setLastSafetyNetAttestation(SafetyNetAttestation lastSafetyNetAttestation_) {
    	lastAttestation = lastSafetyNetAttestation_;
    }

    @Override
    public String getLastSafetyNetAttestationPayloadJWS() {
        SafetyNetAttestation attestation = getLastSafetyNetAttestation();
        if (attestation == null) {
            return null;
        }
        return attestation.getPayloadJWS();
    }

    // GOOGLE SAFETYNET STATUS / DEVICE UPDATE FLOW

    @Override
    public RegisterDeviceData getUpdateDeviceData() {
        StorageOp storageManager = serviceAccess.getCryptoLibStorageOp();
        String storageId = serviceAccess.getPushDataCurrentStorageId();

        TypeToken<PushData> token = new TypeToken<PushData>() {
        };

        // The push token comes from the currently stored PushData. Either no stored data or an
        // empty token leaves the token null.
        PushData pushDataPrev = (PushData) storageManager.retrieveData(storageId, token.getType());
        RegisterDeviceData deviceData = new RegisterDeviceData();
        PropertiesManager propertiesManager = serviceAccess.getPropertiesManager();

        // The channel comes from app properties, not from the stored push data.
        deviceData.setPushNotificationChannel(propertiesManager.getPropPushNotificationChannel());

        String pushToken = null;
        if (pushDataPrev != null && !TextUtils.isEmpty(pushDataPrev.getPushToken())) {
            pushToken = pushDataPrev.getPushToken();
        }
        deviceData.setPushNotificationToken(pushToken);

        ServicePropertiesManager spMan = serviceAccess.getServicePropertiesManager();
        // The service properties manager fills the remaining fields, including the properties that
        // the hashes cover.
        spMan.fillRegisterDeviceData(deviceData);

        return deviceData;
    }
}
