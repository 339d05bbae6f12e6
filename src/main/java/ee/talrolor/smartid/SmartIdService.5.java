package ee.talrolor.smartid;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import ee.talrolor.smartid.dto.InvalidLogConfigurationException;
import ee.talrolor.smartid.dto.KeyReference;
import ee.talrolor.smartid.dto.NoSuchTseException;
import ee.talrolor.smartid.dto.PinValidationInput;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.deviceattestation.DeviceAttestationNonce;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetSecureRandomResp;
import ee.talrolor.smartid.inter.ConfirmTransactionListener;
import ee.talrolor.smartid.inter.GenerateKeysListener;
import ee.talrolor.smartid.inter.GetAccountStatusListener;
import ee.talrolor.smartid.inter.GetAccountsListener;
import ee.talrolor.smartid.inter.GetAppInstanceUUIDListener;
import ee.talrolor.smartid.inter.GetDeviceAttestationListener;
import ee.talrolor.smartid.inter.GetDeviceFingerprintListener;
import ee.talrolor.smartid.inter.GetKeyPinLengthListener;
import ee.talrolor.smartid.inter.GetPRNGTestResultListener;
import ee.talrolor.smartid.inter.GetPendingOperationListener;
import ee.talrolor.smartid.inter.GetRPRequestListener;
import ee.talrolor.smartid.inter.GetRegistrationTokenListener;
import ee.talrolor.smartid.inter.GetSecureRandomListener;
import ee.talrolor.smartid.inter.GetServicePropertiesListener;
import ee.talrolor.smartid.inter.GetTransactionListener;
import ee.talrolor.smartid.inter.MapperAccess;
import ee.talrolor.smartid.inter.ReKeyListener;
import ee.talrolor.smartid.inter.ServiceListener;
import ee.talrolor.smartid.inter.SetPushNotificationConfigurationListener;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.inter.ValidatePinListener;
import ee.talrolor.smartid.inter.VerifyTransactionVerificationCodeListener;
import ee.talrolor.smartid.manager.inter.AccountStorageManager;
import ee.talrolor.smartid.manager.inter.CallbackManager;
import ee.talrolor.smartid.manager.inter.DeviceCredentialManager;
import ee.talrolor.smartid.manager.inter.DeviceFingerprintManager;
import ee.talrolor.smartid.manager.inter.GetAccountStatusManager;
import ee.talrolor.smartid.manager.inter.LocalPendingStateManager;
import ee.talrolor.smartid.manager.inter.LogManager;
import ee.talrolor.smartid.manager.inter.PRNGTestManager;
import ee.talrolor.smartid.manager.inter.PinManager;
import ee.talrolor.smartid.manager.inter.PushNotificationConfigurationManager;
import ee.talrolor.smartid.manager.inter.ReKeyManager;
import ee.talrolor.smartid.manager.inter.RegistrationTokenManager;
import ee.talrolor.smartid.manager.inter.ServicePropertiesManager;
import ee.talrolor.smartid.manager.inter.TSEListenerToServiceListenerMapper;
import ee.talrolor.smartid.manager.inter.TransactionAndRPRequestManager;
import ee.talrolor.smartid.manager.inter.TseVersionFinder;
import ee.talrolor.smartid.manager.inter.VersionManager;
import ee.talrolor.smartid.manager.inter.deviceattestation.DeviceAttestationManager;
import ee.talrolor.smartid.manager.inter.txverification.LevenshteinDistanceManager;
import ee.talrolor.smartid.mapper.ServiceAccountKeyStatusMapper;
import ee.talrolor.smartid.mapper.confirmtransaction.ConfirmTransactionRespMapper;
import ee.talrolor.smartid.mapper.pinvalidation.PinValidationInputMapper;
import ee.talrolor.smartid.network.ServiceAPIGsonBuilderFactory;
import ee.talrolor.smartid.storage.service.ServiceStorage;
import ee.talrolor.smartid.storage.tse.v10.TseStorageOpV10;
import ee.talrolor.smartid.util.inter.LogDestination;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.dto.InitializationNotCompletedException;
import java.security.SecureRandom;
import java.util.WeakHashMap;

/**
 * SMART-ID SERVICE
 * ================
 * Main service class of the Smart-ID SDK. Most operations report their outcome through the
 * listeners given by the caller.
 * <p>
 * Use {@link #getInstance(Context)} to get an instance of Service.
 * <p>
 * Operations that need an initialized service throw an
 * {@link InitializationNotCompletedException} until initialization is done. To check the
 * initialization state, use {@link #isInitDone()}.
 */

@SuppressWarnings("unused")
public final class SmartIdService implements Constants {

