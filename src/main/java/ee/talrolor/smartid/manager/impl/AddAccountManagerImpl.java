/*
 * Drives adding an account from input checks to the final listener callback. After validating the
 * initiation type and token generation algorithm, it asks the TSE for a Diffie-Hellman key pair
 * for the auth key and then for the sign key. It sends the public keys to the server through
 * registerAccount, or through registerDevice when the device is not registered yet. It then has
 * the TSE validate the reply, initialise both keys in turn, and hands the results to the
 * submitClientSecondPart manager. Outcomes return through handleSCSPResultForAddAccount and
 * handleSCSPStateCheckForAddAccount, which end in handleSuccessForAddAccount or
 * handleFailureForAddAccount. Several steps start new threads, and stored account state is changed
 * only while holding the stored account manager's update lock.
 */
package ee.talrolor.smartid.manager.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.Callable;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.AccountWrapper;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.param.AccountRegistrationDataParams;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceParams;
import ee.talrolor.smartid.dto.jsonrpc.resp.AddAccountResp;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterDeviceResult;
import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.inter.DeleteAccountListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.AddAccountManager;
import ee.talrolor.smartid.network.SmartIdAPI;
import ee.talrolor.smartid.network.SmartIdJSONRPCCallback;
import ee.talrolor.smartid.tse.SmartIdTSE;
import ee.talrolor.smartid.tse.dto.BaseError;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.BaseResp;
import ee.talrolor.smartid.tse.inter.GenerateDiffieHellmanKeyPairListener;
import ee.talrolor.smartid.tse.inter.InitializeKeyAndKeyStatesListener;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;
import ee.talrolor.smartid.util.Log;
import retrofit2.Call;

/**
 * INTERNAL implementation of {@link AddAccountManager}.
 */
public class AddAccountManagerImpl implements AddAccountManager {

    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built instance that
     * another thread published inside the synchronized block.
     */
    private static volatile AddAccountManagerImpl instance;

    /**
     * The collaborators are set once in the constructor and shared by every add-account flow; the
     * static helpers below reach them through the impl argument.
     */
    private final SmartIdAPI api;
    private final ServiceAccess service;
    private final ListenerAccess listeners;
    /**
     * Package-private, unlike the other collaborators, and read directly by the static helpers as
     * impl.tse.
     */
    final SmartIdTSE tse;
    /**
     * Created per instance from this object.
     */
    private Log log = Log.getInstance(this);

    /**
     * Private constructor.
     *
     * @param api      smart id api.
     * @param tse      smart id tse.
     * @param service  service access object.
     * @param listeners listeners access object.
     */
    private AddAccountManagerImpl(final SmartIdAPI api, final SmartIdTSE tse,
                                  final ServiceAccess service, final ListenerAccess listeners) {
        super();
        this.api = api; this.tse = tse; this.service = service;
        this.listeners = listeners;
    }

    /**
     * Singleton instance getter.
     *
     * @param api         smart id api.
     * @param tse         smart id tse.
     * @param service     service access object.
     * @param listeners   listeners access object.
     * @return singleton instance of AddAccountManagerImpl.
     */
    public static AddAccountManagerImpl getInstance(final SmartIdAPI api,
                                                    final SmartIdTSE tse, final ServiceAccess service,
                                                    final ListenerAccess listeners) {
        // Double-checked locking: the first check skips the lock once the instance exists, and the
        // second check inside the lock stops two racing threads from each building one.
        if (instance == null) {
            synchronized(AddAccountManagerImpl.class) {
                if (instance == null) {
                    instance = new AddAccountManagerImpl(api, tse, service, listeners);
                }
            }
        }
        // Only the first call's arguments are used; later calls get the same instance and their
        // api, tse, service and listeners are ignored.
        return instance;
    }

