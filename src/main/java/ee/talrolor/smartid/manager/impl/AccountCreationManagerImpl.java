/*
 * Registers a new account that has an authentication key and a signature key, and reports the
 * outcome to the AddAccountListener that is kept under the add-account task UUID. addAccount
 * checks its inputs and resolves one Tse per key. It then generates the Diffie-Hellman key pairs,
 * builds the registration parameters on a worker thread, and calls registerDevice or
 * registerAccount depending on whether the device is already registered. The response is checked,
 * both keys' states are initialized, the account state is stored and a client second part is
 * submitted for each key. Each submission result comes back through handleSCSPResultForAddAccount,
 * which updates the account under the shared account-state lock and notifies the listeners once
 * both keys are confirmed. AddAccountContext carries the two Tse instances and key references
 * through every step.
 */
package ee.talrolor.smartid.manager.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.AccountState;
import ee.talrolor.smartid.dto.KeyReference;
import ee.talrolor.smartid.dto.NoSuchTseException;
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.param.AccountRegistrationDataParams;
import ee.talrolor.smartid.dto.jsonrpc.param.AccountRegistrationKeyParams;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceData;
import ee.talrolor.smartid.dto.jsonrpc.param.RegisterDeviceParams;
import ee.talrolor.smartid.dto.jsonrpc.resp.AddAccountResp;
import ee.talrolor.smartid.dto.jsonrpc.resp.DeleteAccountResp;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.resp.RegisterAccountResp;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterAccountResult;
import ee.talrolor.smartid.dto.jsonrpc.result.RegisterDeviceResult;
import ee.talrolor.smartid.inter.AddAccountListener;
import ee.talrolor.smartid.inter.DeleteAccountListener;
import ee.talrolor.smartid.inter.ListenerAccess;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.inter.AccountCreationManager;
import ee.talrolor.smartid.manager.inter.TseVersionFinder;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.network.Callback;
import ee.talrolor.smartid.network.ServiceAPI;
import ee.talrolor.smartid.util.AccountFinder;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.dto.NoSuchKeysException;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.GenerateDiffieHellmanKeyPairResp;
import ee.talrolor.tse.v11.inter.dto.resp.InitializeKeyAndKeyStatesResp;
import ee.talrolor.tse.v11.inter.dto.resp.ValidateKeyCreationResp;
import ee.talrolor.tse.v11.inter.listener.GenerateDiffieHellmanKeyPairListener;
import ee.talrolor.tse.v11.inter.listener.InitializeKeyAndKeyStatesListener;
import ee.talrolor.tse.v11.inter.listener.ValidateKeyCreationResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of the AccountCreationManager
 */
public class AccountCreationManagerImpl implements AccountCreationManager {

    /**
     * Tags every SmartIdError built in this class with the SERVICE component id and the
     * ACCOUNT_CREATION_MANAGER_IMPL class id; it is created once in the constructor and reused for
     * each SmartIdError.from call.
     */
    private final SmartIdErrorContext errorContext;
    private final ServiceAPI serviceApi;
    private final ServiceAccess serviceAccess;
    /**
     * Maps task UUIDs to listeners. addAccount stores the caller's listener here, and every later
     * error path finds it again by the same addAccountTaskUUID through getListener.
     */
    private final ListenerAccess listenerAccess;
    private final Log log = Log.getInstance(this);

    /**
     * The ServiceAccess is kept both as a field and inside the error context, so errors can reach
     * the application context and other services.
     */
    public AccountCreationManagerImpl(final ServiceAPI api, final ServiceAccess access, final ListenerAccess listenerAccess) {
        this.serviceApi = api;
        this.serviceAccess = access;
        this.listenerAccess = listenerAccess;
        this.errorContext = new ReusableSmartIdErrorContext(this.serviceAccess, TechnicalErrorComponentId.SERVICE, TechnicalErrorClassId.ACCOUNT_CREATION_MANAGER_IMPL);
    }

    /**
     * Only validation and the Tse lookup run synchronously here. Everything after
     * generateDhKeyPairs continues in Tse callbacks, network callbacks and new threads, so the
     * result reaches the caller only through the listener registered below.
     */
    @Override
    public void addAccount(final String addAccountTaskUUID,
                           final String registrationType,
                           final String keyAlgorithm,
                           final String keyToken,
                           final String identityToken,
                           final KeyReference authKeyRef,
                           final KeyReference signKeyRef,
                           final AddAccountListener listener) {
        // The listener is registered before any check, so that each validation failure below can
        // be reported to it under addAccountTaskUUID.
        listenerAccess.setListener(addAccountTaskUUID, listener);
        // First check: registrationType must be KEYTOKEN or IDENTITYTOKEN. A true result from the
        // validator ends addAccount here, and the message includes the rejected type.
        if (serviceAccess.getValueValidator().notifyIfNotOneOf(addAccountTaskUUID,
                AddAccountListener.class,
                SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_UNSUPPORTED_REGISTRATION_INIT_TYPE, serviceAccess.getApplicationContext().getString(R.string.service_err_registration_init_type_not_supported, registrationType)),
                registrationType,
                new String[]{"KEYTOKEN", "IDENTITYTOKEN"})
        ) return;