    // Counters of the control flow obfuscation.
    private static int flowCounter;
    private static int flowCounterMirror;
    private final Context context;
    private final WeakHashMap listeners = new WeakHashMap();
    private final Object lock = new Object();
    private volatile boolean initDone;
    private static volatile SmartIdService instance;
    private final TseStorageOpV10 tseStorage;
    private final ServiceStorage serviceStorage;
    private PowerManager.WakeLock wakeLock;
    private final LogManager logManager;
    private final SmartIdErrorContext errorContext;
    private final ServicePropertiesManager servicePropertiesManager;
    private final DeviceCredentialManager deviceCredentialManager;
    private final TSEListenerToServiceListenerMapper tseListenerMapper;
    final ServiceAPIGsonBuilderFactory gsonBuilderFactory;
    private final RegistrationTokenManager registrationTokenManager;
    private final TseVersionFinder tseVersionFinder;
    private final VersionManager versionManager;
    private final PushNotificationConfigurationManager pushNotificationConfigurationManager;
    private final ReKeyManager reKeyManager;
    final ServiceAccountKeyStatusMapper accountKeyStatusMapper;
    final PinValidationInputMapper pinValidationInputMapper;
    final ConfirmTransactionRespMapper confirmTransactionRespMapper;
    final MapperAccess mapperAccess;
    final LevenshteinDistanceManager levenshteinDistanceManager;
    private final DeviceFingerprintManager deviceFingerprintManager;
    private final DeviceAttestationManager deviceAttestationManager;
    private final GetAccountStatusManager getAccountStatusManager;
    private TransactionAndRPRequestManager transactionAndRpRequestManager;
    private final PRNGTestManager prngTestManager;
    private PinManager pinManager;
    private final CallbackManager callbackManager;
    private final LocalPendingStateManager localPendingStateManager;
    private AccountStorageManager accountStorageManager;


    // ------------------------ Service APIs ------------------------


    /**
     * Returns a singleton instance of the SDK service. Will not return {@code null}.
     *
     * @param context Application context.
     */
    public static SmartIdService getInstance(Context context) {
        // Double-checked locking. The field is volatile, so a thread that sees a non-null instance
        // also sees it fully constructed. The inner check stops two threads that both passed the
        // outer check from building two services. Once an instance exists, the context given on
        // later calls is ignored.
        if (instance == null) {
            synchronized (SmartIdService.class) {
                if (instance == null) {
                    instance = new SmartIdService(context);
                }
            }
        }
        return instance;
    }

    /**
     * Generates a key pair with the TSE identified by the given tag.
     *
     * @param requestId   A reference id for this operation. Used for async call multiplexing.
     * @param tseTag      Tag of the TSE to use.
     * @param keyPairType Key pair parameter passed on to the TSE.
     * @param listener    Callback
     */
    public final void generateKeys(String requestId, String tseTag, int keyPairType, GenerateKeysListener listener) {
        checkInitialized();
        Tse tse;
        try {
            // The TSE is resolved before the listener is stored. An unknown tag therefore leaves
            // no stale entry in the listener map.
            tse = tseVersionFinder.getByTag(tseTag);
        } catch (NoSuchTseException e) {
            // An unknown tag ends the call here, and the error reaches the caller's listener
            // rather than propagating as an exception.
            callbackManager.notifyErrorToUI(requestId, listener, SmartIdError.from(errorContext, e));
            return;
        }
        // The listener is stored before the TSE starts. A callback from the TSE then finds it
        // already registered under requestId.
        setListener(requestId, listener);
        tse.createTseKeyPair(requestId, keyPairType, getKeyCreationParams(tse), tseListenerMapper.map(listener, tseTag));
    }

    /**
     * Retrieves the status of the given account.
     *
     * @param requestId   A reference id for this operation. Used for async call multiplexing.
     * @param accountUUID Account UUID.
     * @param listener    Callback
     */
    public final void getAccountStatus(String requestId, String accountUUID, GetAccountStatusListener listener) {
        checkInitialized();
        getAccountStatusManager.getAccountStatus(requestId, accountUUID, listener);
    }

    /**
     * Retrieves the public accounts stored on the device.
     *
     * @param requestId A reference id for this operation. Used for async call multiplexing.
     * @param listener  Callback
     */
    public final void getAccounts(String requestId, GetAccountsListener listener) {
        checkInitialized();
        accountStorageManager.getPublicAccounts(requestId, listener);
    }