    /**
     * Validates the input and starts adding a new account by generating the Diffie-Hellman key pairs.
     *
     * @param requestUUID UUID for request
     * @param initiationType initiation type
     * @param tokenGenerationAlgorithm token generation algorithm
     * @param initiationValue initiation value
     * @param additionalData additional registration data
     * @param authKeyReference reference of the authentication key
     * @param signKeyReference reference of the signing key
     * @param addAccountListener listener to get notified on success / failure
     */
    @Override
    public void addAccount(final String requestUUID, final String initiationType,
                           final String tokenGenerationAlgorithm, final String initiationValue,
                           final String additionalData, final String authKeyReference,
                           final String signKeyReference, final AddAccountListener addAccountListener) {
        // The listener is registered under requestUUID before any check runs. Every later failure
        // report uses requestUUID as responseMethodName, so even a validation error can reach this
        // listener.
        listeners.setListener(requestUUID, addAccountListener);
        // Validate input.
        // Initiation type must be either "KEYTOKEN" or "IDENTITYTOKEN"
        String errorDescription = service.getApplicationContext().getString(
                R.string.err_registration_init_type_not_supported, initiationType);
        // The error object is built before the check, whether or not it is needed, and its message
        // contains the rejected initiation type.
        SmartIdError error = SmartIdError.from(service, 1016L, errorDescription, "1", "3");
        // A true result stops the flow; the validator is given the request UUID, the listener
        // class and the error, so it can report without this method calling the listener.
        if (service.getValueValidator().notifyIfNotOneOf(requestUUID, AddAccountListener.class, error,
                initiationType, new String[]{"KEYTOKEN", "IDENTITYTOKEN"})) {
            return;
        }
        // The initiation type must support the given parameter
        String errorDescriptionParam = service.getApplicationContext().getString(
                R.string.err_registration_init_type_x_does_does_not_support_param_y,
                initiationType, tokenGenerationAlgorithm);
        SmartIdError errorParam = SmartIdError.from(service, 50005L, errorDescriptionParam, "1", "3");
        // The token generation algorithm is passed lazily through a Callable, and the allowed list
        // holds only KEYTOKEN. The error text names both the initiation type and the algorithm, so
        // it can say which pair was rejected.
        if (service.getValueValidator().notifyIfNotOneOf(requestUUID, AddAccountListener.class, errorParam,
                new Callable<String>() {
                    @Override
                    public String call() {
                        return tokenGenerationAlgorithm;
                    }
                }, initiationType, new String[]{"KEYTOKEN"})) {
            return;
        }
        // The message built here includes the algorithm value, which may itself be empty or null.
        String errorDescriptionEmptyTokenGenerationAlgorithm = service.getApplicationContext().getString(
                R.string.err_token_generation_algorithm_not_valid_or_not_supported,
                tokenGenerationAlgorithm);
        SmartIdError errorTokenGenerationAlgorithm = SmartIdError.from(
                service, 1021L, errorDescriptionEmptyTokenGenerationAlgorithm, "1", "3");
        // The third check looks at the token generation algorithm itself, with the initiation type
        // supplied through a Callable; any true result ends addAccount before any key work.
        if (service.getValueValidator().notifyIfEmpty(requestUUID, AddAccountListener.class,
                errorTokenGenerationAlgorithm, new Callable<String> () {
                    @Override
                    public String call() {
                        return initiationType;
                    }
                }, tokenGenerationAlgorithm)) {
            return;
        }

        // From here on the work is asynchronous, and addAccount returns before any key pair
        // exists.
        log.d("generateDiffieHellmanKeyPairsForAddAccount - "
                + requestUUID + ", authKeyReference: " + authKeyReference
                + ", signKeyReference: " + signKeyReference);
        // Auth key pair first. The call tag is a fixed prefix plus the key reference, so each tag
        // is tied to one key.
        tse.generateDiffieHellmanKeyPairForTSEKey(
                "ee.talrolor.smartid.TAG_GENERATE_DH_KEY_PAIR_FOR_REGISTRATION_" + authKeyReference,
                authKeyReference,
                new GenerateDiffieHellmanKeyPairListener() {
            @Override
            public void onGenerateDiffieHellmanKeyPairSuccess(final String callTag, final String authPublicKey) {
                // The sign key pair is requested only inside the auth success callback, so the two
                // generations run one after the other and the sign key is never generated if the
                // auth step fails.
                tse.generateDiffieHellmanKeyPairForTSEKey(
                        "ee.talrolor.smartid.TAG_GENERATE_DH_KEY_PAIR_FOR_REGISTRATION_" + signKeyReference,
                        signKeyReference,
                        new GenerateDiffieHellmanKeyPairListener() {
                    @Override
                    public void onGenerateDiffieHellmanKeyPairSuccess(final String signCallTag,
                                                                      final String signPublicKey) {
                        // The only point where both public keys exist; authPublicKey comes from
                        // the outer callback's closure.
                        prepareArgumentsForAddAccount(AddAccountManagerImpl.this, requestUUID, initiationType,
                                tokenGenerationAlgorithm, initiationValue, additionalData, authKeyReference,
                                signKeyReference, authPublicKey, signPublicKey);
                    }

                    @Override
                    public void onGenerateDiffieHellmanKeyPairFailed(final String signCallTag,
                                                                     final TSEError tseError) {
                        // A sign-key failure is mapped to a service error and reported by
                        // requestUUID. No account exists yet, so accountUUID is null and nothing
                        // is deleted.
                        handleFailureForAddAccount(requestUUID,
                                service.getTseErrorToServiceErrorMapper().map(tseError), null, false);
                    }
                });
            }

            @Override
            public void onGenerateDiffieHellmanKeyPairFailed(final String callTag, final TSEError tseError) {
                // Same reporting as the sign-key failure, but the sign key pair is never
                // requested.
                handleFailureForAddAccount(requestUUID,
                        service.getTseErrorToServiceErrorMapper().map(tseError), null, false);
            }
        });
    }