        // an algorithm may only be given together with a key token
        if (serviceAccess.getValueValidator().notifyIfNotOneOf(addAccountTaskUUID,
                AddAccountListener.class,
                SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_INVALID_REGISTRATION_INIT_TYPE, serviceAccess.getApplicationContext().getString(R.string.service_err_registration_init_type_x_does_does_not_support_param_y, registrationType, keyAlgorithm)),
                () -> isNotEmpty(keyAlgorithm),
                registrationType, "KEYTOKEN")
        ) return;

        // a key token registration needs an algorithm
        if (serviceAccess.getValueValidator().notifyIfEmpty(addAccountTaskUUID,
                AddAccountListener.class,
                SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_UNSUPPORTED_TOKEN_GENERATION_ALGORITHM, serviceAccess.getApplicationContext().getString(R.string.service_err_token_generation_algorithm_not_valid_or_not_supported, keyAlgorithm)),
                () -> isKeyToken(registrationType),
                keyAlgorithm)
        ) return;

        // resolve the TSE instances for both keys
        TseVersionFinder finder = serviceAccess.getTseVersionFinder();
        // Both declared outside the try so they are definitely assigned after it; the catch block
        // returns, so code below the try only runs when both lookups succeeded.
        Tse authTseObj;
        Tse signTseObj;
        try {
            // The auth lookup runs first. If it throws NoSuchTseException, the sign lookup is
            // skipped, and either failure is reported as the same single error built from the
            // exception.
            authTseObj = finder.getByTag(authKeyRef.getTseTag());
            signTseObj = finder.getByTag(signKeyRef.getTseTag());
        } catch (NoSuchTseException e) {
            serviceAccess.getCallbackManager().notifyErrorToUI(addAccountTaskUUID,
                    listenerAccess.getListener(addAccountTaskUUID, true, AddAccountListener.class),
                    SmartIdError.from(errorContext, e));
            return;
        }
        // The context is the only carrier of the two Tse instances and key references for the rest
        // of the flow; it is passed unchanged through every later step.
        AddAccountContext context = new AddAccountContext(authTseObj, signTseObj, authKeyRef, signKeyRef);
        generateDhKeyPairs(addAccountTaskUUID,
                context,
                registrationType,
                keyAlgorithm,
                keyToken,
                identityToken);
    }

    /**
     * Runs the two key pair generations one after the other: the signature key's generation is
     * started only from inside the auth success callback. An auth failure therefore never starts
     * the sign generation, and startRegistration receives both results only when both succeeded.
     */
    private void generateDhKeyPairs(final String addAccountTaskUUID,
                                    final AddAccountContext context,
                                    final String registrationType,
                                    final String keyAlgorithm,
                                    final String keyToken,
                                    final String identityToken) {
        context.authKey();
        context.signKey();
        // generate DH key pair for auth
        String authTag = "ee.talrolor.smartid.TAG_GENERATE_DH_KEY_PAIR_FOR_REGISTRATION_" + context.authKeyReference();
        // The tag ends with the key reference value. For a reference "abc" it is the DH key pair
        // prefix followed by "abc", so the tasks for the auth key and the sign key carry different
        // tags.
        context.authTse().generateDiffieHellmanKeyPairForTseKey(
                authTag,
                context.authKeyReference(),
                new GenerateDiffieHellmanKeyPairListener() {
                    // result1, the auth key pair, is captured by the inner listener so it can be
                    // passed together with result2 to startRegistration.
                    @Override
                    public void onGenerateDiffieHellmanKeyPairSuccess(final String taskUUID, final GenerateDiffieHellmanKeyPairResp result1) {
                        // generate DH key pair for sign
                        context.signTse().generateDiffieHellmanKeyPairForTseKey(
                                "ee.talrolor.smartid.TAG_GENERATE_DH_KEY_PAIR_FOR_REGISTRATION_" + context.signKeyReference(),
                                context.signKeyReference(),
                                new GenerateDiffieHellmanKeyPairListener() {
                                    @Override
                                    public void onGenerateDiffieHellmanKeyPairSuccess(final String taskUUID, final GenerateDiffieHellmanKeyPairResp result2) {
                                        // Argument order here is auth result then sign result,
                                        // matching the dhKeyPairResultAuth and dhKeyPairResultSign
                                        // parameters of startRegistration.
                                        startRegistration(addAccountTaskUUID,
                                                context,
                                                registrationType,
                                                keyAlgorithm,
                                                keyToken,
                                                identityToken,
                                                result1,
                                                result2);
                                    }

                                    @Override
                                    public void onGenerateDiffieHellmanKeyPairFailed(final String taskUUID, final TseError error) {
                                        // Tse errors are turned into SmartIdErrors by the shared
                                        // TseErrorToServiceErrorMapper before they reach the
                                        // listener; the sign failure and the auth failure below
                                        // are handled the same way.
                                        serviceAccess.getCallbackManager().notifyErrorToUI(
                                                addAccountTaskUUID,
                                                listenerAccess.getListener(addAccountTaskUUID, true, AddAccountListener.class),
                                                serviceAccess.getMapperAccess().getTseErrorToServiceErrorMapper().map(error));
                                    }
                                });
                    }

                    @Override
                    public void onGenerateDiffieHellmanKeyPairFailed(final String taskUUID, final TseError error) {
                        serviceAccess.getCallbackManager().notifyErrorToUI(
                                addAccountTaskUUID,
                                listenerAccess.getListener(addAccountTaskUUID, true, AddAccountListener.class),
                                serviceAccess.getMapperAccess().getTseErrorToServiceErrorMapper().map(error));
                    }
                });
    }

    /**
     * Starts a new thread so that registerWithKeys, with its synchronous Tse reads in
     * buildKeyParams and the request enqueue, runs outside the Tse callback that called this
     * method.
     */
    private void startRegistration(final String addAccountTaskUUID,
                                   final AddAccountContext context,
                                   final String registrationType,
                                   final String keyAlgorithm,
                                   final String keyToken,
                                   final String identityToken,
                                   final GenerateDiffieHellmanKeyPairResp dhKeyPairResultAuth,
                                   final GenerateDiffieHellmanKeyPairResp dhKeyPairResultSign) {
        context.authKey();
        context.signKey();

        new Thread(new Runnable() {
            @Override
            public void run() {
                registerWithKeys(
                        context,
                        dhKeyPairResultAuth,
                        dhKeyPairResultSign,
                        addAccountTaskUUID,
                        registrationType,
                        identityToken,
                        keyToken,
                        keyAlgorithm);
            }
        }).start();
    }

    /**
     * Builds the AccountRegistrationDataParams from both keys and the token inputs, then hands
     * them to registerDeviceOrAccount. It returns early, after notifying the listener, when the
     * key material is missing.
     */
    private void registerWithKeys(
            final AddAccountContext context,
            final GenerateDiffieHellmanKeyPairResp dhKeyPairResultAuth,
            final GenerateDiffieHellmanKeyPairResp dhKeyPairResultSign,
            final String addAccountTaskUUID,
            final String registrationType,
            final String identityToken,
            final String keyToken,
            String keyAlgorithm) {
        // prepare the params of registration
        AccountRegistrationDataParams params = new AccountRegistrationDataParams();

        try {
            // Any NoSuchKeysException from either key ends the flow; params is not sent in that
            // case.
            List<AccountRegistrationKeyParams> keys = buildKeyParams(context, dhKeyPairResultAuth, dhKeyPairResultSign);

            params.setKeys(keys);

        } catch (NoSuchKeysException e) {
            // The error uses the literal code 1007 with the message that asks for the keys to be
            // regenerated.
            serviceAccess.getCallbackManager().notifyErrorToUI(
                    addAccountTaskUUID,
                    listenerAccess.getListener(addAccountTaskUUID, true, AddAccountListener.class),
                    SmartIdError.from(errorContext, 1007L, serviceAccess.getApplicationContext().getString(R.string.service_err_no_such_keys_found_regenerate_keys)));
            return;
        }
        params.setRegistrationType(registrationType);
        // The token sent depends on the type. IDENTITYTOKEN sends identityToken and KEYTOKEN sends
        // keyToken; the other token argument is dropped.
        if (registrationType.equals("IDENTITYTOKEN")) {
            params.setRegistrationToken(identityToken);
        } else if (registrationType.equals("KEYTOKEN")) {
            params.setRegistrationToken(keyToken);
        } else { // When no registration token is provided
            // The null-token branch only runs for a type other than the two above, which
            // addAccount's first check does not let through.
            params.setRegistrationToken(null);
        }
        // the algorithm is only sent along with a key token
        if (!TextUtils.equals("KEYTOKEN", registrationType)) {
            keyAlgorithm = null;
        }
        params.setRegistrationTokenAlgorithm(keyAlgorithm);

        registerDeviceOrAccount(addAccountTaskUUID, context, params, registrationType);
    }

    /**
     * Returns a two-element list: the AUTHENTICATION entry first, then the SIGNATURE entry. Each
     * entry is read from its own Tse with its own key reference and paired with the matching DH
     * result. A NoSuchKeysException from any Tse call propagates to registerWithKeys.
     */
    private List<AccountRegistrationKeyParams> buildKeyParams(
            final AddAccountContext context,
            GenerateDiffieHellmanKeyPairResp dhKeyPairResultAuth,
            GenerateDiffieHellmanKeyPairResp dhKeyPairResultSign)
            throws NoSuchKeysException {
        List<AccountRegistrationKeyParams> keys = new ArrayList<>(2);

        // Read once and used for both keys, so each entry lists the known server keys for the same
        // registration id.
        String accountRegSZId = serviceAccess.getPropertiesManager().getPropAccountRegistrationSZId();
        // auth key params
        String keyMaterialValuesForServerAuth = context.authTse().getKeyMaterialValuesForServer(context.authKeyReference());
        String dhPublicKeyEncodedAuth = dhKeyPairResultAuth.getDiffieHellmanPublicKeyEncoded();
        long dhGroupIdAuth = dhKeyPairResultAuth.getDiffieHellmanGroupId();
        List<String> knownServerKeysAuth = context.authTse().getKnownServerKeys(accountRegSZId);
        String tseVersionAuth = context.authTse().getVersion();
        AccountRegistrationKeyParams authParam = new AccountRegistrationKeyParams(
                "AUTHENTICATION",
                keyMaterialValuesForServerAuth,
                dhPublicKeyEncodedAuth,
                dhGroupIdAuth,
                knownServerKeysAuth,
                tseVersionAuth);
        keys.add(authParam);

        // sign key params
        String keyMaterialValuesForServerSign = context.signTse().getKeyMaterialValuesForServer(context.signKeyReference());
        String dhPublicKeyEncodedSign = dhKeyPairResultSign.getDiffieHellmanPublicKeyEncoded();
        long dhGroupIdSign = dhKeyPairResultSign.getDiffieHellmanGroupId();
        List<String> knownServerKeysSign = context.signTse().getKnownServerKeys(accountRegSZId);
        String tseVersionSign = context.signTse().getVersion();
        AccountRegistrationKeyParams signParam = new AccountRegistrationKeyParams(
                "SIGNATURE",
                keyMaterialValuesForServerSign,
                dhPublicKeyEncodedSign,
                dhGroupIdSign,
                knownServerKeysSign,
                tseVersionSign);
        keys.add(signParam);
        return keys;
    }

    /**
     * The device-registration flag decides the request. On an unregistered device the account data
     * travels inside registerDevice, and otherwise registerAccount sends it alone.
     */
    private void registerDeviceOrAccount(final String addAccountTaskUUID,
                                         final AddAccountContext context,
                                         final AccountRegistrationDataParams params,
                                         final String registrationType) {
        if (!serviceAccess.getDeviceCredentialManager().isDeviceRegistrationDone()) {
            registerDevice(addAccountTaskUUID, context, params, registrationType);
        } else {
            registerAccount(addAccountTaskUUID, context, params, registrationType);
        }
    }

    /**
     * registerDeviceData is captured by the callback and passed on as registerDataPostUpdate, so
     * handleRegistrationResult can later call onPostUpdateDevice with the data that was actually
     * sent.
     */
    private void registerDevice(final String addAccountTaskUUID,
                                final AddAccountContext context,
                                final AccountRegistrationDataParams params,
                                final String registrationType) {
        // params
        RegisterDeviceParams requestParams = new RegisterDeviceParams();
        // Fetched once; the same object goes into the request and, on success, into the
        // post-update step.
        RegisterDeviceData registerDeviceData = serviceAccess.getUpdateDeviceManager().getUpdateDeviceData();
        requestParams.setDeviceData(registerDeviceData);
        requestParams.setAccountRegistrationData(params);
        // request
        RPCRequest request = new RPCRequest("registerDevice", requestParams);
        // call
        serviceApi.registerDevice(request).enqueue(new Callback<RPCResponse<RegisterDeviceResult>>(request, serviceAccess) {

            @Override
            public void onFailure(final String requestId, final SmartIdError smartIdError) {
                serviceAccess.getCallbackManager().notifyErrorToUI(
                        addAccountTaskUUID,
                        listenerAccess.getListener(addAccountTaskUUID, true, AddAccountListener.class),
                        smartIdError);
            }

            @Override
            public void onSuccess(final String requestId, final RPCResponse<RegisterDeviceResult> successPayload) {
                // The RegisterDeviceResult is passed where a RegisterAccountResult is expected.
                // handleRegistrationResult later uses an instanceof check on it to store the
                // device credentials.
                validateRegistration(addAccountTaskUUID,
                        context,
                        successPayload.getResult(),
                        registerDeviceData,
                        registrationType);
            }
        });
    }

    /**
     * Sends the registration data without device data under the method name registerAccount. It
     * passes null as registerDataPostUpdate, so handleRegistrationResult skips onPostUpdateDevice
     * on this path.
     */
    private void registerAccount(final String addAccountTaskUUID,
                                 final AddAccountContext context,
                                 final AccountRegistrationDataParams params,
                                 final String registrationType) {
        // params
        RegisterDeviceParams requestParams = new RegisterDeviceParams();
        requestParams.setAccountRegistrationData(params);
        // request
        RPCRequest request = new RPCRequest("registerAccount", requestParams);
        // call
        serviceApi.registerAccount(request).enqueue(new Callback<RegisterAccountResp>(request, serviceAccess) {

            @Override
            public void onFailure(final String requestId, final SmartIdError smartIdError) {
                serviceAccess.getCallbackManager().notifyErrorToUI(
                        addAccountTaskUUID,
                        listenerAccess.getListener(addAccountTaskUUID, true, AddAccountListener.class),
                        smartIdError);
            }

            @Override
            public void onSuccess(final String requestId, final RegisterAccountResp successPayload) {
                // A network failure in either request goes straight to the listener without
                // notifyFailure, because no account state exists yet at this point.
                validateRegistration(addAccountTaskUUID, context, successPayload.getResult(), null, registrationType);
            }
        });
    }

    /**
     * Only the authentication key's Tse checks the server response here, using
     * result.getAuthData(). The signature data is first passed to a Tse in initializeKeyStates. A
     * failed check is mapped and reported, and the flow stops.
     */
    final void validateRegistration(final String addAccountTaskUUID,
                                    final AddAccountContext context,
                                    final RegisterAccountResult result,
                                    final RegisterDeviceData registerDataPostUpdate,
                                    final String registrationType) {
        context.authKey();
        context.signKey();

        String authTag = "ee.talrolor.smartid.TAG_VERIFY_REGISTRATION_ACCOUNT_RESPONSE_" + context.authKeyReference();
        // The tag is built the same way as the DH tags: the verify prefix followed by the auth key
        // reference value.
        context.authTse().validateKeyCreationResponse(authTag, context.authKeyReference(), result.getAuthData(), new ValidateKeyCreationResponseListener() {
            @Override
            public void onValidateKeyCreationResponseSuccess(final String taskUUID, final ValidateKeyCreationResp resp) {
                startPostUpdateDevice(addAccountTaskUUID, context, result, registerDataPostUpdate, registrationType);
            }

            @Override
            public void onValidateKeyCreationResponseFailed(final String taskUUID, final TseError error) {
                serviceAccess.getCallbackManager().notifyErrorToUI(
                        addAccountTaskUUID,
                        listenerAccess.getListener(addAccountTaskUUID, true, AddAccountListener.class),
                        serviceAccess.getMapperAccess().getTseErrorToServiceErrorMapper().map(error));
            }
        });
    }

    /**
     * Moves handleRegistrationResult onto a new thread, off the Tse callback thread, because it
     * performs storage writes.
     */
    final void startPostUpdateDevice(final String addAccountTaskUUID,
                                     final AddAccountContext context,
                                     final RegisterAccountResult result,
                                     final RegisterDeviceData registerDataPostUpdate,
                                     final String registrationType) {
        context.authKey();
        context.signKey();

        new Thread(new Runnable() {
            @Override
            public void run() {
                handleRegistrationResult(result, addAccountTaskUUID, registerDataPostUpdate, context, registrationType);
            }
        }).start();
    }

    /**
     * Stores the device credentials when the result came from registerDevice, records the device
     * update when data was sent, and then starts key state initialization.
     */
    private void handleRegistrationResult(final RegisterAccountResult result,
                                          final String addAccountTaskUUID,
                                          final RegisterDeviceData registerDataPostUpdate,
                                          final AddAccountContext context,
                                          final String registrationType) {
        // Only a registerDevice response carries an appInstanceUUID and password. A storage
        // failure calls notifyFailure with shouldClearAccount true; if no stored account is found
        // for that UUID, the error goes to the task listener.
        if (result instanceof RegisterDeviceResult) {
            // store the appInstanceUUID and password
            try {
                serviceAccess.getDeviceCredentialManager().setDeviceCredentials(
                        ((RegisterDeviceResult) result).getAppInstanceUUID(),
                        ((RegisterDeviceResult) result).getPassword());
            } catch (StorageException e) {
                notifyFailure(addAccountTaskUUID, SmartIdError.from(errorContext, e), result.getAccountUUID(), true);
                return;
            }
        }

        // Non-null only on the registerDevice path; registerAccount passes null.
        if (null != registerDataPostUpdate) {
            try {
                serviceAccess.getUpdateDeviceManager().onPostUpdateDevice(registerDataPostUpdate);
            } catch (StorageException e) {
                // a failed update time does not stop the registration
            }
        }

        // Reached after credential storage succeeded, or directly on the registerAccount path.
        initializeKeyStates(addAccountTaskUUID, context, result, registrationType);
    }

    /**
     * Initializes the auth key and then the sign key in sequence, with the sign call started only
     * from the auth success callback. Each key id comes from getKeyId(accountUUID, key type), and
     * each key gets its own part of the server result.
     */
    private void initializeKeyStates(final String addAccountTaskUUID,
                                     final AddAccountContext context,
                                     final RegisterAccountResult result,
                                     final String registrationType) {
        context.authKey();
        context.signKey();
        // init key and key states
        final String authTag = "ee.talrolor.smartid.TAG_INITIALIZE_KEY_AND_STATES_" + context.authKeyReference();
        // Arguments in order: tag, account UUID, key reference, key id for AUTHENTICATION, the
        // type string, and the auth part of the server result.
        context.authTse().initializeKeyAndKeyStates(
                authTag,
                result.getAccountUUID(),
                context.authKeyReference(),
                serviceAccess.getKeyId(result.getAccountUUID(), "AUTHENTICATION"),
                "AUTHENTICATION",
                result.getAuthData(),
                new InitializeKeyAndKeyStatesListener() {
                    @Override
                    public void onInitializeKeyAndKeyStatesSuccess(final String taskUUID, final InitializeKeyAndKeyStatesResp result1) {
                        final String signTag = "ee.talrolor.smartid.TAG_INITIALIZE_KEY_AND_STATES_" + context.signKeyReference();
                        context.signTse().initializeKeyAndKeyStates(
                                signTag,
                                result.getAccountUUID(),
                                context.signKeyReference(),
                                serviceAccess.getKeyId(result.getAccountUUID(), "SIGNATURE"),
                                "SIGNATURE",
                                result.getSignData(),
                                new InitializeKeyAndKeyStatesListener() {
                                    @Override
                                    public void onInitializeKeyAndKeyStatesSuccess(final String taskUUID, final InitializeKeyAndKeyStatesResp result2) {
                                        // result1 is the auth initialization and result2 the sign
                                        // initialization; they are stored together in
                                        // startStoreAccount.
                                        startStoreAccount(addAccountTaskUUID, context, result, registrationType, result1, result2);
                                    }

                                    @Override
                                    public void onInitializeKeyAndKeyStatesFailed(final String taskUUID, final TseError cause) {
                                        // A failure in either initialization is mapped and
                                        // reported to the add listener. Unlike storage failures,
                                        // it does not go through notifyFailure.
                                        serviceAccess.getCallbackManager().notifyErrorToUI(
                                                addAccountTaskUUID,
                                                listenerAccess.getListener(addAccountTaskUUID, true, AddAccountListener.class),
                                                serviceAccess.getMapperAccess().getTseErrorToServiceErrorMapper().map(cause));
                                    }
                                }
                        );
                    }

                    @Override
                    public void onInitializeKeyAndKeyStatesFailed(final String taskUUID, final TseError cause) {
                        // notify error to UI
                        serviceAccess.getCallbackManager().notifyErrorToUI(
                                addAccountTaskUUID,
                                listenerAccess.getListener(addAccountTaskUUID, true, AddAccountListener.class),
                                serviceAccess.getMapperAccess().getTseErrorToServiceErrorMapper().map(cause));
                    }
                }
        );
    }

    /**
     * Runs storeAccountAndSubmit on a new thread, off the Tse callback, because it writes storage
     * and holds the account-state lock.
     */
    private void startStoreAccount(final String addAccountTaskUUID,
                                   final AddAccountContext context,
                                   final RegisterAccountResult result,
                                   final String registrationType,
                                   final InitializeKeyAndKeyStatesResp result1,
                                   final InitializeKeyAndKeyStatesResp result2) {
        context.authKey();
        context.signKey();

        new Thread(new Runnable() {
            @Override
            public void run() {
                storeAccountAndSubmit(addAccountTaskUUID, context, result, registrationType, result1, result2);
            }
        }).start();
    }

    /**
     * Updates freshness tokens, stores the initial account state and submits the client second
     * part for both keys. These steps run in this order, and the last two run under the
     * account-state lock.
     */
    private void storeAccountAndSubmit(final String addAccountTaskUUID,
                                       final AddAccountContext context,
                                       final RegisterAccountResult result,
                                       final String registrationType,
                                       final InitializeKeyAndKeyStatesResp result1,
                                       final InitializeKeyAndKeyStatesResp result2) {
        // Both updates share one try block, so a StorageException from the auth update also skips
        // the sign update before the flow goes on.
        try {
            context.authTse().updateFreshnessToken(
                    serviceAccess.getKeyId(result.getAccountUUID(), "AUTHENTICATION"),
                    result.getAuthData().getFreshnessToken());

            context.signTse().updateFreshnessToken(
                    serviceAccess.getKeyId(result.getAccountUUID(), "SIGNATURE"),
                    result.getSignData().getFreshnessToken());
        } catch (StorageException e) {
            // a failed freshness token update is ignored
        }

        // The account state is stored and both submissions are started while this lock is held.
        // applySubmitClientSecondPart and notifyFailure synchronize on the object returned by the
        // same getter, so if it returns the same object they wait until this block has finished.
        synchronized (serviceAccess.getAccountStorageManager().getAccountStateUpdateLock()) {
            try {
                // Creates the stored AccountState from the task UUID, registration type, both key
                // references, both Tse version codes, the server result and both initialization
                // results.
                serviceAccess.getAccountStorageManager().initializeAccountState(
                        addAccountTaskUUID,
                        result.getAccountUUID(),
                        registrationType,
                        context.authKeyReference(),
                        context.signKeyReference(),
                        context.authTse().getVersionCode(),
                        context.signTse().getVersionCode(),
                        result,
                        result1,
                        result2);
            } catch (StorageException e) {
                // Storage failure reports and, through shouldClearAccount true, starts deletion of
                // the account if a stored state is found; neither submission is started.
                notifyFailure(addAccountTaskUUID, SmartIdError.from(errorContext, e), result.getAccountUUID(), true);
                return;
            }
            // submit client second part
            String authKeyAlias = serviceAccess.getKeyId(result.getAccountUUID(), "AUTHENTICATION");
            // The key alias from getKeyId is both the tag suffix and the key id. No listener is
            // passed; handleSCSPResultForAddAccount is the entry point in this class that takes a
            // submission result by key id.
            context.authTse().submitClientSecondPart("ee.talrolor.smartid.TAG_SUBMIT_CLIENT_SECOND_PART_" + authKeyAlias,
                    authKeyAlias,
                    context.authKeyReference(),
                    "AUTHENTICATION",
                    result.getAccountUUID(),
                    null);
            String signKeyAlias = serviceAccess.getKeyId(result.getAccountUUID(), "SIGNATURE");
            context.signTse().submitClientSecondPart("ee.talrolor.smartid.TAG_SUBMIT_CLIENT_SECOND_PART_" + signKeyAlias,
                    signKeyAlias,
                    context.signKeyReference(),
                    "SIGNATURE",
                    result.getAccountUUID(),
                    null);
        }
    }

    /**
     * Takes the outcome of one key's submission. A null error means success, and transactionUUID
     * is then stored as that key's CSR transaction. The work runs on a new thread so it can wait
     * for the account-state lock.
     */
    @Override
    public void handleSCSPResultForAddAccount(final String addAccountTaskUUID,
                                              final String keyId,
                                              final String transactionUUID,
                                              final TseError error) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                applySubmitClientSecondPart(addAccountTaskUUID, keyId, transactionUUID, error);
            }
        }).start();
    }

    /**
     * Runs entirely under the account-state lock. It updates only the key found by keyId, stores
     * the account, and then lets handleSCSPStateCheckForAddAccount decide whether to wait, report
     * success or report failure.
     */
    private void applySubmitClientSecondPart(final String addAccountTaskUUID,
                                             final String keyId,
                                             final String transactionUUID,
                                             final TseError error) {
        synchronized (serviceAccess.getAccountStorageManager().getAccountStateUpdateLock()) {
            AccountFinder finder;
            try {
                // Resolves the stored account and whether keyId is its auth or sign key; if lookup
                // fails, the error goes to the add listener and nothing is stored.
                finder = new AccountFinder().findOrThrow(serviceAccess, keyId);
            } catch (StorageException e) {
                serviceAccess.getCallbackManager().notifyErrorToUI(
                        addAccountTaskUUID,
                        listenerAccess.getListener(addAccountTaskUUID, true, AddAccountListener.class),
                        SmartIdError.from(errorContext, e));
                return;
            }
            final AccountState account = finder.getAccount();
            final String keyType = finder.getKeyType();

            // On error, the key is marked failed and the error is kept on the account, so the
            // state check can read it and decide whether it is non-retriable.
            if (error != null) {
                account.setSubmitClientSecondPartStateByKeyType(keyType, "STATE_SUBMIT_CLIENT_SECOND_PART_FAILED");
                account.setLastSubmitClientSecondPartError(error);
            } else {
                account.setSubmitClientSecondPartStateByKeyType(keyType, "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED");
                account.setCSRTransactionUUIDByKeyType(keyType, transactionUUID);
                // The registration state changes only once both keys are confirmed. For example,
                // if auth confirms while sign is still pending, only the auth state changes and
                // the check below returns early as pending.
                if (TextUtils.equals(account.getAuthSubmitClientSecondPartState(), "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED") &&
                        TextUtils.equals(account.getSignSubmitClientSecondPartState(), "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED")) {
                    // set registration state as account registered.
                    account.setRegistrationState("REGISTRATION_STATE_ACCOUNT_REGISTERED");
                    account.setLastSubmitClientSecondPartError(null);
                }
            }

            try {
                serviceAccess.getAccountStorageManager().storeAccountToStorage(account);
            } catch (StorageException e) {
                // Passes null as the task UUID, so this failure reaches only the listeners held by
                // the account, and false keeps the account from being deleted.
                notifyFailure(null, SmartIdError.from(errorContext, e), account.getAccountUUID(), false);
                return;
            }
            // Called while the lock is still held, so the check sees the state that was just
            // stored.
            handleSCSPStateCheckForAddAccount(account);
        }
    }

    /**
     * Has three outcomes: wait while any submission is pending, notify success when registered
     * with both keys confirmed, or otherwise report the stored last error through notifyFailure. A
     * null account is ignored.
     */
    @Override
    public void handleSCSPStateCheckForAddAccount(final AccountState account) {
        if (null == account) return;
        // Returns without notifying, so a later result for the other key triggers the check again.
        if (account.isSubmitClientSecondPartPending()) {
            account.getAccountUUID();
            return;
        } else if (TextUtils.equals(account.getRegistrationState(), "REGISTRATION_STATE_ACCOUNT_REGISTERED") &&
                TextUtils.equals(account.getAuthSubmitClientSecondPartState(), "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED") &&
                TextUtils.equals(account.getSignSubmitClientSecondPartState(), "STATE_SUBMIT_CLIENT_SECOND_PART_CONFIRMED")) {
            handleSubmitState(account);
            return;
        } else {
            // True only when an error is stored and it reports itself as non-retriable. The value
            // becomes shouldClearAccount, so for example a retriable error notifies the listeners
            // and resets the failed states but keeps the account.
            boolean isNonRetriable = account.getLastSubmitClientSecondPartError() != null
                    && account.getLastSubmitClientSecondPartError().isNonRetriable();
            notifyFailure(null,
                    serviceAccess.getMapperAccess().getTseErrorToServiceErrorMapper().map(account.getLastSubmitClientSecondPartError()),
                    account.getAccountUUID(),
                    isNonRetriable);
        }
    }

    /**
     * Notifies the account's submission listeners with an AddAccountResp on a main-looper Handler,
     * then stores the account.
     */
    private void handleSubmitState(final AccountState account) {
        if (null == account) {
            return;
        }
        // The response carries the account UUID, both CSR transaction UUIDs, the identity data,
        // the initiation type and the public view of every stored account, freshly loaded from
        // storage.
        account.notifyAndClearSubmitClientSecondPartListeners(new Handler(Looper.getMainLooper()), listenerAccess, new AddAccountResp(null,
                account.getAccountUUID(),
                account.getAuthCSRTransactionUUID(),
                account.getSignCSRTransactionUUID(),
                account.getIdentityDataFromRegistration(),
                serviceAccess.getMapperAccess().getAccountViewMapper().mapForUIToPublicAccountList(serviceAccess.getAccountStorageManager().loadAccountsFromStorage()),
                account.getInitiationType()), null);

        // The store runs after the notification, so a failure here cannot affect what the
        // listeners already received.
        try {
            serviceAccess.getAccountStorageManager().storeAccountToStorage(account);
        } catch (StorageException e) {
            // the listeners are already notified, a failed store is ignored
        }
    }

    /**
     * Deletes the account with the reason SUBMITCLIENT2NDPART_FAILED and a tag built from its
     * UUID. Both delete callbacks are empty, so the outcome is not passed on.
     */
    private void deleteFailedAccount(String accountUUID) {
        serviceAccess.getDeleteAccountManager().deleteAccount("ee.talrolor.smartid.TAG_ADD_ACCOUNT_FAILED_DELETE_ACCOUNT_" + accountUUID, accountUUID, "SUBMITCLIENT2NDPART_FAILED", null, true, new DeleteAccountListener() {
            @Override
            public void onDeleteAccountSuccess(final String taskUUID, final DeleteAccountResp result) {
            }

            @Override
            public void onDeleteAccountFailed(final String taskUUID, final SmartIdError cause) {
            }
        });
    }

    /**
     * Sends the failure to the account's submission listeners when a stored account exists, and
     * otherwise to the add listener for addAccountTaskUUID. With a null task UUID and no stored
     * account, nobody is notified.
     */
    private void notifyFailure(final String addAccountTaskUUID,
                               final SmartIdError cause,
                               final String accountUUID,
                               final boolean shouldClearAccount) {
        // An empty or null accountUUID skips the storage lookup and goes straight to the task
        // listener in the else branch.
        if (!TextUtils.isEmpty(accountUUID)) {
            synchronized (serviceAccess.getAccountStorageManager().getAccountStateUpdateLock()) {
                // Loaded under the lock, so the reset below cannot interleave with
                // applySubmitClientSecondPart on the same account.
                final AccountState account = serviceAccess.getAccountStorageManager().loadAccountFromStorage(accountUUID);
                if (null != account) {
                    // Passes a null response and the cause, so the listeners receive the failure.
                    account.notifyAndClearSubmitClientSecondPartListeners(new Handler(Looper.getMainLooper()), listenerAccess, null, cause);
                    // Never store just anything, just the reset failed submit client second states.
                    account.resetFailedSubmitClientSecondPartStates();
                    // Clearing the stored error together with the reset keeps a later state check
                    // from reporting this failure again.
                    account.setLastSubmitClientSecondPartError(null);
                    try {
                        serviceAccess.getAccountStorageManager().storeAccountToStorage(account);
                    } catch (StorageException e) {
                        // a failed store is ignored
                    }

                    // Deletion starts only after the reset state has been written; a failed store
                    // does not prevent it.
                    if (shouldClearAccount) {
                        deleteFailedAccount(accountUUID);
                    }
                    // When the account was found, its listeners replace the task listener, so the
                    // error is not reported twice.
                    return;
                }
                // No stored account for the UUID, for example when storing the device credentials
                // fails before the account state exists, so the error falls back to the add
                // listener.
                if (null != addAccountTaskUUID) {
                    serviceAccess.getCallbackManager().notifyErrorToUI(
                            addAccountTaskUUID,
                            listenerAccess.getListener(addAccountTaskUUID, true, AddAccountListener.class),
                            cause);
                }
            }
        } else if (null != addAccountTaskUUID) {
            serviceAccess.getCallbackManager().notifyErrorToUI(
                    addAccountTaskUUID,
                    listenerAccess.getListener(addAccountTaskUUID, true, AddAccountListener.class),
                    cause);
        }
    }

    /**
     * True for a non-null string of length one or more, as TextUtils.isEmpty covers both null and
     * empty.
     */
    private static boolean isNotEmpty(final String stringToCheck) { return !TextUtils.isEmpty(stringToCheck); }
    /**
     * TextUtils.equals accepts null, so a null registrationType yields false instead of throwing.
     */
    private static boolean isKeyToken(String registrationType) { return TextUtils.equals(registrationType, "KEYTOKEN"); }

    /**
     * Immutable holder for the two Tse instances and their key references, built once in
     * addAccount and shared by every later step and thread of the flow.
     */
    static class AddAccountContext {
        private final Tse authTseObj;
        private final Tse signTseObj;
        private final KeyReference authKeyRef;
        private final KeyReference signKeyRef;

        public AddAccountContext(
                Tse authTseObj,
                Tse signTseObj,
                KeyReference authKeyRef,
                KeyReference signKeyRef) {
            this.authTseObj = authTseObj;
            this.signTseObj = signTseObj;
            this.authKeyRef = authKeyRef;
            this.signKeyRef = signKeyRef;
        }
        public KeyReference authKey() {return authKeyRef;}
        /**
         * The reference value used in task tags, Tse calls and the stored account state.
         */
        public String authKeyReference() {return authKeyRef.getValue();}
        public Tse authTse() {return authTseObj;}

        public KeyReference signKey() {return signKeyRef;}
        public String signKeyReference() {return signKeyRef.getValue();}
        public Tse signTse() {return signTseObj;}
    }
}