    /**
     * Gets the app instance UUID
     *
     * @param requestId                 A reference id for this operation. Used for async call
     *                                  multiplexing.
     * @param getAppInstanceUUIDListener Callback
     */
    public final void getAppInstanceUUID(String requestId, GetAppInstanceUUIDListener getAppInstanceUUIDListener) {
        checkInitialized();
        deviceCredentialManager.getAppInstanceUUID(requestId, getAppInstanceUUIDListener);
    }

    /**
     * Get a cryptographic attestation of the current device.
     *
     * @param requestId A reference id for this operation. Used for async call multiplexing.
     * @param nonce     Nonce used to prevent replay attacks.
     * @param listener  Listener callback
     */
    public final void getDeviceAttestation(final String requestId, final DeviceAttestationNonce nonce, final GetDeviceAttestationListener listener) {
        checkInitialized();
        deviceAttestationManager.getDeviceAttestation(requestId, nonce, listener);
    }

    /**
     * Get the device fingerprint.
     *
     * @param requestId A reference id for this operation. Used for async call multiplexing.
     * @param listener  Listener callback
     */
    public final void getDeviceFingerprint(final String requestId, final GetDeviceFingerprintListener listener) {
        // There is no initialization check, so the fingerprint can be requested before the service
        // is initialized.
        deviceFingerprintManager.getDeviceFingerprint(requestId, listener);
    }

    /**
     * Gets the PIN length of a key.
     *
     * @param accountUUIDForUI Used account uuid for UI related actions
     * @param keyReference     Key reference to identify the key.
     * @param keyCreationTime  Key creation time.
     * @param extensionsBundle Bundle of additional options
     * @param listener         Listener callback
     */
    public final void getKeyPinLength(final String accountUUIDForUI, String keyReference, String keyCreationTime, final Bundle extensionsBundle, final GetKeyPinLengthListener listener) {
        checkInitialized();
        pinManager.getKeyPinLength(accountUUIDForUI, keyReference, keyCreationTime, extensionsBundle, listener);
    }

    /**
     * Gets the result of the self-test of the Pseudo Random Number Generator (PRNG).
     *
     * @param requestId A reference id for this operation. Used for async call multiplexing.
     * @param listener  Callback
     */
    public final void getPRNGTestResult(final String requestId, final GetPRNGTestResultListener listener) {
        checkInitialized();
        prngTestManager.getPRNGTestResult(requestId, listener);
    }

    /**
     * Fetches the pending operation details (sign or authentication).
     *
     * @param requestId        Request UUID.
     * @param accountUUIDForUI Account UUID.
     * @param listener         Callback
     */
    public final void getPendingOperation(String requestId, String accountUUIDForUI, GetPendingOperationListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.getPendingOperation(requestId, accountUUIDForUI, listener);
    }

    /**
     * Fetches the relying party request details from the server.
     *
     * @param requestId         Request UUID.
     * @param accountUUID       Account UUID.
     * @param pollingGuardToken pollingGuardToken
     * @param listener          Callback
     */
    public final void getRPRequest(String requestId, String accountUUID, String pollingGuardToken, GetRPRequestListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.getRPRequest(requestId, accountUUID, pollingGuardToken, listener);
    }

    /**
     * Returns the secure random generator of the crypto library.
     */
    public final SecureRandom getRandom() {
        // There is no initialization check here, unlike getSecureRandom.
        return getCryptoLib().getRandom();
    }

    /**
     * Requests a registration token.
     *
     * @param requestId          A reference id for this operation. Used for async call multiplexing.
     * @param accountUUID        Account UUID.
     * @param registrationType   Registration token parameter.
     * @param firstKeyReference  First key reference.
     * @param secondKeyReference Second key reference.
     * @param listener           Callback
     */
    public final void getRegistrationToken(String requestId, String accountUUID, String registrationType, KeyReference firstKeyReference,
            KeyReference secondKeyReference, GetRegistrationTokenListener listener) {
        checkInitialized();
        registrationTokenManager.getRegistrationToken(requestId, accountUUID, registrationType, firstKeyReference, secondKeyReference, listener);
    }

    /**
     * Gets a secure random value
     *
     * @param requestId Request UUID.
     * @param listener  Callback
     */
    public final void getSecureRandom(String requestId, final GetSecureRandomListener listener) {
        checkInitialized();
        setListener(requestId, listener);
        // The random value is taken on the calling thread. Only the delivery to the listener is
        // posted to the UI.
        final GetSecureRandomResp secureRandom = new GetSecureRandomResp(requestId, getCryptoLib().getRandom());
        callbackManager.notifyUI(new Runnable() {
            @Override
            public void run() {
                callbackManager.notifyGetSecureRandomComplete(requestId, listener, secureRandom);
            }
        });
    }