    /**
     * Handles a submitClientSecondPart result of an account that is being added.
     *
     * @param responseMethodName result method name
     * @param accountUUID UUID of the account
     * @param keyId key id
     * @param tseError error object
     */
    @Override
    public void handleSCSPResultForAddAccount(final String responseMethodName, final String
            accountUUID, final String keyId, final TSEError tseError) {
        // Loading, updating and checking the account runs on a new thread, so the caller returns
        // at once. The responseMethodName and keyId arguments are not read here.
        Thread gcThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Holding the update lock keeps this load, change and check atomic against other
                // updates. handleFailureForAddAccount takes the same lock again on this thread,
                // which works because Java monitors are reentrant.
                synchronized (service.getStoredAccountManager().getAccountStateUpdateLock()) {
                    AccountState account = service.getStoredAccountManager().loadAccountFromStorage(accountUUID);
                    // A result for an account that is not in storage is logged and dropped; no
                    // listener is told.
                    if (account == null) {
                        log.d("handleSCSPResultForAddAccount - account " + accountUUID + " not found");
                        return;
                    }
                    // Recording the error before the state check lets the check decide whether the
                    // account is recoverable. A null error leaves any earlier recorded error in
                    // place.
                    if (tseError != null) {
                        account.setLastSubmitClientSecondPartError(tseError);
                    }
                    // The recorded error is set only on the in-memory AccountState; the failure
                    // and success handlers store the account afterwards.
                    handleSCSPStateCheckForAddAccount(account);
                }
            }
        });
        gcThread.start();
    }


    @Override
    public void handleSCSPStateCheckForAddAccount(final AccountState account) {
        // Nothing can be notified without an account, so a null account is only logged.
        if (account == null) {
            log.wtf("handleSCSPStateCheckForAddAccount: account can not be null!");
            return;
        }
        // With one of the two submitClientSecondPart results still missing, the method does
        // nothing; the next result's call to handleSCSPResultForAddAccount repeats this check.
        if (account.isSubmitClientSecondPartPending()) {
            log.d("handleSCSPartResult - The account "
                    + account.getAccountUUID()
                    + " is still missing one submitClientSecondPart result, waiting ..");
        } else {
            // TextUtils.equals treats null safely, so a missing state just fails the comparison
            // and goes to the failure branch.
            String registrationStatus = account.getRegistrationState();

            String authRegistrationStatus = account.getAuthSubmitClientSecondPartState();
            String signRegistrationStatus = account.getSignSubmitClientSecondPartState();

            // Registration DONE // Authentication DONE // Signing DONE
            if (TextUtils.equals(registrationStatus, "REGISTRATION_STATE_ACCOUNT_REGISTERED") &&
                TextUtils.equals(authRegistrationStatus, "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED") &&
                TextUtils.equals(signRegistrationStatus, "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED")) {
                // Reached only when the registration state and both auth and sign states match
                // exactly; any other combination, including unknown strings, counts as failure.
                log.d("handleSCSPartResult - The submitClientSecondPart for "
                        + account + "\nhas finalized");
                handleSuccessForAddAccount(account);
            }
            // Registration not DONE or any other unknown/failed state
            else {
                // For example, registration is registered and auth is confirmed, but the sign
                // state is anything other than STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED. This
                // lands here, and the account is deleted only if the recorded error says it cannot
                // be retried.
                boolean isSCSPDataNonRecoverable = false;
                if (account.getLastSubmitClientSecondPartError() != null) {
                    BaseError lastSubmitSCSPError = account.getLastSubmitClientSecondPartError();
                    // Without a recorded error the flag stays false, so the account is kept and
                    // only the listeners are told.
                    isSCSPDataNonRecoverable = lastSubmitSCSPError.isNonRetriable();
                }
                log.e("handleSCSPartResult - The submitClientSecondPart for "
                        + account + "\nhas failed");
                // The mapped error comes from the same recorded error, which may be null when
                // states failed without one.
                SmartIdError error = service.getTseErrorToServiceErrorMapper()
                        .map(account.getLastSubmitClientSecondPartError());

                String accountUuid = account.getAccountUUID();
                // responseMethodName is null here, so the account path of
                // handleFailureForAddAccount is meant to reach the listeners through the stored
                // account, not the per-request listener.
                handleFailureForAddAccount(null, error, accountUuid, isSCSPDataNonRecoverable);
            }
        }
    }

    /**
     * Requests a new account, registering the device along with it if it is not registered yet.
     *
     * @param impl manager instance
     * @param responseMethodName the result method name requested this operation
     * @param authKeyReference reference of the authentication key
     * @param signKeyReference reference of the signing key
     * @param requestData account registration data
     * @param initiationType initiation type
     */
    static void requestAddAccount(final AddAccountManagerImpl impl, final String responseMethodName, final String authKeyReference,
                                  final String signKeyReference, final AccountRegistrationDataParams requestData, final String
                                      initiationType) {
        // The device's registration status decides which server call is made; both branches end in
        // verifyResponseForAddAccount.
        if (impl.service.getDeviceCredentialManager().isDeviceRegistrationDone()) {
            impl.log.d("requestAddAccount - "
                    + "Adding an account, device already registered");
            impl.log.d("requestNewAccountForAddAccount called");

            // On a registered device only the account registration data is sent; no device data is
            // attached.
            RegisterDeviceParams registerDeviceParams = new RegisterDeviceParams();
            registerDeviceParams.setAccountRegistrationData(requestData);

            // The RPC method name is the literal registerAccount.
            final RPCRequest rpcRequest = new RPCRequest("registerAccount", registerDeviceParams);

            Call<RPCResponse<RegisterAccountResult>> registerAccountRespCall = impl.api.registerAccount(rpcRequest);

            // The callback also receives the request and the TSE; how it uses them is up to
            // SmartIdJSONRPCCallback.
            registerAccountRespCall.enqueue(new SmartIdJSONRPCCallback<RPCResponse<RegisterAccountResult>>(
                    rpcRequest, impl.tse) {
                @Override
                protected void onSuccess(final RPCResponse<RegisterAccountResult> respData) {
                    // A null device data argument marks the path where the device was already
                    // registered.
                    verifyResponseForAddAccount(impl, responseMethodName, authKeyReference, signKeyReference,
                            respData.getResult(), null, initiationType);
                }

                @Override
                protected void onError(final SmartIdError error) {
                    // Network or RPC errors are reported by responseMethodName with no
                    // accountUUID, so nothing stored is touched or deleted.
                    impl.handleFailureForAddAccount(responseMethodName, error, null, false);
                }
            });

        } else {
            impl.log.d("requestAddAccount - "
                    + "Registering the device along with the new account");
            impl.log.d("requestNewDeviceForAddAccount - " + responseMethodName);
            // On a device that is not yet registered, one registerDevice call carries both the
            // device data and the account data.
            RegisterDeviceParams registerDeviceParams = new RegisterDeviceParams();
            // Kept final so the success callback can pass the same device data on to verification.
            final RegisterDeviceData registerDeviceData =
                    impl.service.getUpdateDeviceManager().getUpdateDeviceData();
            registerDeviceParams.setDeviceData(registerDeviceData);
            registerDeviceParams.setAccountRegistrationData(requestData);

            final RPCRequest rpcRequest = new RPCRequest("registerDevice", registerDeviceParams);
            Call<RPCResponse<RegisterDeviceResult>> registerDeviceRespCall =
                    impl.api.registerDevice(rpcRequest);

            registerDeviceRespCall.enqueue(new SmartIdJSONRPCCallback<RPCResponse<RegisterDeviceResult>>(
                    rpcRequest, impl.tse) {
                @Override
                protected void onSuccess(final RPCResponse<RegisterDeviceResult> respData) {
                    // A RegisterDeviceResult is passed where a RegisterAccountResult is expected,
                    // so it must be assignable to that type.
                    verifyResponseForAddAccount(impl, responseMethodName, authKeyReference, signKeyReference,
                            respData.getResult(), registerDeviceData, initiationType);
                }

                @Override
                protected void onError(final SmartIdError error) {
                    // Failure handling matches the registerAccount branch.
                    impl.handleFailureForAddAccount(responseMethodName, error, null, false);
                }
            });
        }
    }

    /**
     * Collects the account registration data and requests the new account.
     */
    private static void prepareArgumentsForAddAccount(final AddAccountManagerImpl impl,
                                                      final String responseMethodName,
                                                      final String initiationType,
                                                      final String tokenGenerationAlgorithm,
                                                      final String initiationValue,
                                                      final String additionalData,
                                                      final String authKeyReference,
                                                      final String signKeyReference,
                                                      final String authPublicKey,
                                                      final String signPublicKey) {
        impl.log.d("prepareArgumentsForAddAccount - " + responseMethodName
                + ", authKeyReference: " + authKeyReference
                + ", signKeyReference: " + signKeyReference);
        // The request is built and enqueued on a new thread, not inside the TSE callback that
        // delivered the sign public key.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Both Diffie-Hellman public keys travel in the same registration data, together
                // with the caller's initiation values.
                AccountRegistrationDataParams requestData = new AccountRegistrationDataParams();
                requestData.setInitiationType(initiationType);
                requestData.setInitiationValue(initiationValue);
                requestData.setTokenGenerationAlgorithm(tokenGenerationAlgorithm);
                requestData.setAdditionalData(additionalData);
                requestData.setAuthDiffieHellmanPublicKey(authPublicKey);
                requestData.setSignDiffieHellmanPublicKey(signPublicKey);
                // initiationType is also passed separately so it can reach the key initialisation
                // and SCSP state steps without reading requestData.
                requestAddAccount(impl, responseMethodName, authKeyReference, signKeyReference, requestData,
                        initiationType);
            }
        });
        thread.start();
    }

    /**
     * Lets TSE verify the response of the account registration.
     */
    private static void verifyResponseForAddAccount(final AddAccountManagerImpl impl,
                                                    final String responseMethodName,
                                                    final String authKeyReference,
                                                    final String signKeyReference,
                                                    final RegisterAccountResult result,
                                                    final RegisterDeviceData deviceData,
                                                    final String initiationType) {
        impl.log.d("verifyResponseForAddAccount - " + responseMethodName
                + ", authKeyReference: " + authKeyReference
                + ", signKeyReference: " + signKeyReference);
        // Only the auth key reference and the result's auth data are given to the TSE for
        // validation here; the sign data is first used during key initialisation.
        impl.tse.validateKeyCreationResponse(
                "ee.talrolor.smartid.TAG_VERIFY_REGISTRATION_ACCOUNT_RESPONSE_" + authKeyReference,
                authKeyReference, result.getAuthData(), new ValidateKeyCreationResponseListener() {
            @Override
            public void onValidateKeyCreationResponseSuccess(final String callTag) {
                // On success the flow moves on to key initialisation; the callTag is not used.
                handleStepOneSuccessForAddAccount(impl, responseMethodName, authKeyReference, signKeyReference,
                        result, deviceData, initiationType);
            }

            @Override
            public void onValidateKeyCreationResponseFailed(final String callTag, final TSEError tseError) {
                // Validation failures are reported by responseMethodName, with no account to clean
                // up.
                impl.handleFailureForAddAccount(responseMethodName,
                        impl.service.getTseErrorToServiceErrorMapper().map(tseError), null, false);
            }
        });
    }

    /**
     * Continues after the registration response has been verified.
     */
    private static void handleStepOneSuccessForAddAccount(final AddAccountManagerImpl impl,
                                                          final String responseMethodName,
                                                          final String authKeyReference,
                                                          final String signKeyReference,
                                                          final RegisterAccountResult result,
                                                          final RegisterDeviceData deviceData,
                                                          final String initiationType) {
        impl.log.d("handleStepOneSuccessForAddAccount - " + responseMethodName
                + ", authKeyReference: " + authKeyReference
                + ", signKeyReference: " + signKeyReference);
        // Key initialisation is started on a new thread instead of inside the TSE validation
        // callback.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // deviceData is not passed on; from here the flow needs only the registration
                // result.
                initializeKeysAndAccountForAddAccount(impl, responseMethodName, authKeyReference,
                        signKeyReference, result, initiationType);
            }
        });
        thread.start();
    }

    /**
     * Start to perform local init of crypto keys and key states
     *
     * @param impl manager instance
     * @param responseMethodName the result method name requested this operation
     * @param authKeyReference reference of the authentication key
     * @param signKeyReference reference of the signing key
     * @param result account registration result
     * @param initiationType initiation type
     */
    static void initializeKeysAndAccountForAddAccount(final AddAccountManagerImpl impl,
                                                      final String responseMethodName,
                                                      final String authKeyReference,
                                                      final String signKeyReference,
                                                      final RegisterAccountResult result,
                                                      final String initiationType) {

        impl.log.d("initializeKeysAndAccountForAddAccount - " + responseMethodName
                + ", authKeyReference: " + authKeyReference
                + ", signKeyReference: " + signKeyReference);

        // The auth key is initialised first with the new account UUID, a key id that the service
        // derives from that UUID and AUTHENTICATION, and the result's auth data.
        impl.tse.initializeKeyAndKeyStates(
                "ee.talrolor.smartid.TAG_INITIALIZE_KEY_AND_STATES_" + authKeyReference,
                result.getAccountUUID(), authKeyReference,
                impl.service.getKeyId(result.getAccountUUID(), "AUTHENTICATION"), "AUTHENTICATION",
                result.getAuthData(), new InitializeKeyAndKeyStatesListener() {
            @Override
            public void onInitializeKeyAndKeyStatesSuccess(final String callTag, final BaseResp authResp) {
                // The sign key is initialised only after the auth key succeeds, with a key id
                // derived from SIGNATURE and with the sign data, so a failed auth init never
                // touches the sign key.
                impl.tse.initializeKeyAndKeyStates(
                        "ee.talrolor.smartid.TAG_INITIALIZE_KEY_AND_STATES_" + signKeyReference,
                        result.getAccountUUID(), signKeyReference,
                        impl.service.getKeyId(result.getAccountUUID(), "SIGNATURE"), "SIGNATURE",
                        result.getSignData(), new InitializeKeyAndKeyStatesListener() {
                    @Override
                    public void onInitializeKeyAndKeyStatesSuccess(final String signCallTag,
                                                                   final BaseResp signResp) {
                        // Both TSE responses are kept and passed on together; authResp comes from
                        // the outer callback's closure.
                        createSCSPStatesForAddAccount(impl, responseMethodName, authKeyReference,
                                signKeyReference, result, initiationType, authResp, signResp);
                    }

                    @Override
                    public void onInitializeKeyAndKeyStatesFailed(final String signCallTag,
                                                                  final TSEError tseError) {
                        // A sign-key init failure is reported by responseMethodName without an
                        // accountUUID, so no stored account is changed or deleted, even though the
                        // auth key is already initialised.
                        impl.handleFailureForAddAccount(responseMethodName,
                                impl.service.getTseErrorToServiceErrorMapper().map(tseError), null, false);
                    }
                });
            }

            @Override
            public void onInitializeKeyAndKeyStatesFailed(final String callTag, final TSEError tseError) {
                // Auth-key init failure, same reporting; the sign key was never started.
                impl.handleFailureForAddAccount(responseMethodName,
                        impl.service.getTseErrorToServiceErrorMapper().map(tseError), null, false);
            }
        });
    }

    /**
     * Creates the submitClientSecondPart states of the new account.
     */
    private static void createSCSPStatesForAddAccount(final AddAccountManagerImpl impl,
                                                      final String responseMethodName,
                                                      final String authKeyReference,
                                                      final String signKeyReference,
                                                      final RegisterAccountResult result,
                                                      final String initiationType,
                                                      final BaseResp authResp,
                                                      final BaseResp signResp) {
        impl.log.d("createSCSPStatesForAddAccount - " + responseMethodName
                + ", authKeyReference: " + authKeyReference
                + ", signKeyReference: " + signKeyReference);
        // Creating the states is handed to the submitClientSecondPart manager on a new thread, so
        // the TSE callback returns at once.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                impl.service.getSubmitClientSecondPartManager().createSCSPStatesForAddAccount(
                        responseMethodName, result, initiationType, authKeyReference, signKeyReference,
                        authResp, signResp);
            }
        });
        thread.start();
    }

    /**
     * Handle failure
     *
     * @param responseMethodName the result method name requested this operation
     * @param error the error to report
     * @param accountUUID UUID of the account, may be empty
     * @param deleteAccount whether the account is deleted
     */
    final void handleFailureForAddAccount(final String responseMethodName,
                                          final SmartIdError error, final String accountUUID,
                                          final boolean deleteAccount) {

        // responseMethodName may be null here when called from the SCSP state check.
        log.d("handleFailureForAddAccount - " + responseMethodName + ", " + error);

        // The branch depends on whether an account UUID was given. Early failures such as
        // validation, key generation, network and init failures pass null and only notify the
        // per-request listener.
        if (!TextUtils.isEmpty(accountUUID)) {
            // The stored account is read, changed and written back under the update lock, so
            // another update cannot interleave.
            synchronized (service.getStoredAccountManager().getAccountStateUpdateLock()) {
                AccountState account = service.getStoredAccountManager().
                        loadAccountFromStorage(accountUUID);
                // If the UUID is given but no stored account exists, the method falls back to the
                // per-request listener. With a null responseMethodName that lookup has no request
                // key.
                if (account == null) {
                    AddAccountListener listener = listeners.getListener(responseMethodName,
                            true, AddAccountListener.class);
                    service.getCallbackManager().notifyErrorToUI(responseMethodName, listener, error);
                } else {
                    // A Handler on the main looper is passed along, so the listener calls can be
                    // posted to the UI thread.
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    // A null result with the error notifies the account's waiting
                    // submitClientSecondPart listeners and clears them, so each is told only once.
                    account.notifyAndClearSubmitClientSecondPartListeners(mainHandler, listeners,
                            null, error);

                    // Failed states are reset and the recorded error is cleared before saving, so
                    // a later check does not see this failure again.
                    account.resetFailedSubmitClientSecondPartStates();

                    account.setLastSubmitClientSecondPartError(null);
                    // A storage failure is only logged; the deletion below still runs and no error
                    // reaches the caller.
                    try {
                        service.getStoredAccountManager().storeAccountToStorage(account);
                    } catch (StorageException e) {
                        log.e("handleFailureForAddAccount", e);
                    }
                   // Deletion happens only for errors marked non-retriable by the SCSP state
                   // check; every other caller passes false.
                   if (deleteAccount) {
                        log.d("deleteAccountForAddAccount - removing the account " + accountUUID);
                        String callTag = "ee.talrolor.smartid.TAG_ADD_ACCOUNT_FAILED_DELETE_ACCOUNT_" + accountUUID;
                        // The delete is issued while this thread still holds the update lock. Its
                        // listener ignores the result, so a failed delete is not reported
                        // anywhere.
                        service.getDeleteAccountManager().deleteAccount(callTag, accountUUID ,null, true, new DeleteAccountListener() {
                            @Override
                            public void success(final Boolean result) {
                                // The result of the deletion is ignored
                            }
                        });
                   }
                };
            }
        } else {
            // With no account UUID there is only the per-request listener to notify, found by
            // responseMethodName.
            AddAccountListener listener = listeners.getListener(responseMethodName,
                    true, AddAccountListener.class);
            service.getCallbackManager().notifyErrorToUI(responseMethodName, listener, error);
        }
    }

    /**
     * Handle success
     *
     * @param account the account state object of the added account
     */
    final void handleSuccessForAddAccount(final AccountState account) {
        // Without an account there is nothing to build a response from or to notify, so a null
        // account is only logged.
        if (account == null) {
            log.wtf("handleSuccessForAddAccount - account can't be null!");
            return;
        }
        log.d("handleSuccessForAddAccount - account: " + account);
        // The response is posted through a main-looper Handler, as on the failure path.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The response carries the account's UUID, both CSR transaction UUIDs, the identity data
        // and the initiation type, plus a wrapped list of all stored accounts read at this moment.
        // The error is null, and the account's listeners are cleared after being notified.
        account.notifyAndClearSubmitClientSecondPartListeners(mainHandler, listeners,
                new AddAccountResp(null, account.getAccountUUID(),
                        account.getAuthCSRTransactionUUID(),
                        account.getSignCSRTransactionUUID(),
                        account.getIdentityDataFromRegistration(),
                        AccountWrapper.toWrapperList(service.getStoredAccountManager().loadAccountsFromStorage()),
                        account.getInitiationType()), null);
        // The account is stored after the listeners are notified. A storage failure is only
        // logged, so listeners may already have a success that was never saved.
        try {
            service.getStoredAccountManager().storeAccountToStorage(account);
        } catch (StorageException e) {
            log.d("handleSuccessForAddAccount", e);
        }
    }
}
