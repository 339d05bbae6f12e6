/*
 * Coordinates key-state operations for stored keys: signing a transaction, submitting the client's
 * second key part, re-keying and refreshing clone detection. Each entry point validates its input,
 * builds a KeyStateRequest and places it as a job on a single-thread queue kept per key UUID,
 * where a KeyStateRunnable does the actual work. Failures before queueing become TseError values
 * and reach the caller's listener through listenerAccess.notifyUI. The validating entry points
 * hold stateLock, and the queue map is guarded by queueLock, which is taken after stateLock
 * whenever both are held. Alarm-driven scans count their queued jobs in a
 * TseAlarmFinishedChainListener, or notify the alarm listener at once when nothing is queued.
 */
package ee.talrolor.tse.v11;

import android.os.Bundle;
import android.text.TextUtils;

import ee.talrolor.tse.v11.cryptolib.internal.dto.TseSignatureShare;
import ee.talrolor.tse.v11.cryptolib.internal.inter.CryptoOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.EncodingOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.RandomGenerationOpInternal;
import ee.talrolor.tse.v11.cryptolib.internal.inter.SigningOpInternal;
import ee.talrolor.tse.v11.inter.ExternalResourceAccess;
import ee.talrolor.tse.v11.inter.WallClock;
import ee.talrolor.tse.v11.inter.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.resp.CheckLocalPendingStateResp;
import ee.talrolor.tse.v11.inter.dto.resp.ConfirmTransactionResp;
import ee.talrolor.tse.v11.inter.dto.resp.ReKeyResp;
import ee.talrolor.tse.v11.inter.dto.resp.RefreshCloneDetectionResp;
import ee.talrolor.tse.v11.inter.dto.resp.SubmitClientSecondPartResp;
import ee.talrolor.tse.v11.inter.listener.CheckLocalPendingStateListener;
import ee.talrolor.tse.v11.inter.listener.ConfirmTransactionListener;
import ee.talrolor.tse.v11.inter.listener.ReKeyListener;
import ee.talrolor.tse.v11.inter.listener.SubmitClientSecondPartListener;
import ee.talrolor.tse.v11.inter.listener.TseListener;
import ee.talrolor.tse.v11.inter.log.LogAccess;
import ee.talrolor.tse.v11.internal.dto.AlarmParameters;
import ee.talrolor.tse.v11.internal.dto.EncryptKeyWrapper;
import ee.talrolor.tse.v11.internal.dto.KTKPublicKey;
import ee.talrolor.tse.v11.internal.dto.Key;
import ee.talrolor.tse.v11.internal.dto.KeyState;
import ee.talrolor.tse.v11.internal.dto.KeyStateMeta;
import ee.talrolor.tse.v11.internal.dto.KeyStateOperationType;
import ee.talrolor.tse.v11.internal.dto.KeyStateQueueJob;
import ee.talrolor.tse.v11.internal.dto.KeyStateRequest;
import ee.talrolor.tse.v11.internal.inter.KeyManagerAccess;
import ee.talrolor.tse.v11.internal.inter.KeyStateManagerAccess;
import ee.talrolor.tse.v11.internal.inter.ListenerAccess;
import ee.talrolor.tse.v11.internal.inter.RefreshCloneDetectionListener;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.listener.KeyStateQueueListener;
import ee.talrolor.tse.v11.internal.listener.TseAlarmFinishedChainListener;
import ee.talrolor.tse.v11.internal.log.Log;
import ee.talrolor.tse.v11.internal.manager.impl.error.TseErrorFactory;
import ee.talrolor.tse.v11.internal.manager.impl.keystate.KeyStateQueue;
import ee.talrolor.tse.v11.internal.manager.impl.keystate.KeyStateRunnable;
import ee.talrolor.tse.v11.internal.manager.impl.keystate.KeyStateRunnableFactory;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseTechnicalErrorClassId;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseTechnicalErrorComponentId;
import ee.talrolor.tse.v11.internal.network.TseApi;
import ee.talrolor.tse.v11.internal.util.Util;
import ee.talrolor.tse.v11.inter.error.TseErrorCodes;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Implements {@link ee.talrolor.tse.v11.internal.inter.KeyStateManagerAccess}
 */
class KeyStateManager implements KeyStateManagerAccess {

    /**
     * Shared instance built by getInstance. It is volatile so that the double-checked locking
     * there hands other threads a fully constructed object, not one whose fields are still being
     * set.
     */
    private static volatile KeyStateManager instance;

    /**
     * Source of keys, key states and key-state metadata. The same reference is also passed to
     * every queue and captured by the runnable factory.
     */
    private final KeyManagerAccess keyManager;
    /**
     * Builds the KeyStateRunnable that a queue executes for one job. It is created once in the
     * constructor and captures the shared collaborators, so the queues only supply per-job data.
     */
    private final KeyStateRunnableFactory runnableFactory;

    /**
     * Monitor held by every entry point that validates and queues work, and by the two helpers
     * they call. Java monitors are reentrant, so addCloneDetectionCandidate and
     * buildCheckLocalPendingStateResp can take it again on a thread that already holds it.
     */
    private final Object stateLock = new Object();

    private final WallClock clock;
    private final LogAccess log;
    /**
     * Maps a key UUID to its KeyStateQueue. It is read and written only inside getOrCreateQueue
     * under queueLock, so two threads cannot create two queues for the same key.
     */
    private final Map queues = new HashMap<String, KeyStateQueue>();
    /**
     * Guards the queue map. In this class it is always taken after stateLock when both are held,
     * never before; keeping that order keeps the two locks from deadlocking.
     */
    private final Object queueLock = new Object();
    private final ResourceAccess resourceAccess;
    /**
     * Used to schedule a later retry alarm for a key state, either after a storage failure or when
     * a key is only temporarily locked.
     */
    private final TseImpl.TSEAlarmAccess alarmAccess;
    private final SigningOpInternal signingOp;
    private final EncodingOpInternal encodingOp;
    private final RandomGenerationOpInternal randomGenerationOp;
    private final ExternalResourceAccess externalResourceAccess;
    private final ListenerAccess listenerAccess;

    private final TseErrorFactory errorFactory;
    /**
     * Optional outside observer for queue job events. It is not final so that setListener can
     * replace it. The per-queue adapters read this field on every event, so a listener set later
     * still hears from queues created earlier.
     */
    private KeyStateQueueListener queueListener;

    /**
     * Stores the collaborators and builds the error factory and the runnable factory. The API
     * service is not kept as a field; it is reachable only through the runnable factory lambda.
     */
    private KeyStateManager(ResourceAccess resourceAccess, TseApi.TSEAPIService tseapiService,
                            ListenerAccess listenerAccess, KeyManagerAccess keyManager,
                            TseImpl.TSEAlarmAccess alarmAccess,
                            SigningOpInternal signingOp, EncodingOpInternal encodingOp,
                            RandomGenerationOpInternal randomGenerationOp,
                            ExternalResourceAccess externalResourceAccess,
                            WallClock clock) {
        this.log = Log.getInstance(this);
        this.resourceAccess = resourceAccess;
        this.listenerAccess = listenerAccess;
        this.keyManager = keyManager;
        this.alarmAccess = alarmAccess;
        this.signingOp = signingOp;
        this.encodingOp = encodingOp;
        this.randomGenerationOp = randomGenerationOp;
        this.externalResourceAccess = externalResourceAccess;
        this.clock = clock;
        // Every error built by this factory carries the TSE component id and the key-state-manager
        // class id, so errors raised here can be told apart from those of other components.
        errorFactory = new TseErrorFactory(resourceAccess,
                TseTechnicalErrorComponentId.TSE,
                TseTechnicalErrorClassId.KEY_STATE_MANAGER);
        // Each call creates a fresh runnable for one job, pairing that job's state, tag, optional
        // data and listener with the shared network, storage, listener, alarm and clock services
        // captured here.
        runnableFactory =
                (state, tag, optionalData, listener) -> new KeyStateRunnable(state,
                        tag, resourceAccess, externalResourceAccess,
                        tseapiService, listener, listenerAccess,
                        keyManager, alarmAccess, clock, optionalData);
    }