    public final void getServiceProperties(String requestId, GetServicePropertiesListener getServicePropertiesListener) {
        checkInitialized();
        servicePropertiesManager.getServiceProperties(requestId, getServicePropertiesListener);
    }


    /**
     * Get the full transaction details from the server.
     *
     * @param transactionUUID transactionUUID
     * @param accountUUID     accountUUID
     * @param listener        Callback
     */
    public final void getTransaction(String transactionUUID, String accountUUID, GetTransactionListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.getTransaction(transactionUUID, accountUUID, listener);
    }

    /**
     * Get the current Service version number.
     */
    public final String getVersion() {
        // There is no initialization check, so the service version is readable at any time. The
        // TSE versions need initialization.
        return versionManager.getVersionService();
    }

    /**
     * Get the version of all TSE modules.
     */
    public final String getVersionTSE() {
        checkInitialized();
        return versionManager.getVersionAllTses();
    }

    /**
     * Finds out if the initialization process is done.
     *
     * @return {@code true} if initialization is done, {@code false} otherwise.
     */
    public final boolean isInitDone() {
        // Reads go through the same lock that guards initDone writes elsewhere, in addition to the
        // field being volatile.
        synchronized (lock) {
            return initDone;
        }
    }

    /**
     * Changes the key PIN.
     *
     * @param requestId      A reference id for this operation. Used for async call multiplexing.
     * @param accountID      The account to change the pin to.
     * @param currentSignPin Current pin to the sign key.
     * @param finalSignPin   New pin to be used for the sign key.
     * @param listener       callback
     */
    public final void reKey(String requestId, String accountID, String currentSignPin, String finalSignPin, ReKeyListener listener) {
        checkInitialized();
        reKeyManager.reKey(requestId, accountID, currentSignPin, finalSignPin, listener);
    }

    /**
     * Removes the logging destination.
     *
     * @param dest The logging destination that needs to be removed.
     */
    public final void removeLogDestination(LogDestination dest) throws InvalidLogConfigurationException {
        logManager.removeLogDestination(dest);
    }

    /**
     * Removes the listener for the given id.
     *
     * @param requestId Request UUID.
     */
    public final void removeListener(final String requestId) {
        // A null or empty id is ignored, and nothing is removed.
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        // WeakHashMap is not thread-safe, so every access to it synchronizes on the map itself.
        // Keys are held weakly. An entry may disappear once no other code still references the
        // requestId string.
        synchronized (listeners) {
            listeners.remove(requestId);
        }
    }

    /**
     * Removes the system event listener with the given id.
     *
     * @param requestId The unique identifier of the operation.
     */
    public final void removeSystemEventListener(String requestId) {
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        removeListener(requestId);
    }


    /**
     * Retries the local pending state.
     *
     * @param requestId                A reference id for this operation. Used for async call multiplexing.
     * @param accountUuidForUISetting  Account UUID
     * @param serviceListener          Listener callback
     */
    public final void retryLocalPendingState(String requestId, String accountUuidForUISetting, ServiceListener serviceListener) {
        checkInitialized();
        localPendingStateManager.retryLocalPendingState(requestId, accountUuidForUISetting, serviceListener);
    }


    /**
     * Sets the push notification configuration.
     *
     * @param requestId              A reference id for this operation. Used for async call multiplexing.
     * @param accountId              A reference to Account UUID
     * @param pushTokenInfo          A reference to Push token information
     * @param enableVerifier         verification code feature
     * @param setPushCodeListener    Callback
     */
    public final void setPushNotificationConfiguration(String requestId, String accountId, String pushTokenInfo, boolean enableVerifier, SetPushNotificationConfigurationListener setPushCodeListener) {
        pushNotificationConfigurationManager.setPushNotificationConfiguration(requestId, accountId, pushTokenInfo, enableVerifier, setPushCodeListener);
    }


    /**
     * Validate the pin
     *
     * @param requestId        A reference id for this operation. Used for async call multiplexing.
     * @param pinData          Pin info to access the pin to the key.
     * @param validatePinListener Callback
     */
    public final void validatePin(final String requestId, final PinValidationInput pinData, final ValidatePinListener validatePinListener) {
        checkInitialized();
        pinManager.validatePin(requestId, pinData, validatePinListener);
    }

    /**
     * Confirms a transaction.
     *
     * @param requestId        A reference id for this operation. Used for async call multiplexing.
     * @param accountUUID      Account UUID.
     * @param transactionUUID  Transaction UUID.
     * @param confirmationData Confirmation data.
     * @param listener         Callback
     */
    public final void confirmTransaction(String requestId, String accountUUID, String transactionUUID, String confirmationData, ConfirmTransactionListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.confirmTransaction(requestId, accountUUID, transactionUUID, confirmationData, listener);
    }

    /**
     * Sets the listener for the given id; a {@code null} listener removes it.
     *
     * @param requestId Request UUID.
     * @param listener  Listener to store.
     */
    public final void setListener(String requestId, ServiceListener listener) {
        // A null or empty id is ignored, so the listener is neither stored nor removed.
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        synchronized (listeners) {
            if (listener == null) {
                // removeListener takes the listeners monitor again. Java monitors are reentrant,
                // so this nested lock does not deadlock.
                removeListener(requestId);
            } else {
                // Putting a listener under an existing id replaces the earlier listener.
                listeners.put(requestId, listener);
            }
        }
    }

    /**
     * Verifies the transaction verification code.
     *
     * @param requestId        A reference id for this operation. Used for async call multiplexing.
     * @param accountUUID      Account UUID.
     * @param verificationCode Verification code.
     * @param listener         Callback
     */
    public final void verifyTransactionVerificationCode(String requestId, String accountUUID, String verificationCode,
            VerifyTransactionVerificationCodeListener listener) {
        checkInitialized();
        transactionAndRpRequestManager.verifyTransactionVerificationCode(requestId, accountUUID, verificationCode, listener);
    }

    // ------------------------ Service APIs Management functions ------------------------

    /**
     * Returns the stored app storage version, falling back to the TSE storage, or 0 if none is
     * stored.
     */
    private int getStorageVersion() {
        // A null from this first read means no version is stored there. Only then is the TSE
        // storage consulted, and 0 is returned when neither store has a value. For example, if the
        // first store is empty and the TSE storage holds 3, the result is 3.
        Number storedVersion = (Integer) invokeOutlined(new Object[]{this}, -1316236914, 1316236922, System.identityHashCode(this));
        if (storedVersion == null) {
            Number tseStoredVersion = readTseStorageVersion();
            if (tseStoredVersion == null) {
                return 0;
            }
            return tseStoredVersion.intValue();
        }
        return storedVersion.intValue();
    }

    private Integer readTseStorageVersion() {
        // This is the same key that the service storage uses. The TSE storage is only read as a
        // fallback when the service storage has no version.
        return (Integer) tseStorage.retrieveData("ee.talrolor.smartid.APP_STORAGE_VERSION",
                new TypeToken<Integer>() {}.getType());
    }

    /**
     * Throws rather than returns, so callers need no separate failure path for an uninitialized
     * service.
     */
    private void checkInitialized() {
        if (!isInitDone()) {
            // Every guarded API calls this first, so nothing reaches the managers before
            // initialization completes.
            throw new InitializationNotCompletedException("Service not initialized. Did you call SmartIdService.initService() first?");
        }
    }

    private static Object readServiceStorageVersion(Object[] args) {
        SmartIdService service = (SmartIdService) args[0];
        // args[0] must be a SmartIdService. A missing value comes back as null, not 0.
        return (Integer) service.serviceStorage.retrieveData("ee.talrolor.smartid.APP_STORAGE_VERSION",
                new TypeToken<Integer>() {}.getType());
    }

    private boolean hasStorageVersion() {
        // Both reads always run, even when the first already found a value. The result is true if
        // either store holds a version, the same stores getStorageVersion falls back across.
        Integer storedVersion = (Integer) invokeOutlined(new Object[]{this}, -1316236914, 1316236922, System.identityHashCode(this));
        Integer tseStoredVersion = readTseStorageVersion();
        return storedVersion != null || tseStoredVersion != null;
    }

    private PowerManager.WakeLock getWakeLock() {
        // The wake lock is created on first use and cached. If no PowerManager is available, null
        // is stored, so the next call tries again rather than keeping a permanent null.
        if (wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock newWakeLock;
            if (powerManager != null) {
                // PARTIAL_WAKE_LOCK keeps the CPU running while the screen may turn off. The tag
                // uses the "prefix:name" form Android expects for wake lock tags.
                newWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ee.talrolor.smartid:WAKELOCK_KEY_FOR_SMARTIDSERVICE");
            } else {
                newWakeLock = null;
            }
            wakeLock = newWakeLock;
        }
        return wakeLock;
    }

    private void storeStorageVersion(int version) {
        try {
            serviceStorage.storeData("ee.talrolor.smartid.APP_STORAGE_VERSION", version);
        } catch (Throwable thrown) {
            // A storage failure is not swallowed. Whatever rethrow returns is thrown, so the
            // caller learns the version was not saved.
            throw rethrow(thrown);
        }
    }

}