    /**
     * Builds an independent instance without touching the shared field, so each test starts with
     * its own empty queue map and its own locks.
     */
    public static KeyStateManager createNewInstanceForUnitTest(ResourceAccess resourceAccess,
                                                               TseApi.TSEAPIService tseapiService,
                                                               ListenerAccess listenerAccess,
                                                               KeyManagerAccess keyManager,
                                                               TseImpl.TSEAlarmAccess alarmAccess,
                                                               SigningOpInternal signingOp,
                                                               EncodingOpInternal encodingOp,
                                                               RandomGenerationOpInternal randomGenerationOp,
                                                               CryptoOpInternal cryptoOp,
                                                               ExternalResourceAccess externalResourceAccess,
                                                               WallClock clock) {
        return new KeyStateManager(resourceAccess, tseapiService, listenerAccess, keyManager, alarmAccess,
                signingOp, encodingOp, randomGenerationOp, externalResourceAccess, clock);
    }

    /**
     * Returns the shared instance and builds it on the first call only. Once the instance exists,
     * the arguments of any later call are ignored.
     */
    public static KeyStateManager getInstance(ResourceAccess resourceAccess,
                                              TseApi.TSEAPIService tseapiService, ListenerAccess listenerAccess,
                                              KeyManagerAccess keyManager,
                                              TseImpl.TSEAlarmAccess alarmAccess,
                                              SigningOpInternal signingOp,
                                              EncodingOpInternal encodingOp,
                                              RandomGenerationOpInternal randomGenerationOp,
                                              ExternalResourceAccess externalResourceAccess, WallClock clock) {
        // The first check runs without the lock, so calls made after creation never synchronize.
        if (instance == null) {
            synchronized (KeyStateManager.class) {
                // Second check inside the lock: two threads that both passed the first check would
                // otherwise each build an instance, and one would be overwritten.
                if (instance == null) {
                    instance = new KeyStateManager(resourceAccess, tseapiService, listenerAccess, keyManager, alarmAccess,
                            signingOp, encodingOp, randomGenerationOp, externalResourceAccess, clock);
                }
            }
        }
        return instance;
    }

    /**
     * Call to process a KeyState of the given {@code keyStateId}, if the key state is invalid,
     * this call will be ignored.
     */
    @Override
    public void checkKeyState(final String keyStateId, final Bundle optionalData, final AlarmParameters alarmParams) {
        // Holding stateLock keeps the state read and the queueing from interleaving with other
        // entry points that change or queue the same key state.
        synchronized (stateLock) {
            KeyState keyState = keyManager.getKeyStateById(keyStateId);
            // A missing or no longer active state queues nothing, but the alarm listener is still
            // notified so the alarm handling is reported finished.
            if (keyState == null || !keyState.isInActiveState()) {
                log.d("checkKeyState valid keyState not found for " + keyState);
                resourceAccess.getTSEAlarmHandlerManager().notifyAlarmListenerInUiThread(alarmParams);
                return;
            }

            log.d("checkKeyState called for " + keyState);
            try {
                // A chain count of one means the alarm work ends when the single queued job's
                // system listener reports either success or failure.
                final TseAlarmFinishedChainListener internalListener
                        = new TseAlarmFinishedChainListener(resourceAccess, 1, alarmParams);
                // The tag is derived from the state's active operation and its key id, and
                // retryFrom rebuilds the request from the stored state, so the job resumes the
                // pending operation.
                queue(createListenerTagForState(keyState),
                        KeyStateRequest.retryFrom(keyState), optionalData,
                        createListenerForState(keyState, internalListener));
            } catch (final StorageException e) {
                // When storage fails while queueing, a new solve alarm is set for this key state
                // with its metadata, so the attempt is repeated later.
                log.e("checkKeyState ", e);
                KeyStateMeta keyStateMeta = keyManager.getKeyStateMetaByKeyStateId(keyStateId);
                alarmAccess.setKeyStateSolveAlarm(keyState, keyStateMeta);
            }
        }
    }

    /**
     * Scans every key id returned by external resource access and queues a retry for each key
     * whose state is active, whose queue is idle and whose key is not locked. Alarm completion is
     * reported once every queued job has called back, or at once when nothing gets queued or the
     * scan throws.
     */
    @Override
    public void checkKeyStates(Bundle optionalData, AlarmParameters alarmParams) {
        synchronized (stateLock) {
            try {
                // The fixed argument is passed as given. The returned list may be null or empty,
                // and both cases are handled below.
                List<String> deviceIds = externalResourceAccess.getKeyIds(110500L);

                // With no key ids there is nothing to solve, so the alarm listener is notified
                // right away and the method returns without building a chain listener.
                if (deviceIds == null || deviceIds.size() == 0) {
                    log.d("checkKeyStates - no need, no keyIds found ..");
                    resourceAccess.getTSEAlarmHandlerManager()
                            .notifyAlarmListenerInUiThread(alarmParams);
                    return;
                }
                log.d("checkKeyStates - starting ..");

                boolean attemptSolve = false;
                List<KeyState> eligibleKeyStates = new ArrayList<>();
                for (String keyId : deviceIds) {
                    Key key = keyManager.getKey(keyId);
                    // A key id without a stored key has no state worth solving, so it is skipped
                    // without any alarm notification.
                    if (key == null) {
                        continue;
                    }

                    KeyState keyState = keyManager.getKeyStateByKeyId(keyId);
                    String keyStateId = resourceAccess.getKeyStateIdByKeyId(keyId);
                    KeyStateMeta keyStateMeta = keyManager.getKeyStateMetaByKeyStateId(keyStateId);
                    // Only states that are still in an active operation are candidates; a missing
                    // or idle state is skipped.
                    if (keyState == null || !keyState.isInActiveState()) {
                        continue;
                    }

                    // A queue that is running or holding a job for this key already handles it, so
                    // it is not queued twice. The alarm listener is notified for this key and the
                    // scan moves on.
                    if (!isKeyStateQueueIdle(keyState)) {
                        log.d("checkKeyStates - key " + keyId + " is in active state, already in progress," +
                                " we will do nothing ..");
                        resourceAccess.getTSEAlarmHandlerManager()
                                .notifyAlarmListenerInUiThread(alarmParams);
                        continue;
                    }

                    // A locked key is never queued now. For a temporary lock with a known
                    // remaining time, a new alarm fires 5000 ms after the lock ends: 30000 ms
                    // remaining gives an alarm in 35000 ms. A permanent lock, or a remaining time
                    // of -1, sets no alarm.
                    if (keyStateMeta != null && keyStateMeta.isKeyLocked(clock)) {
                        if (!keyStateMeta.isKeyLockedPermanently()
                                && keyStateMeta.getKeyLockRemainingDuration(clock) != -1L) {
                            log.d("checkKeyStates - key " + keyId + " is in active state, but temp locked," +
                                    " setting a new alarm ..");
                            alarmAccess.setKeyStateSolveAlarm(keyState.getId(),
                                    keyStateMeta.getKeyLockRemainingDuration(clock) + 5000L);
                        } else {
                            log.d("checkKeyStates - key " + keyId + " is in active state, but perma locked," +
                                    " skipping ..");
                        }
                        continue;
                    }

                    // Got to this point - it's a try
                    log.d("checkKeyStates - key " + keyId + " is solvable and added to the list to be solved ..");
                    // States are collected first so that the chain listener can be given its final
                    // count before any job is queued and can call back.
                    eligibleKeyStates.add(keyState);
                    attemptSolve = true;
                }

                if (attemptSolve) {
                    log.d("checkKeyStates- resolving KeyStates ..");
                    // The alarm work is finished once every queued state has reported back
                    TseAlarmFinishedChainListener internalListener
                            = new TseAlarmFinishedChainListener(resourceAccess, eligibleKeyStates.size(),
                            alarmParams);

                    // Solve the ones, that we have valid keys for
                    for (KeyState keyState : eligibleKeyStates) {
                        // Every job shares one chain listener through its own system listener, so
                        // with three eligible states the alarm is reported finished only after the
                        // third job calls back.
                        queue(createListenerTagForState(keyState),
                                KeyStateRequest.retryFrom(keyState),
                                optionalData, createListenerForState(keyState, internalListener));
                        log.d("checkKeyStates - key type " + keyState.getKeyType()
                                + " for accountUUID " + keyState.getAccountUUID()
                                + " with state type " + keyState.getType()
                                + ", attempting to solve .."
                        );
                    }
                } else {
                    log.d("checkKeyStates - no need resolve any KeyStates ..");
                    // No key qualified, so no chain listener exists; the alarm listener is
                    // notified directly so the alarm handling still completes.
                    resourceAccess.getTSEAlarmHandlerManager()
                            .notifyAlarmListenerInUiThread(alarmParams);
                }

            } catch (Exception e) {
                // Any exception during the scan is logged and the alarm listener is still
                // notified, so alarm processing is not left waiting on jobs that were never
                // queued.
                log.e("checkKeyStates", e);
                resourceAccess.getTSEAlarmHandlerManager()
                        .notifyAlarmListenerInUiThread(alarmParams);
            }
        }
    }

    /**
     * Registers the listener under the tag, then on a new thread reads the key's local state under
     * stateLock and delivers a CheckLocalPendingStateResp on the UI thread, or an error built from
     * whatever was thrown.
     */
    public void checkLocalPendingState(String tag, String keyId, CheckLocalPendingStateListener l) {
        // The listener is registered before the thread starts, so the UI callback below can fetch
        // it by tag whenever the response is ready.
        listenerAccess.setListener(tag, l);
        new Thread(() -> {
            synchronized (stateLock) {
                try {
                    CheckLocalPendingStateResp resp = buildCheckLocalPendingStateResp(tag, keyId);

                    listenerAccess.notifyUI(() -> {
                        // The listener is looked up by tag at delivery time; when none is
                        // registered under this tag, the response is dropped.
                        CheckLocalPendingStateListener checkLocalPendingStateListener = listenerAccess.getListener(tag,
                                true, CheckLocalPendingStateListener.class);
                        if (checkLocalPendingStateListener != null) {
                            checkLocalPendingStateListener.onCheckLocalPendingStateSuccess(tag, resp);
                        }
                    });
                } catch (Throwable e) {
                    // Throwable is caught, so even errors from the state read are turned into a
                    // listener error instead of ending the thread silently.
                    log.e("checkLocalPendingState", e);
                    listenerAccess.notifyUI(() -> {
                        TseListener listener = listenerAccess.getListener(tag, true,
                                CheckLocalPendingStateListener.class);

                        // When the factory yields no error or no listener is found, nothing is
                        // reported. An error is only delivered when the tag is not empty.
                        TseError error = errorFactory.from(e);
                        if (listener != null && error != null) {
                            listenerAccess.notifyUI(() -> {
                                if (tag != null && !TextUtils.isEmpty(tag))
                                    listenerAccess.notifyError(tag, listener, error);
                            });
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Runs on the caller's thread and may wait while another entry point holds stateLock. It
     * checks the signature scheme, finds the key and a KTK for its SZ, computes the local
     * signature share, draws a retransmit nonce and queues a sign request. Each failure before
     * queueing is reported to l on the UI thread and returns without queueing anything.
     */
    public void confirmTransaction(String tag, String keyId,
                                   String keyType, String accountUUID, String transactionUUID,
                                   String transactionSignatureScheme, String sigHashType, String maskGenAlgorithm,
                                   String dataToSignEncoded,
                                   Bundle optionalData, ConfirmTransactionListener l) {
        log.d("confirmTransaction");
        synchronized (stateLock) {
            log.d("confirmTransaction - keyType: " + keyType
                    + ", transactionSignatureScheme: " + transactionSignatureScheme);

            // Only the two named RSA signature schemes are supported. Any other value, null
            // included, fails with the unsupported-scheme error, whose message names the rejected
            // scheme.
            if (!"RSASSA-PKCS1-v1_5".equals(transactionSignatureScheme)
                    && !"RSASSA-PSS".equals(transactionSignatureScheme)) {
                listenerAccess.notifyUI(
                        () -> {
                            // Held as a TseListener so that the generic notifyError call can be
                            // given the caller's listener.
                            TseListener internalListener = l;

                            if (l != null) {
                                TseError error = errorFactory.from(1060L, resourceAccess.getApplicationContext()
                                        .getString(R.string.err_unsupported_signature_scheme,
                                                transactionSignatureScheme));

                                if (l != null && error != null) {
                                    listenerAccess.notifyUI(() -> {
                                        if (tag != null && !TextUtils.isEmpty(tag))
                                            listenerAccess.notifyError(tag, internalListener, error);
                                    });
                                }
                            }
                        }
                );
                return;
            }

            // Check if the configured signature scheme is allowed
            List<String> allowedSignatureSchemes = resourceAccess.getPropertiesManager().getPropSignatureSchemeAllowlist();
            // A supported scheme must also appear in the configured allowlist. A null allowlist
            // rejects every scheme; for example, RSASSA-PSS fails here when the list holds only
            // the PKCS1 v1.5 scheme.
            if (allowedSignatureSchemes == null ||
                    !allowedSignatureSchemes.contains(transactionSignatureScheme)) {
                listenerAccess.notifyUI(
                        () -> {
                            TseListener internalListener = l;

                            if (l != null) {
                                TseError error = errorFactory.from(1061L, resourceAccess.getApplicationContext()
                                        .getString(R.string.err_not_allowed_signature_scheme,
                                                transactionSignatureScheme));

                                if (l != null && error != null) {
                                    listenerAccess.notifyUI(() -> {
                                        if (tag != null && !TextUtils.isEmpty(tag))
                                            listenerAccess.notifyError(tag, internalListener, error);
                                    });
                                }
                            }
                        }
                );
                return;
            }

            // A missing key is reported through onConfirmTransactionFailed directly rather than
            // through notifyError, so the tag is passed on even when it is empty.
            Key key = keyManager.getKey(keyId);
            if (key == null) {
                listenerAccess.notifyUI(
                        () -> {
                            if (l != null) {
                                l.onConfirmTransactionFailed(tag,
                                        errorFactory.from(TseErrorCodes.ERROR_CODE_NO_SUCH_KEY, resourceAccess.getApplicationContext()
                                                .getString(R.string.err_no_such_key_found))
                                );
                            }
                        }
                );
                return;
            }

            // Find the preferred KTK for the key's SZ
            KTKPublicKey ktkPublicKey =
                    resourceAccess.getPreferredSZKTKPublicKey(key.getSZId());
            // Without a preferred KTK for the key's SZ the transaction cannot go on. The KTK found
            // is only logged here; it is not placed in the request.
            if (ktkPublicKey == null) {
                listenerAccess.notifyUI(
                        () -> {
                            if (l != null) {
                                l.onConfirmTransactionFailed(tag,
                                        errorFactory.from(TseErrorCodes.ERROR_CODE_NO_SUCH_KTK, resourceAccess.getApplicationContext()
                                                .getString(R.string.err_no_such_ktk_found))
                                );
                            }
                        }
                );
                return;
            }
            log.d("confirmTransaction: Using KTK " + ktkPublicKey.getKeyId()
                    + " for SZ " + key.getSZId()
            );

            TseSignatureShare sigShare;
            try {
                // Computes this device's signature share from the key's d1 prime, n1 and composite
                // modulus bit length, using the requested scheme, hash type and mask generation
                // algorithm. Its base64 signature and salt go into the request.
                sigShare = signingOp.sign(key.getD1Prime(), key.getN1(),
                        key.getCompositeModulusBits(),
                        dataToSignEncoded, transactionSignatureScheme, sigHashType, maskGenAlgorithm);
            } catch (CryptoRuntimeException e) {
                log.e("confirmTransaction", e);
                listenerAccess.notifyUI(
                        () -> {
                            if (l != null) {
                                // A crypto error carrying this code is reported as a hash-type
                                // mismatch; every other crypto error becomes a signing failure
                                // with the generic message. The cause is attached in both cases.
                                if (e.getErrorCode() == 103) {
                                    String errorMessage = resourceAccess.getApplicationContext()
                                            .getString(R.string.err_invalid_signature_hash_type);
                                    l.onConfirmTransactionFailed(tag,
                                            errorFactory.from(TseErrorCodes.ERROR_CODE_HASH_TYPE_MISMATCH, errorMessage, e)
                                    );
                                } else {
                                    String errorMessage = resourceAccess.getApplicationContext()
                                            .getString(R.string.err_unknown);
                                    l.onConfirmTransactionFailed(tag,
                                            errorFactory.from(TseErrorCodes.ERROR_CODE_SIGNING_FAILURE, errorMessage, e)
                                    );
                                }
                            }
                        }
                );
                return;
            } catch (Exception e) {
                // Any other exception from signing is also reported as a signing failure, using
                // the signing-failure message.
                log.e("confirmTransaction", e);
                listenerAccess.notifyUI(
                        () -> {
                            if (l != null) {
                                String errorMessage = resourceAccess.getApplicationContext()
                                        .getString(R.string.err_signing_failure);
                                l.onConfirmTransactionFailed(tag,
                                        errorFactory.from(TseErrorCodes.ERROR_CODE_SIGNING_FAILURE, errorMessage, e)
                                );
                            }
                        }
                );
                return;
            }

            String retransmitNonceEncoded;
            try {
                // The random nonce is parsed as a decimal BigInteger and re-encoded in base64. A
                // nonce string that is not decimal throws NumberFormatException, which is caught
                // below and reported as a signing failure.
                retransmitNonceEncoded = encodingOp.encodeDecimalToBase64(new BigInteger(
                        randomGenerationOp.generateRandomNonce()));
            } catch (Exception e) {
                listenerAccess.notifyUI(
                        () -> {
                            if (l != null) {
                                String errorMessage = resourceAccess.getApplicationContext()
                                        .getString(R.string.err_text_failed_to_generate_the_retransmit_nonce);
                                l.onConfirmTransactionFailed(tag,
                                        errorFactory.from(TseErrorCodes.ERROR_CODE_SIGNING_FAILURE, errorMessage, e)
                                );
                            }
                        }
                );
                return;
            }

            // The stored key-state id for this key goes into the request, so the runnable works on
            // that key's existing state record.
            String stateId = resourceAccess.getKeyStateIdByKeyId(keyId);
            String keyUUID = key.getKeyUUID();
            String signatureShareEncoded = sigShare.getSignatureInBase64();
            String signatureSaltEncoded = sigShare.getSignatureSaltInBase64();
            // The request bundles the ids, the caller's transaction UUID, the nonce, the share and
            // its salt, and the scheme parameters, so the runnable can finish the transaction
            // without reading the caller's arguments again.
            KeyStateRequest keyStateRequest =
                    KeyStateRequest.forSign(stateId, keyId, keyUUID, accountUUID, keyType,
                        retransmitNonceEncoded, transactionUUID, signatureShareEncoded, signatureSaltEncoded,
                        transactionSignatureScheme, sigHashType, maskGenAlgorithm);

            try {
                // The job is queued under the caller's tag with l; the runnable reports the final
                // result to that listener later. Only a storage failure here is reported at once.
                queue(tag, keyStateRequest, optionalData, l);
            } catch (StorageException e) {
                log.e("confirmTransaction", e);
                listenerAccess.notifyUI(
                        () -> {
                            if (l != null) {
                                l.onConfirmTransactionFailed(tag, errorFactory.from(e));
                            }
                        }
                );
            }
        }
    }

    /**
     * A state with an empty id counts as busy and returns false. Otherwise the queue for the key
     * UUID is fetched or created, so the first check for a key creates an empty queue, which
     * reports idle.
     */
    public boolean isKeyStateQueueIdle(KeyState keyState) {
        if (TextUtils.isEmpty(keyState.getId())) {
            return false;
        }
        synchronized (queueLock) {
            KeyStateQueue queue = getOrCreateQueue(keyState.getKeyUUID());
            return queue.isIdleAndEmpty();
        }
    }

    /**
     * Queues the {@code state} on the queue of its key.
     *
     * @param tag      tag of the listener for the queued job.
     * @param l        listener for the queued job.
     * @throws StorageException thrown while queueing the state failed.
     */
    public void queue(String tag, KeyStateRequest state, Bundle optionalData,
                      final TseListener l) throws StorageException {

        // A null request is logged and dropped without an exception, and no listener is called.
        if (state == null) {
            log.e("queue: failed, state should not be null!");
            return;
        }

        synchronized (queueLock) {
            // Jobs for one key UUID run one after another on that queue's single executor thread,
            // while jobs for different keys run independently.
            KeyStateQueue queue = getOrCreateQueue(state.getKeyUUID());
            KeyStateQueueJob job = new KeyStateQueueJob(state, tag, optionalData, l);
            queue.queue(job);

            // The logged size includes the job just added.
            log.d("queue: Queued (" + queue.size() + ") " + job);
        }
    }

    /**
     * On a new thread, checks the account UUID, the re-key process UUID and the key with its
     * composite modulus, draws a nonce and queues a re-key request. Every error reported before
     * queueing is marked non-retriable.
     */
    public void reKey(final String tag, String keyId,
                      String keyType, String accountUUID, String reKeyProcessUUID,
                      final Bundle optionalData, final ReKeyListener l) {
        log.d("reKey - accountUUID: "
                + accountUUID
                + ", reKeyProcessUUID: "
                + reKeyProcessUUID);
        new Thread(() -> {
            synchronized (stateLock) {

                // An empty or null account UUID fails as invalid parameters before the key is even
                // read.
                if (TextUtils.isEmpty(accountUUID)) {
                    listenerAccess.notifyUI(
                            () -> {
                                TseListener internalListener = l;
                                if (l != null) {
                                    TseError error = errorFactory.from(TseErrorCodes.ERROR_CODE_INVALID_PARAMETERS, resourceAccess.getApplicationContext()
                                            .getString(R.string.err_account_uuid_cant_be_null))
                                            .asNonRetriable(true);

                                    if (l != null && error != null) {
                                        listenerAccess.notifyUI(() -> {
                                            if (tag != null && !TextUtils.isEmpty(tag))
                                                listenerAccess.notifyError(tag, internalListener, error);
                                        });
                                    }
                                }
                            }
                    );
                    return;
                }

                // The re-key process UUID is required too; it travels in the request and is
                // reported back by buildCheckLocalPendingStateResp while the re-key is pending.
                if (TextUtils.isEmpty(reKeyProcessUUID)) {
                    listenerAccess.notifyUI(
                            () -> {
                                TseListener internalListener = l;
                                if (l != null) {
                                    TseError error = errorFactory.from(TseErrorCodes.ERROR_CODE_INVALID_PARAMETERS, resourceAccess.getApplicationContext()
                                            .getString(R.string.err_re_key_process_uuid_cant_be_null))
                                            .asNonRetriable(true);

                                    if (l != null && error != null) {
                                        listenerAccess.notifyUI(() -> {
                                            if (tag != null && !TextUtils.isEmpty(tag))
                                                listenerAccess.notifyError(tag, internalListener, error);
                                        });
                                    }
                                }
                            }
                    );
                    return;
                }

                // A missing key is reported as no such key, marked non-retriable so the caller
                // does not repeat the same request.
                Key key = keyManager.getKey(keyId);
                if (key == null) {
                    listenerAccess.notifyUI(() -> {
                        TseListener internalListener = l;
                        if (l != null) {
                            TseError error = errorFactory.from(TseErrorCodes.ERROR_CODE_NO_SUCH_KEY, resourceAccess.getApplicationContext()
                                    .getString(R.string.err_no_such_key_found)).asNonRetriable(true);

                            if (l != null && error != null) {
                                listenerAccess.notifyUI(() -> {
                                    if (tag != null && !TextUtils.isEmpty(tag))
                                        listenerAccess.notifyError(tag, internalListener, error);
                                });
                            }
                        }
                    }
                    );
                    return;
                }
                // Re-keying needs both a non-empty composite modulus and a positive bit count; a
                // key with 0 bits is rejected even when the modulus string is present.
                if (TextUtils.isEmpty(key.getCompositeModulus()) || key.getCompositeModulusBits() <= 0) {
                    listenerAccess.notifyUI(
                            () -> {
                                TseListener internalListener = l;
                                if (l != null) {
                                    TseError error = errorFactory.from(1047L, resourceAccess.getApplicationContext()
                                            .getString(R.string.err_composite_modulus_value_missing))
                                            .asNonRetriable(true);

                                    if (l != null && error != null) {
                                        listenerAccess.notifyUI(() -> {
                                            if (tag != null && !TextUtils.isEmpty(tag))
                                                listenerAccess.notifyError(tag, internalListener, error);
                                        });
                                    }
                                }
                            }
                    );
                    return;
                }

                final String nonce;
                try {
                    // The nonce is built the same way as in confirmTransaction: a decimal random
                    // value re-encoded as base64. Here any Throwable is caught and reported as
                    // non-retriable.
                    nonce = encodingOp.encodeDecimalToBase64(new BigInteger(randomGenerationOp
                            .generateRandomNonce()));
                } catch (final Throwable e) {
                    listenerAccess.notifyUI(
                            () -> {
                                TseListener internalListener = l;
                                if (l != null) {
                                    TseError error = errorFactory.from(e).asNonRetriable(true);

                                    if (l != null && error != null) {
                                        listenerAccess.notifyUI(() -> {
                                            if (tag != null && !TextUtils.isEmpty(tag))
                                                listenerAccess.notifyError(tag, internalListener, error);
                                        });
                                    }
                                }
                            }
                    );
                    return;
                }

                // The stored key-state id for this key goes into the request, linking the re-key
                // job to that key's state record.
                String keyStateId = resourceAccess.getKeyStateIdByKeyId(keyId);

                final KeyStateRequest keyStateRequest = KeyStateRequest
                        .forReKey(keyStateId, keyId, key.getKeyUUID(), accountUUID, keyType,
                                nonce, reKeyProcessUUID);
                try {
                    // Queued under the caller's tag with l, so the runnable reports the re-key
                    // result to that listener. Only a storage failure is reported at once.
                    queue(tag, keyStateRequest, optionalData, l);
                } catch (final StorageException e) {
                    log.e("reKey", e);
                    listenerAccess.notifyUI(
                            () -> {
                                TseListener internalListener = l;
                                if (l != null) {
                                    TseError error = errorFactory.from(e).asNonRetriable(true);

                                    if (l != null && error != null) {
                                        listenerAccess.notifyUI(() -> {
                                            if (tag != null && !TextUtils.isEmpty(tag))
                                                listenerAccess.notifyError(tag, internalListener, error);
                                        });
                                    }
                                }
                            }
                    );
                }
            }
        }).start();
    }

    /**
     * On a new thread, finds the stored state for the key and, when it is an active sign,
     * submit-second-part or re-key operation, queues it again with a trigger extra marked
     * external. Otherwise the caller gets a not-found error.
     */
    public void retryLocalPendingState(String tag, String keyId, TseListener l) {
        log.d("retryLocalPendingState - tag: " + tag
                + ", listener: " + l);
        new Thread(() -> {
            synchronized (stateLock) {
                try {
                    final KeyState keyState;
                    // An empty key id gives a null state, which ends in the not-found error below.
                    if (!TextUtils.isEmpty(keyId)) {
                        keyState = keyManager.getKeyStateByKeyId(keyId);
                    } else {
                        keyState = null;
                    }

                    // Only these three active operations can be retried here; an active clone
                    // detection, like an idle state, gets the not-found error.
                    if (keyState != null && (keyState.isActiveSign() || keyState.isActiveSubmitClientSecondPart()
                            || keyState.isActiveReKey())) {
                        if (l != null) {
                            // A supplied listener must match the active operation, since each
                            // clause holds when its operation is not active. For example, an
                            // active re-key with a ConfirmTransactionListener fails with the
                            // invalid-listener-type error.
                            if ((!keyState.isActiveSign() || l instanceof ConfirmTransactionListener)
                                    && (!keyState.isActiveSubmitClientSecondPart() || l instanceof SubmitClientSecondPartListener)
                                    && (!keyState.isActiveReKey() || l instanceof ReKeyListener)) {
                                log.d("retryLocalPendingState: retrying " + keyId);
                                queue(tag, KeyStateRequest.retryFrom(keyState),
                                        Util.addXSplitKeyTriggerExtra(new Bundle(),
                                                "external"), l);
                            } else {
                                listenerAccess.notifyUI(() -> {
                                    TseError error = errorFactory.from(TseErrorCodes.ERROR_CODE_INVALID_LISTENER_TYPE,
                                            resourceAccess.getApplicationContext().getString(
                                                    R.string.err_invalid_type_of_listener_supplied));

                                    if (l != null && error != null) {
                                        listenerAccess.notifyUI(() -> {
                                            if (tag != null && !TextUtils.isEmpty(tag))
                                                listenerAccess.notifyError(tag, l, error);
                                        });
                                    }
                                });
                            }
                        } else {
                            // Without a listener the type check is skipped and the state is queued
                            // anyway; no listener is registered for the result.
                            log.d("retryLocalPendingState: retrying " + keyId);
                            queue(tag, KeyStateRequest.retryFrom(keyState),
                                    Util.addXSplitKeyTriggerExtra(new Bundle(),
                                            "external"), l);
                        }
                    } else {
                        log.d("retryLocalPendingState: didn't find an active " +
                                "state to retry for keyId " + keyId);
                        listenerAccess.notifyUI(() -> {
                            TseError error = errorFactory.from(TseErrorCodes.ERROR_CODE_LOCAL_PENDING_STATE_NOT_FOUND,
                                    resourceAccess.getApplicationContext()
                                            .getString(R.string.err_local_pending_state_not_found));

                            if (l != null && error != null) {
                                listenerAccess.notifyUI(() -> {
                                    if (tag != null && !TextUtils.isEmpty(tag))
                                        listenerAccess.notifyError(tag, l, error);
                                });
                            }
                        });
                    }
                } catch (final Throwable e) {
                    // Catches everything, including a StorageException from queueing, and reports
                    // it to l when the factory yields an error and the tag is not empty.
                    log.e("retryLocalPendingState", e);
                    listenerAccess.notifyUI(() -> {
                        TseError error = errorFactory.from(e);

                        if (l != null && error != null) {
                            listenerAccess.notifyUI(() -> {
                                if (tag != null && !TextUtils.isEmpty(tag))
                                    listenerAccess.notifyError(tag, l, error);
                            });
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Sets a listener that is notified about the queue job events.
     */
    public void setListener(KeyStateQueueListener listener) {
        // Replaces the queue-event observer; null stops forwarding. The queue adapters read this
        // field on every event, so the change reaches existing queues too.
        this.queueListener = listener;
    }

    /**
     * On a new thread, loads the key and the stored encrypted key wrapper for the submit key id,
     * draws a nonce, queues a request carrying the wrapper's encoded d1 double prime and n1, then
     * deletes the wrapper. Errors before queueing are non-retriable.
     */
    public void submitClientSecondPart(final String tag, String keyId, String submitClientSecondPartKeyId,
                                       String keyType, String accountUUID,
                                       final Bundle optionalData,
                                       final SubmitClientSecondPartListener l) {
        new Thread(() -> {
            synchronized (stateLock) {
                log.d("submitClientSecondPart"
                        + " - keyType: " + keyType
                );

                Key key = keyManager.getKey(keyId);
                if (key == null) {
                    listenerAccess.notifyUI(
                            () -> {
                                TseListener internalListener = l;
                                if (l != null) {
                                    TseError error = errorFactory.from(TseErrorCodes.ERROR_CODE_NO_SUCH_KEY, resourceAccess.getApplicationContext()
                                            .getString(R.string.err_no_such_key_found)).asNonRetriable(true);

                                    if (l != null && error != null) {
                                        listenerAccess.notifyUI(() -> {
                                            if (tag != null && !TextUtils.isEmpty(tag))
                                                listenerAccess.notifyError(tag, internalListener, error);
                                        });
                                    }
                                }
                            }
                    );
                    return;
                }

                // The wrapper id is derived from the submit key id. A missing wrapper is reported
                // with the same no-such-key error as a missing key.
                EncryptKeyWrapper encryptKeyWrapper =
                        keyManager.loadEncryptedKey(EncryptKeyWrapper.getId(submitClientSecondPartKeyId));
                if (encryptKeyWrapper == null) {
                    listenerAccess.notifyUI(
                            () -> {
                                TseListener internalListener = l;
                                if (l != null) {
                                    TseError error = errorFactory.from(TseErrorCodes.ERROR_CODE_NO_SUCH_KEY, resourceAccess.getApplicationContext()
                                            .getString(R.string.err_no_such_key_found)).asNonRetriable(true);

                                    if (l != null && error != null) {
                                        listenerAccess.notifyUI(() -> {
                                            if (tag != null && !TextUtils.isEmpty(tag))
                                                listenerAccess.notifyError(tag, internalListener, error);
                                        });
                                    }
                                }
                            }
                    );
                    return;
                }

                // The nonce is built as in the other operations: a decimal random value re-encoded
                // as base64, with any Throwable reported as non-retriable.
                final String nonce;
                try {
                    nonce = encodingOp.encodeDecimalToBase64(new BigInteger(randomGenerationOp.generateRandomNonce()));
                } catch (final Throwable e) {
                    listenerAccess.notifyUI(
                            () -> {
                                TseListener internalListener = l;
                                if (l != null) {
                                    TseError error = errorFactory.from(e).asNonRetriable(true);

                                    if (l != null && error != null) {
                                        listenerAccess.notifyUI(() -> {
                                            if (tag != null && !TextUtils.isEmpty(tag))
                                                listenerAccess.notifyError(tag, internalListener, error);
                                        });
                                    }
                                }
                            }
                    );
                    return;
                }

                // The stored key-state id for this key goes into the request, so the job updates
                // that key's state record.
                String keyStateId = resourceAccess.getKeyStateIdByKeyId(keyId);

                final KeyStateRequest keyStateRequest
                        = KeyStateRequest.forSubmitClientSecondPart(keyStateId, keyId, key.getKeyUUID(), accountUUID, keyType,
                        nonce, encryptKeyWrapper.getD1PrimePrimeEncoded(), encryptKeyWrapper.getN1());
                try {
                    // The request is queued before the stored encrypted key is removed. If
                    // queueing throws StorageException, the wrapper is kept. If removal throws,
                    // the request is already queued.
                    queue(tag, keyStateRequest, optionalData, l);
                    keyManager.removeEncryptedKey(encryptKeyWrapper.getId());
                } catch (final StorageException e) {
                    log.e("submitClientSecondPart", e);
                    listenerAccess.notifyUI(
                            () -> {
                                TseListener internalListener = l;
                                if (l != null) {
                                    TseError error = errorFactory.from(e).asNonRetriable(true);

                                    if (l != null && error != null) {
                                        listenerAccess.notifyUI(() -> {
                                            if (tag != null && !TextUtils.isEmpty(tag))
                                                listenerAccess.notifyError(tag, internalListener, error);
                                        });
                                    }
                                }
                            }
                    );
                }
            }
        }).start();
    }

    /**
     * Under stateLock, asks addCloneDetectionCandidate about each key id that has a stored key. If
     * any key is due, it queues every clone-detection request built during the scan, each with a
     * system listener that counts toward one alarm chain. Otherwise, or on an exception, the alarm
     * listener is notified at once.
     */
    @Override
    public void updateCloneDetection(Bundle optionalData, AlarmParameters alarmParams) {
        synchronized (stateLock) {
            try {
                // The fixed argument is passed as given; a null or empty result ends the run and
                // notifies the alarm listener.
                List<String> deviceIds = externalResourceAccess.getKeyIds(110500L);

                if (deviceIds == null || deviceIds.size() == 0) {
                    log.d("updateCloneDetection - no need, no key ids found ..");
                    resourceAccess.getTSEAlarmHandlerManager()
                            .notifyAlarmListenerInUiThread(alarmParams);
                    return;
                }
                log.d("updateCloneDetection - starting ..");

                boolean attemptCD = false;
                // Receives a request for every idle, unlocked key whose second part was submitted,
                // whether or not its interval has run out. The helper's return value only says
                // whether that key is due, so once any key is due every collected request is
                // queued.
                ArrayList<KeyStateRequest> eligibleCloneDetectionKeyStates = new ArrayList<>();
                for (String keyId : deviceIds) {
                    Key key = keyManager.getKey(keyId);
                    if (key == null) {
                        continue;
                    }

                    KeyState keyState = keyManager.getKeyStateByKeyId(keyId);
                    String keyStateId = resourceAccess.getKeyStateIdByKeyId(keyId);
                    KeyStateMeta keyStateMeta = keyManager.getKeyStateMetaByKeyStateId(keyStateId);
                    if (addCloneDetectionCandidate(eligibleCloneDetectionKeyStates, keyState, keyStateMeta)) {
                        attemptCD = true;
                    }
                }

                if (attemptCD) {
                    // The chain count equals the number of queued requests, so the alarm finishes
                    // only after each clone-detection job reports success or failure.
                    TseAlarmFinishedChainListener internalListener
                            = new TseAlarmFinishedChainListener(resourceAccess,
                                    eligibleCloneDetectionKeyStates.size(), alarmParams);

                    for (KeyStateRequest cloneDetectionKeyState : eligibleCloneDetectionKeyStates) {
                        // The tag is a fixed prefix followed by the request's id, the stored
                        // key-state id, so each key's refresh job has its own tag.
                        queue("ee.talrolor.smartid.TAG_REFRESH_CLONE_DETECTION_KEYSTATE_ID_"
                                        + cloneDetectionKeyState.getId(),
                                cloneDetectionKeyState, optionalData,
                                createSystemListener(
                                        cloneDetectionKeyState.getId(),
                                        cloneDetectionKeyState.getKeyId(),
                                        cloneDetectionKeyState.getType(),
                                        internalListener
                                ));
                        log.d("updateCloneDetection - key type "
                                        + cloneDetectionKeyState.getKeyType()
                                        + " is in idle state for accountUUID "
                                        + cloneDetectionKeyState.getAccountUUID()
                                        + ", checking for refresh clone detection"
                        );

                    }
                } else {
                    log.d("updateCloneDetection - no need for updateCloneDetection");
                    resourceAccess.getTSEAlarmHandlerManager()
                            .notifyAlarmListenerInUiThread(alarmParams);
                }
            } catch (Exception e) {
                // Any exception during the scan is logged, and the alarm listener is still
                // notified so alarm processing completes.
                log.e("updateCloneDetection", e);
                resourceAccess.getTSEAlarmHandlerManager()
                        .notifyAlarmListenerInUiThread(alarmParams);
            }
        }
    }

    /**
     * Builds a clone-detection request with a fresh base64 nonce. It returns null when nonce
     * generation or conversion fails, and the caller then adds nothing for that key.
     */
    public KeyStateRequest createRefreshCloneDetectionKeyState(final String stateId,
                                                              String keyId, String keyUUID,
                                                              final String accountUUID, final String keyType) {

        String nonceEncoded;
        try {
            nonceEncoded = encodingOp.encodeDecimalToBase64(
                    new BigInteger(randomGenerationOp.generateRandomNonce()));
        } catch (Exception e) {
            log.e("createRefreshCloneDetectionKeyState", e);

            return null;
        }

        return KeyStateRequest.forCloneDetection(
                stateId, keyId, keyUUID, accountUUID, keyType, nonceEncoded);
    }

    /**
     * Wraps a listener so that ExternalResourceAccess also receives submit-second-part and re-key
     * results, with the key id added to failures. With no listener, a forwarding-only one is built
     * for the class named by listenerClazz, compared by canonical name; any other class gives
     * null. A non-null listener of another type is returned unchanged.
     */
    final TseListener chainSystemListener(String keyId, TseListener listener, Class listenerClazz) {
        if (listener == null) {
            if (listenerClazz != null && listenerClazz.getCanonicalName() != null
                    && listenerClazz.getCanonicalName().equals(SubmitClientSecondPartListener.class.getCanonicalName())) {
                log.d("chainSystemListenerIfNeeded: Created a SubmitClientSecondPartListener");
                return new SubmitClientSecondPartListener() {
                    @Override
                    public void onSubmitClientSecondPartFailed(String tag, TseError tseError) {
                        externalResourceAccess.onSubmitClientSecondPartFailed(tag, tseError.withKeyId(keyId));
                    }

                    @Override
                    public void onSubmitClientSecondPartSuccess(String tag, SubmitClientSecondPartResp submitClientSecondPartResp) {
                        externalResourceAccess.onSubmitClientSecondPartSuccess(tag, submitClientSecondPartResp);
                    }
                };
            } else if (listenerClazz != null && listenerClazz.getCanonicalName() != null
                    && listenerClazz.getCanonicalName().equals(ReKeyListener.class.getCanonicalName())) {
                log.d("chainSystemListenerIfNeeded: Created a ReKeyListener");
                return new ReKeyListener() {
                    @Override
                    public void onReKeyFailed(String tag, TseError tseError) {
                        externalResourceAccess.onReKeyFailed(tag, tseError.withKeyId(keyId));
                    }

                    @Override
                    public void onReKeySuccess(String tag, ReKeyResp reKeyResp) {
                        externalResourceAccess.onReKeySuccess(tag, reKeyResp);
                    }
                };
            } else {
                return null;
            }
        } else {
            if (listener instanceof SubmitClientSecondPartListener) {
                log.d("chainSystemListenerIfNeeded: Chained a SubmitClientSecondPartListener");
                return new SubmitClientSecondPartListener() {
                    @Override
                    public void onSubmitClientSecondPartFailed(String tag, TseError tseError) {
                        // An exception from the caller's listener is caught and logged so that the
                        // external notification below still runs.
                        try {
                            ((SubmitClientSecondPartListener) listener).onSubmitClientSecondPartFailed(tag, tseError);
                        } catch (Exception e) {
                            log.d("chainSystemListenerIfNeeded", e);
                        }
                        externalResourceAccess.onSubmitClientSecondPartFailed(tag, tseError.withKeyId(keyId));
                    }

                    @Override
                    public void onSubmitClientSecondPartSuccess(String tag, SubmitClientSecondPartResp submitClientSecondPartResp) {
                        try {
                            ((SubmitClientSecondPartListener) listener).onSubmitClientSecondPartSuccess(tag, submitClientSecondPartResp);
                        } catch (Exception e) {
                            log.d("chainSystemListenerIfNeeded", e);
                        }
                        externalResourceAccess.onSubmitClientSecondPartSuccess(tag, submitClientSecondPartResp);
                    }
                };
            } else if (listener instanceof ReKeyListener) {
                log.d("chainSystemListenerIfNeeded: Chained a ReKeyListener");
                return new ReKeyListener() {
                    @Override
                    public void onReKeyFailed(String tag, TseError tseError) {
                        // As for the second part: the caller's listener is called first, its
                        // exceptions are only logged, and the failure is then always forwarded
                        // with the key id.
                        try {
                            ((ReKeyListener) listener).onReKeyFailed(tag, tseError);
                        } catch (Exception e) {
                            log.d("chainSystemListenerIfNeeded", e);
                        }
                        externalResourceAccess.onReKeyFailed(tag, tseError.withKeyId(keyId));
                    }

                    @Override
                    public void onReKeySuccess(String tag, ReKeyResp reKeyResp) {
                        try {
                            ((ReKeyListener) listener).onReKeySuccess(tag, reKeyResp);
                        } catch (Exception e) {
                            log.d("chainSystemListenerIfNeeded", e);
                        }
                        externalResourceAccess.onReKeySuccess(tag, reKeyResp);
                    }
                };
            } else {
                return listener;
            }
        }
    }

    /**
     * Decides whether a key state takes part in clone-detection refresh. Null, active and locked
     * states, and keys still missing their submitted second part, are skipped and return false.
     * Otherwise a request is added to the list, and the return value says whether the refresh
     * interval has nearly run out.
     */
    private boolean addCloneDetectionCandidate(ArrayList<KeyStateRequest> list, KeyState keyState, KeyStateMeta keyStateMeta) {
        synchronized (stateLock) {
            log.d("createCloneDetectionCandidateForKeyState called for: " + keyState);
            // A null state is logged at the highest severity and yields no request.
            if (keyState == null) {
                log.wtf("createCloneDetectionCandidateForKeyState - Something is very wrong, the existing KeyState is null!");
                return false;
            }

            boolean isKeyLocked = keyStateMeta != null && keyStateMeta.isKeyLocked(clock);

            // A state already in an active operation has work of its own, so no refresh is built
            // for it.
            if (keyState.isInActiveState()) {
                log.d("createCloneDetectionCandidateForKeyState - key " + keyState.getKeyType()
                                + " for " + keyState.getAccountUUID()
                                + " is in active state for " + keyState.getHumanReadableNameForType()
                                + " (" + (isKeyLocked ? "key locked" : "key not locked") + ")"
                                + ", skipping .."
                );
                return false;
            }

            // Both permanent and temporary locks skip the key; for a temporary lock only the
            // remaining milliseconds are logged, and no alarm is set here.
            if (isKeyLocked) {
                if (keyStateMeta.isKeyLockedPermanently()) {
                    log.d("createCloneDetectionCandidateForKeyState - key " + keyState.getKeyType()
                            + " for " + keyState.getAccountUUID()
                            + " is perma-locked or CSR signing has not been completed, skipping .."
                    );
                } else {
                    long remainingDurationInMillisec = keyStateMeta.getKeyLockRemainingDuration(clock);
                    log.d("createCloneDetectionCandidateForKeyState - key " + keyState.getKeyType()
                            + " for " + keyState.getAccountUUID()
                            + " is temp locked for " + remainingDurationInMillisec + "ms, skipping .."
                    );
                }
                return false;
            }

            // Missing SubmitClient2ndPart request
            if (keyStateMeta != null && keyStateMeta.isSubmitClient2ndPartNotDone()) {
                log.d("createCloneDetectionCandidateForKeyState - key " + keyState.getKeyType()
                        + " for " + keyState.getAccountUUID() + " is missing submitClient2ndPart, skipping ..");
                return false;
            }

            KeyStateRequest cloneDetection =
                    createRefreshCloneDetectionKeyState(keyState.getId(), keyState.getKeyId(),
                            keyState.getKeyUUID(), keyState.getAccountUUID(), keyState.getKeyType());
            // The request is added before the due check, so it stays in the list even when this
            // key turns out not to be due.
            if (cloneDetection != null) {
                log.d("createCloneDetectionCandidateForKeyState - created a refreshCloneDetection state for " + cloneDetection);
                list.add(cloneDetection);
            } else {
                log.e("createCloneDetectionCandidateForKeyState - failed to create a KeyStateOld for clone detection!");
            }

            boolean result = false;
            // Without metadata the result is false, yet any request that was built stays in the
            // list.
            if (cloneDetection != null && keyStateMeta != null) {
                long currentTimeMillis = clock.currentTimeMillis();
                long lastSuccessTimestamp = keyStateMeta.getLastCloneDetectionTimestampMillisOrFallback();
                long configuredRefreshCloneDetectionInterval = resourceAccess.getPropertiesManager().getPropRefreshCloneDetectionIntervalMillis();
                int percentageFigure = (int) (configuredRefreshCloneDetectionInterval * 0.1);

                // Due when the time since the last success reaches 90 percent of the interval.
                // With an interval of 86400000 ms, the tenth is 8640000 and the key is due after
                // 77760000 ms.
                result = (currentTimeMillis - lastSuccessTimestamp) >= (configuredRefreshCloneDetectionInterval - percentageFigure);
            }

            log.d("createCloneDetectionCandidateForKeyState - shouldRefreshCloneDetection: " + result);
            return result;
        }
    }

    /**
     * Returns the queue for a key UUID, creating it on first use with its own single-thread
     * executor; it then stays in the map for the manager's lifetime. Callers that already hold
     * queueLock take it again reentrantly.
     */
    private KeyStateQueue getOrCreateQueue(String keyUUID) {
        KeyStateQueue queue;
        synchronized (queueLock) {
            // One queue per key UUID
            queue = (KeyStateQueue) queues.get(keyUUID);
            if (queue == null) {
                // Adapter handed to the new queue. It reads the manager's current queueListener on
                // every event and drops the event when none is set.
                KeyStateQueueListener queueListener = new KeyStateQueueListener() {

                    @Override
                    public void onJobCompleted(String keyUUID) {
                        if (KeyStateManager.this.queueListener != null) {
                            KeyStateManager.this.queueListener.onJobCompleted(keyUUID);
                        }
                    }

                    @Override
                    public void onJobDequeued(String tag) {
                        if (KeyStateManager.this.queueListener != null) {
                            KeyStateManager.this.queueListener.onJobDequeued(tag);
                        }
                    }

                    @Override
                    public void onJobQueued(String tag) {
                        if (KeyStateManager.this.queueListener != null) {
                            KeyStateManager.this.queueListener.onJobQueued(tag);
                        }
                    }

                    @Override
                    public void onJobStarted(String tag) {
                        if (KeyStateManager.this.queueListener != null) {
                            KeyStateManager.this.queueListener.onJobStarted(tag);
                        }
                    }
                };

                // Each queue gets its own executor with one thread, which keeps that key's jobs in
                // submission order.
                queue = new KeyStateQueue(keyUUID,
                        Executors.newSingleThreadExecutor(), queueListener, keyManager,
                        listenerAccess, resourceAccess, runnableFactory);
                queues.put(keyUUID, queue);
            }
        }
        return queue;
    }

    /**
     * Maps the stored integer type to an operation type: 1 sign, 3 clone detection, 4 submit
     * second part, 5 re-key. Any other value, for example 2, maps to null, so the system listener
     * below ticks the chain at once and returns null.
     */
    private TseListener createListenerForState(KeyState state, TseAlarmFinishedChainListener listenerChain) {
        String stateId = state.getId();
        String keyId = state.getKeyId();
        KeyStateOperationType operationType;
        // Maps the key state type to the operation type
        switch (state.getType()) {
            case 1:
                operationType = KeyStateOperationType.SIGN;
                break;
            case 3:
                operationType = KeyStateOperationType.CLONE_DETECTION;
                break;
            case 4:
                operationType = KeyStateOperationType.SUBMIT_CLIENT_SECOND_PART;
                break;
            case 5:
                operationType = KeyStateOperationType.RE_KEY;
                break;
            default:
                operationType = null;
        }

        return createSystemListener(stateId, keyId, operationType, listenerChain);
    }

    /**
     * Builds the listener for a system-started job; each of its callbacks ticks the alarm chain
     * once. Submit-second-part and re-key results are also forwarded to external resource access,
     * failures with the key id added. Clone-detection results are only logged, and sign results
     * only tick the chain.
     */
    private TseListener createSystemListener(String stateId, String keyId, KeyStateOperationType operationType, TseAlarmFinishedChainListener alarmFinishedListener) {
        if (KeyStateOperationType.SUBMIT_CLIENT_SECOND_PART == operationType) {
            log.d("createSystemListenerForAlarmListener:"
                    + " Created a SubmitClientSecondPartListener for KeyState " + stateId);

            return new SubmitClientSecondPartListener() {
                @Override
                public void onSubmitClientSecondPartFailed(String tag, TseError tseError) {
                    externalResourceAccess.onSubmitClientSecondPartFailed(tag, tseError.withKeyId(keyId));

                    if (alarmFinishedListener != null) {
                        alarmFinishedListener.onAlarmWorkFinished();
                    }
                }

                @Override
                public void onSubmitClientSecondPartSuccess(String tag, SubmitClientSecondPartResp submitClientSecondPartResp) {
                    externalResourceAccess.onSubmitClientSecondPartSuccess(tag, submitClientSecondPartResp);

                    if (alarmFinishedListener != null) {
                        alarmFinishedListener.onAlarmWorkFinished();
                    }
                }
            };
        } else if (KeyStateOperationType.CLONE_DETECTION == operationType) {
            log.d("createSystemListenerForAlarmListener:"
                    + " Created a RefreshCloneDetectionListener for KeyState " + stateId);

            return new RefreshCloneDetectionListener() {
                @Override
                public void onRefreshCloneDetectionFailed(String tag, TseError e) {
                    log.e("updateKeyStates" +
                            " - onRefreshCloneDetectionFailed: " + tag + ", error: " + e
                    );

                    if (alarmFinishedListener != null) {
                        alarmFinishedListener.onAlarmWorkFinished();
                    }
                }

                @Override
                public void onRefreshCloneDetectionSuccess(String tag, RefreshCloneDetectionResp refreshCloneDetectionResp) {
                    log.d("updateKeyStates" +
                            " - onRefreshCloneDetectionSuccess: " + refreshCloneDetectionResp
                    );

                    if (alarmFinishedListener != null) {
                        alarmFinishedListener.onAlarmWorkFinished();
                    }
                }
            };
        } else if (KeyStateOperationType.RE_KEY == operationType) {
            log.d("createSystemListenerForAlarmListener:"
                    + " Created a ReKey for KeyState " + stateId);

            return new ReKeyListener() {
                @Override
                public void onReKeyFailed(String tag, TseError tseError) {
                    externalResourceAccess.onReKeyFailed(tag, tseError.withKeyId(keyId));

                    if (alarmFinishedListener != null) {
                        alarmFinishedListener.onAlarmWorkFinished();
                    }
                }

                @Override
                public void onReKeySuccess(String tag, ReKeyResp reKeyResp) {
                    externalResourceAccess.onReKeySuccess(tag, reKeyResp);

                    if (alarmFinishedListener != null) {
                        alarmFinishedListener.onAlarmWorkFinished();
                    }
                }
            };
        } else if (KeyStateOperationType.SIGN == operationType) {
            log.d("createSystemListenerForAlarmListener:"
                    + " Created a ConfirmTransactionListener for KeyState " + stateId);

            return new ConfirmTransactionListener() {
                @Override
                public void onConfirmTransactionFailed(String signingProcessId, TseError e) {
                    if (alarmFinishedListener != null) {
                        alarmFinishedListener.onAlarmWorkFinished();
                    }
                }

                @Override
                public void onConfirmTransactionSuccess(String signingProcessId, ConfirmTransactionResp confirmTransactionResp) {
                    if (alarmFinishedListener != null) {
                        alarmFinishedListener.onAlarmWorkFinished();
                    }
                }
            };
        } else {
            // An unknown operation still counts once toward the chain, so a chain sized for this
            // job can still reach its end.
            if (alarmFinishedListener != null) {
                alarmFinishedListener.onAlarmWorkFinished();
            }
            log.w("createInternalListenerForAlarm: Undefined listener expected for operationType: " + operationType);
            return null;
        }
    }

    /**
     * Picks the listener class from the state's active operation, checked in this order: second
     * part, clone detection, sign, re-key. It then builds a system tag without a caller tag; for
     * any other state the tag comes out null.
     */
    private String createListenerTagForState(KeyState state) {
        Class listenerClazz = null;
        if (state.isActiveSubmitClientSecondPart()) {
            listenerClazz = SubmitClientSecondPartListener.class;
        } else if (state.isActiveCloneDetection()) {
            listenerClazz = RefreshCloneDetectionListener.class;
        } else if (state.isActiveSign()) {
            listenerClazz = ConfirmTransactionListener.class;
        } else if (state.isActiveReKey()) {
            listenerClazz = ReKeyListener.class;
        } else {
            log.w("createSystemListenerTagIfNeeded: Unknown listener requested for KeyState type " + state.getType());
        }

        return buildSystemListenerTag(null, state.getKeyId(), listenerClazz);
    }

    /**
     * A non-empty caller tag is returned as it is. Otherwise the tag is a fixed prefix for the
     * listener class followed by the key id; for example, ReKeyListener with key id k1 gives the
     * re-key prefix ending in k1. A null or unmatched class gives null.
     */
    final String buildSystemListenerTag(String tag, String keyId, Class listenerClazz) {
        if (!TextUtils.isEmpty(tag)) {
            return tag;
        }

        if (listenerClazz != null && TextUtils.equals(listenerClazz.getCanonicalName(),
                SubmitClientSecondPartListener.class.getCanonicalName())) {
            log.d("createSystemListenerTagIfNeeded: Created a tag for SubmitClientSecondPartListener");
            return "ee.talrolor.smartid.TAG_SUBMIT_CLIENT_SECOND_PART_" + keyId;
        } else if (listenerClazz != null && TextUtils.equals(listenerClazz.getCanonicalName(),
                RefreshCloneDetectionListener.class.getCanonicalName())) {
            log.d("createSystemListenerTagIfNeeded: Created a tag for RefreshCloneDetectionListener");
            return "ee.talrolor.smartid.TAG_REFRESH_CLONE_DETECTION_KEYSTATE_ID_" + keyId;
        } else if (listenerClazz != null && TextUtils.equals(listenerClazz.getCanonicalName(),
                ReKeyListener.class.getCanonicalName())) {
            log.d("createSystemListenerTagIfNeeded: Created a tag for ReKeyListener");
            return "ee.talrolor.smartid.TAG_REKEY_ID_" + keyId;
        } else if (listenerClazz != null && TextUtils.equals(listenerClazz.getCanonicalName(),
                ConfirmTransactionListener.class.getCanonicalName())) {
            log.d("createSystemListenerTagIfNeeded: Created a tag for ConfirmTransactionListener");
            return "ee.talrolor.smartid.TAG_SIGN_ID_" + keyId;
        } else {
            return null;
        }
    }

    /**
     * Reports the pending operation for a key: confirmTransaction with its transaction UUID for an
     * active sign, submitClientSecondPart, or rekey with its process UUID. A missing state, an
     * idle state or an active clone detection reports none.
     */
    private CheckLocalPendingStateResp buildCheckLocalPendingStateResp(String tag, String keyId) {
        String pendingOperation = "none";
        String transactionId = null;
        String processId = null;
        // Called from checkLocalPendingState, which already holds stateLock; the reentrant monitor
        // lets this take it again without blocking.
        synchronized (stateLock) {
            KeyState keyState = keyManager.getKeyStateByKeyId(keyId);

            if (keyState != null && keyState.isActiveSign()) {
                pendingOperation = "confirmTransaction";
                transactionId = keyState.getTransactionUUID();
            } else if(keyState != null && keyState.isActiveSubmitClientSecondPart()) {
                pendingOperation = "submitClientSecondPart";
            } else if(keyState != null && keyState.isActiveReKey()) {
                pendingOperation = "rekey";
                processId = keyState.getReKeyProcessUUID();
            }
        }
        return new CheckLocalPendingStateResp(tag, keyId, pendingOperation,
                transactionId, processId);
    }
}
