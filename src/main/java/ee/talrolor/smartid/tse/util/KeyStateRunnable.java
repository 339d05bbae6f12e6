/*
 * Runs one pending key operation (a signature submission, a clone-detection refresh or a client
 * second-part submission) with blocking JSON-RPC calls, and records progress through
 * KeyStorageAccess. run() checks the incoming ProtoKeyState against the stored KeyState. It then
 * either resumes a retriable stored operation or starts a new one, and hands off to the matching
 * handle method. Each handler consumes a stored freshness token or fetches one, sends its request
 * and checks the reply with validateResponse. It retries up to RETRY_COUNT_BLOCKING times on a
 * counter it shares with token fetches. Listeners hear of results through posts to the handler,
 * and after the work ends a retry alarm is set while the stored state is still active, or cleared
 * otherwise.
 */
package ee.talrolor.smartid.tse.util;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.util.Pair;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.tse.R;
import ee.talrolor.smartid.tse.SmartIdTSE;
import ee.talrolor.smartid.tse.dto.AuthorizationRequiredException;
import ee.talrolor.smartid.tse.dto.ClientTooOldException;
import ee.talrolor.smartid.tse.dto.HttpErrorCodeResponseException;
import ee.talrolor.smartid.tse.dto.InvalidResponseIdException;
import ee.talrolor.smartid.tse.dto.InvalidResponseResultException;
import ee.talrolor.smartid.tse.dto.KeyState;
import ee.talrolor.smartid.tse.dto.KeyStateMeta;
import ee.talrolor.smartid.tse.dto.ProtoKeyState;
import ee.talrolor.smartid.tse.dto.SystemUnderMaintenanceException;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.AccountKeyStatus;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.tse.dto.jsonrpc.param.NewFreshnessTokenParams;
import ee.talrolor.smartid.tse.dto.jsonrpc.param.RefreshCloneDetectionParams;
import ee.talrolor.smartid.tse.dto.jsonrpc.param.SubmitClientSecondPartParams;
import ee.talrolor.smartid.tse.dto.jsonrpc.param.SubmitSignatureParams;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ConfirmTransactionResp;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.RefreshCloneDetectionResp;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.SubmitClientSecondPartResp;
import ee.talrolor.smartid.tse.dto.jsonrpc.result.NewFreshnessTokenResult;
import ee.talrolor.smartid.tse.dto.jsonrpc.result.RefreshCloneDetectionResult;
import ee.talrolor.smartid.tse.dto.jsonrpc.result.SubmitClientSecondPartResult;
import ee.talrolor.smartid.tse.dto.jsonrpc.result.SubmitSignatureResult;
import ee.talrolor.smartid.tse.inter.ConfirmTransactionListener;
import ee.talrolor.smartid.tse.inter.ExternalResourceAccess;
import ee.talrolor.smartid.tse.inter.KeyStorageAccess;
import ee.talrolor.smartid.tse.inter.ListenerAccess;
import ee.talrolor.smartid.tse.inter.LogAccess;
import ee.talrolor.smartid.tse.inter.RefreshCloneDetectionListener;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.StateWorkerJobListener;
import ee.talrolor.smartid.tse.inter.SubmitClientSecondPartListener;
import ee.talrolor.smartid.tse.inter.TSEListener;
import ee.talrolor.smartid.tse.inter.WallClock;
import ee.talrolor.smartid.tse.network.RPCCallback;
import ee.talrolor.smartid.tse.network.TSEAPI;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Each instance serves one state id. run() fills in keyState and keyStateMeta, and the handler
 * methods then read them, so those methods rely on run() having set both first.
 */
public final class KeyStateRunnable implements Runnable {

    /**
     * Upper bound for the shared retry counter. A loop goes round again only while the incremented
     * counter stays at or below this value. A request that keeps failing with a retriable error is
     * therefore sent at most four times when no token fetch has advanced the counter.
     */
    public static final int RETRY_COUNT_BLOCKING = 3;
    /**
     * Used for every listener lookup and notification, while storage calls use the key state's own
     * id.
     */
    final String stateId;
    private final TSEAPI.TSEAPIService apiService;
    private final KeyStorageAccess keyStorageAccess;
    /**
     * Fallback receiver for success, and for second-part failures, when no listener is registered
     * for stateId. It may be null, which is checked before every use.
     */
    private final ResourceAccess resourceAccess;
    private final ExternalResourceAccess externalResourceAccess;
    private final ProtoKeyState protoKeyState;
    private final LogAccess log = Log.getInstance(this);
    private final StateWorkerJobListener jobListener;
    /**
     * Every listener notification is posted here rather than called directly. With the shorter
     * constructor this is the main looper, so callbacks run on the main thread while the network
     * work stays on the thread that calls run().
     */
    private final Handler handler;
    private final ListenerAccess listenerAccess;
    /**
     * Used only in handleAlarmIfNeeded, to schedule or clear the long-term retry alarm for a
     * state.
     */
    private final SmartIdTSE.TSEAlarmAccess alarmAccess;
    private final WallClock wallClock;
    /**
     * Passed with the retry counter to Util.resolveTriggerSource, which supplies the first
     * argument of each API call.
     */
    private final Bundle bundle;
    /**
     * Set only in run(): either to the stored state being retried or to the one just started. It
     * stays null if run() aborts before that.
     */
    private KeyState keyState;
    /**
     * Paired with keyState. The handlers read its long-term retry flag, and onKeyStateSolveFailed
     * writes error details into it.
     */
    private KeyStateMeta keyStateMeta;

    /**
     * Delegates to the full constructor with a Handler on the main looper, so all posted
     * notifications are delivered on the main thread.
     */
    public KeyStateRunnable(ProtoKeyState state, String s, ResourceAccess access, ExternalResourceAccess access1, TSEAPI.TSEAPIService service, StateWorkerJobListener listener,
                            ListenerAccess access2, KeyStorageAccess keyStorageAccess, SmartIdTSE.TSEAlarmAccess alarm, WallClock wallClock, Bundle bundle) {
        this(state, s, access, access1, service, new Handler(Looper.getMainLooper()), listener, access2, keyStorageAccess, alarm, wallClock, bundle);
    }

    /**
     * Only stores its collaborators; no storage or network access happens before run().
     */
    public KeyStateRunnable(ProtoKeyState protoKeyState, String stateId, ResourceAccess resourceAccess, ExternalResourceAccess externalResourceAccess, TSEAPI.TSEAPIService apiService, Handler handler, StateWorkerJobListener stateWorkerJobListener, ListenerAccess listenerAccess, KeyStorageAccess keyStorageAccess, SmartIdTSE.TSEAlarmAccess alarm, WallClock wallClock, Bundle bundle) {
        this.protoKeyState = protoKeyState;
        this.resourceAccess = resourceAccess;
        this.externalResourceAccess = externalResourceAccess;
        this.stateId = stateId;
        this.apiService = apiService;
        this.jobListener = stateWorkerJobListener;
        this.handler = handler;
        this.listenerAccess = listenerAccess;
        this.keyStorageAccess = keyStorageAccess;
        this.alarmAccess = alarm;
        this.wallClock = wallClock;
        this.bundle = bundle;
    }

    /**
     * Must not run on the main thread, because every network call below blocks. The checks happen
     * in a fixed order: reject invalid protos, load the stored state, decide between retry and a
     * new operation, then dispatch on the state's active kind. Every early return still passes
     * through the finally block, so the alarm handling and the completion callback happen on every
     * path.
     */
    @Override
    public final void run() {
        log.d("run - started for " + protoKeyState);
        // Job listener callbacks are made directly on this worker thread, unlike the posted error
        // notifications.
        if (jobListener != null) {
            jobListener.onJobStarted(protoKeyState != null ? protoKeyState.getId() : null);
        }

        try {
            // A ProtoKeyState that is already a KeyState is refused with the non-retriable 1012
            // error, so only plain protos can start or resume work.
            if (protoKeyState instanceof KeyState) {
                log.e("run - ProtoKeyState was a KeyState, this is not allowed, aborting ..");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The error is posted, so the listener lookup and the call happen on the
                        // handler's thread, possibly after run() has returned.
                        notifyError(stateId, getListener(stateId, TSEListener.class), TSEError.from(wallClock, 1012L, resourceAccess.getApplicationContext().getString(R.string.err_invalid_transaction_state_2, protoKeyState.getHumanReadableNameForType(), protoKeyState.getHumanReadableNameForOperationOrigin())).asNonRetriable(true));
                    }
                });
            } else if (protoKeyState == null || !protoKeyState.isInActiveState()) {
                // A null or inactive proto gets the same non-retriable code, but with the generic
                // message that needs no proto fields.
                log.e("run - ProtoKeyState is null or not in active state, aborting ..");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyError(stateId, getListener(stateId, TSEListener.class), TSEError.from(wallClock, 1012L, resourceAccess.getApplicationContext().getString(R.string.err_invalid_transaction_state)).asNonRetriable(true));
                    }
                });
            } else {
                // The stored state decides what happens next: it must exist, and whether it is
                // active decides if a new operation may start.
                KeyState currentState = keyStorageAccess.getKeyStateById(protoKeyState.getId());

                // Without a stored state nothing can be resumed or started. The finally block
                // still runs, and handleAlarmIfNeeded then finds no state and neither sets nor
                // clears an alarm.
                if (currentState == null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyError(stateId, getListener(stateId, TSEListener.class), TSEError.from(wallClock, 1012L, resourceAccess.getApplicationContext().getString(R.string.err_invalid_transaction_state)).asNonRetriable(true));
                        }
                    });

                    log.e("run - New protoState start attempted while the old state was null! Aborting ..");
                    return;
                }

                try {
                    // A retry may reuse the stored state only when that state is still active and
                    // accepts this proto. The stored KeyState and its meta are then taken as they
                    // are, and startKeyStateOperation is not called again.
                    if (protoKeyState.isRetry()) {
                        if (currentState.isInActiveState() && currentState.isRetriableByProto(protoKeyState)) {
                            log.d("run - this is a retry of " + protoKeyState.getHumanReadableNameForType() + ", no need to start a new operation");
                            keyState = currentState;
                            keyStateMeta = keyStorageAccess.getKeyStateMetaByKeyStateId(protoKeyState.getId());
                        } else {
                            // The stored state is inactive or not retriable by this proto, so the
                            // retry fails with 1030. Unlike the proto checks above, this error is
                            // not marked non-retriable.
                            log.d("run - Retry state for " + protoKeyState.getHumanReadableNameForType() + " has already been completed! \nProtoKeyState: " + protoKeyState + "\nKeyState: " + currentState + "\nAborting ..");

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyError(stateId, getListener(stateId, TSEListener.class), TSEError.from(wallClock, 1030L, resourceAccess.getApplicationContext().getString(R.string.err_local_pending_state_not_found)));
                                }
                            });

                            return;
                        }
                    } else if (currentState.isInActiveState()) {
                        // A new operation cannot start while another stored operation is still
                        // active; that one must leave the active state first.
                        log.e("run - New state (" + protoKeyState.getHumanReadableNameForType() + ") start attempted while the old state (" + currentState.getHumanReadableNameForType() + ") is still idle! Aborting ..");

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyError(stateId, getListener(stateId, TSEListener.class), TSEError.from(wallClock, 1012L, resourceAccess.getApplicationContext().getString(R.string.err_invalid_transaction_state_2, protoKeyState.getHumanReadableNameForType(), protoKeyState.getHumanReadableNameForOperationOrigin())));
                            }
                        });

                        return;
                    } else {
                        log.d("run - this is a new state (" + protoKeyState.getHumanReadableNameForType() + ")");

                        // Starts the operation in storage from every field of the proto. It
                        // returns a raw Pair of the new KeyState and KeyStateMeta, which must be
                        // cast out.
                        Pair state = keyStorageAccess.startKeyStateOperation(protoKeyState.getId(), protoKeyState.getKeyId(), protoKeyState.getType(), protoKeyState.getAccountUUID(), protoKeyState.getTransactionUUID(), protoKeyState.getKeyType(), protoKeyState.getSignatureShare(), protoKeyState.getDigest(), protoKeyState.getDigestAlgorithm(), protoKeyState.getNonce(), protoKeyState.getClientShareSecondPart(), protoKeyState.getClientModulus());
                        keyState = (KeyState) state.first;
                        keyStateMeta = (KeyStateMeta) state.second;
                    }
                } catch (StorageException storage) {
                    // A storage failure while loading the meta or starting the operation is
                    // reported as 1028 and ends the run before any network call.
                    log.e("run", storage);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyError(stateId, getListener(stateId, TSEListener.class), TSEError.from(wallClock, 1028L, resourceAccess.getApplicationContext().getString(R.string.err_failed_to_write_to_storage)));
                        }
                    });
                    return;
                }

                // This NullPointerException is caught by the outer Throwable handler and reported
                // as a generic error, like any other unexpected failure.
                if (keyState == null) {
                    throw new NullPointerException("State can't be null at KeyStateRunnable run() method!");
                } else if (keyState.isActiveSign()) {
                    // Each handler returns false after reporting a failure and true once the
                    // server response has been stored; the result is only logged here.
                    log.d("run - isActiveSign");
                    boolean success = handleSign();

                    log.d("run - handleSign success: " + success);
                } else if (keyState.isActiveCloneDetection()) {
                    log.d("run - isActiveCloneDetection");
                    boolean success = handleCloneDetection();

                    log.d("run - handleCloneDetection success: " + success);
                } else if (keyState.isActiveSubmitClientSecondPart()) {
                    log.d("run - isActiveSubmitClientSecondPart");
                    boolean success = handleSubmitClientSecondPart();

                    log.d("run - handleSubmitClientSecondPart success: " + success);
                } else {
                    // A stored state that is active but of none of the three handled kinds is
                    // reported as 1012.
                    log.e("run - action not supported: " + keyState);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyError(stateId, getListener(stateId, TSEListener.class), TSEError.from(wallClock, 1012L, resourceAccess.getApplicationContext().getString(R.string.err_invalid_transaction_state)));
                        }
                    });
                }
            }
        } catch (Throwable t) {
            // Unexpected throwables are converted by TSEError.from and posted. The inner catch
            // stops a failing listener or conversion from throwing out of the posted Runnable.
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            notifyError(stateId, getListener(stateId, TSEListener.class), TSEError.from(resourceAccess.getApplicationContext(), wallClock, t));
                        } catch (Throwable t2) {
                            log.e("run", t2);
                        }
                    }
                });
            }

            log.e("run", t);
        } finally {
            // Schedule or clear the retry alarm and report completion in every case
            try {
                // The alarm decision reads the state back from storage, so it reflects whatever
                // the handler just finished, rolled back or left pending. Failures here are only
                // logged, so the completion callback below still runs.
                if (protoKeyState != null) {
                    handleAlarmIfNeeded(protoKeyState.getId());
                }
            } catch (Throwable t3) {
                log.e("run", t3);
            }

            if (jobListener != null) {
                // Prefers the stored state's id, falls back to the proto's id, and passes null
                // when neither exists.
                jobListener.onJobCompleted(keyState != null ? keyState.getId() : protoKeyState != null ? protoKeyState.getId() : null);
            }

            log.d("run - ended for " + protoKeyState);
        }
    }

    /**
     * Submits the stored signature payload with a freshness token and reports the outcome to the
     * confirm-transaction listener. Returns false if no valid response arrived or storage failed.
     * Returns true once the response data was stored, even when the server says the signing itself
     * did not succeed.
     */
    private boolean handleSign() {
        log.d("handleSign");

        // An AtomicInteger, so fetchFreshnessToken can advance this same counter in place; its
        // retries then spend the same budget as the signature attempts.
        final AtomicInteger retryCount = new AtomicInteger(0);
        Response response;
        TSEError rpcError;

        // The loop repeats while the error is retriable and the incremented counter stays within
        // RETRY_COUNT_BLOCKING. Example: with a token present, four failures in a row with
        // retriable codes raise the counter to 1, 2, 3 and 4. The first three trigger another
        // attempt; the fourth ends the loop with that error. In long-term retry mode shouldRetry
        // returns false, so only one attempt is made.
        do {
            String freshnessToken = consumeFreshnessToken();
            TSEError freshnessTokenError = null;
            // Cleared each round, so a response from an earlier attempt is never taken as the
            // result of a later attempt that threw.
            response = null;

            // A null or empty token, including the null returned after a storage failure, triggers
            // a fetch. The fetch stores a new token, which is then consumed again.
            if (TextUtils.isEmpty(freshnessToken)) {
                log.d("handleSign - we are missing the freshnessToken, lets get one  ..");
                freshnessTokenError = fetchFreshnessToken(retryCount);
                freshnessToken = consumeFreshnessToken();
            }

            // Still no token. Outside long-term retry mode and within the budget, the error is
            // kept and the loop condition decides whether another round runs; otherwise the next
            // branch leaves the loop with that error.
            if (TextUtils.isEmpty(freshnessToken) && !keyStateMeta.isInLongTermRetryMode() && retryCount.incrementAndGet() <= RETRY_COUNT_BLOCKING) {
                log.d("handleSign - someone took our freshnessToken, lets get another one  ..");
                rpcError = createFreshnessTokenError(freshnessTokenError);
            } else if (TextUtils.isEmpty(freshnessToken)) {
                log.d("handleSign - unable to get a freshnessToken, aborting ..");
                rpcError = createFreshnessTokenError(freshnessTokenError);
                break;
            } else {
                // Built from the stored state's account, payload, encoding and transaction UUID,
                // plus the token consumed just above.
                SubmitSignatureParams params = new SubmitSignatureParams(keyState.getAccountUUID(), keyState.getPayload(), keyState.getPayloadEncoding(), freshnessToken, keyState.getTransactionUUID());
                RPCRequest request = new RPCRequest("submitSignature", params);

                Call<RPCResponse<SubmitSignatureResult>> call = apiService.submitSignature(Util.resolveTriggerSource(bundle, retryCount), request);
                Throwable error = null;

                try {
                    if (retryCount.get() > 0) {
                        log.d("handleSign - overall retries at " + retryCount.get() + "/" + RETRY_COUNT_BLOCKING);
                    }

                    // Synchronous Retrofit call on this thread. IO and runtime failures are
                    // captured in error, and validateResponse turns them into a TSEError instead
                    // of letting them propagate.
                    response = call.execute();
                } catch (IOException ie) {
                    log.e("handleSign", error = ie);
                } catch (RuntimeException re) {
                    log.e("handleSign", error = re);
                }

                // Accepts only a SubmitSignatureResult that reports itself valid; any other body
                // becomes an invalid-result error.
                rpcError = validateResponse(request, response, error, new ValidateResponseCallback() {
                    @Override
                    public boolean isValidResponse(RPCResponse body) {
                        return body.getResult() instanceof SubmitSignatureResult && ((SubmitSignatureResult) body.getResult()).isValid();
                    }
                });
            }
        } while (rpcError != null && shouldRetry(keyStateMeta, rpcError) && retryCount.incrementAndGet() <= RETRY_COUNT_BLOCKING);

        // With no error but also no response data, this produces the 1004 error, so a reply that
        // passed validateResponse with a null body still counts as a failure.
        TSEError resultError = createErrorIfNoResults(response, rpcError);

        if (resultError != null) {
            // May roll back the stored operation, and records the error in the meta before
            // listeners are told. The meta that handleAlarmIfNeeded reads back therefore already
            // carries it.
            onKeyStateSolveFailed(resultError, keyStateMeta);
            notifyConfirmTransactionFailed(stateId, resultError);
            return false;
        }

        try {
            // The response data and its encoding are stored, and the operation is finished in
            // storage, before either a success or a signing failure is reported.
            keyStorageAccess.finishKeyStateOperation(keyState.getId(), keyState.getKeyId(), keyState.getAccountUUID(), keyState.getKeyType(), ((SubmitSignatureResult) ((RPCResponse) response.body()).getResult()).getResponseData(), ((SubmitSignatureResult) ((RPCResponse) response.body()).getResult()).getResponseDataEncoding());
        } catch (StorageException storage) {
            log.e("handleSign", storage);
            notifyConfirmTransactionFailed(stateId, TSEError.from(resourceAccess.getApplicationContext(), wallClock, storage));
            return false;
        }

        // Checked only after the response is stored. A response that arrived but says the signing
        // failed yields an error built from the result's own code, message and key info.
        TSEError signatureError = createSignatureError(response, resultError);

        if (signatureError != null) {
            notifyConfirmTransactionFailed(stateId, signatureError);
        } else {
            String transactionUUID = keyState.getTransactionUUID();
            final ConfirmTransactionResp responseObject = new ConfirmTransactionResp(transactionUUID, stateId);
            // Success goes to the listener registered for stateId. Only when none is registered is
            // externalResourceAccess told, and its exceptions are logged, not rethrown.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfirmTransactionListener transactionListener = getListener(stateId, ConfirmTransactionListener.class);

                    if (transactionListener != null) {
                        transactionListener.onConfirmTransactionSuccess(stateId, responseObject);
                    }

                    if (transactionListener == null && externalResourceAccess != null) {
                        try {
                            externalResourceAccess.onConfirmTransactionSuccess(stateId, responseObject);
                        } catch (Throwable t) {
                            log.e("handleSign", t);
                        }
                    }
                }
            });
        }

        return true;
    }

    /**
     * Same loop, shared retry budget and storage steps as handleSign, for a refreshCloneDetection
     * request that carries no transaction UUID. createSignatureError acts only on signature
     * results, so here it returns the error unchanged. Success reaches only a registered
     * RefreshCloneDetectionListener, with no external fallback.
     */
    private boolean handleCloneDetection() {
        log.d("handleCloneDetection");

        final AtomicInteger retryCount = new AtomicInteger(0);
        Response response;
        TSEError rpcError;

        do {
            String freshnessToken = consumeFreshnessToken();
            TSEError freshnessTokenError = null;
            response = null;

            if (TextUtils.isEmpty(freshnessToken)) {
                log.d("handleCloneDetection - we are missing the freshnessToken, lets get one  ..");
                freshnessTokenError = fetchFreshnessToken(retryCount);
                freshnessToken = consumeFreshnessToken();
            }

            // Same shared-counter token handling as in handleSign: a missing token leads to
            // another round only outside long-term retry mode and within the budget.
            if (TextUtils.isEmpty(freshnessToken) && !keyStateMeta.isInLongTermRetryMode() && retryCount.incrementAndGet() <= RETRY_COUNT_BLOCKING) {
                log.d("handleCloneDetection - someone took our freshnessToken, lets get another one  ..");
                rpcError = createFreshnessTokenError(freshnessTokenError);
            } else if (TextUtils.isEmpty(freshnessToken)) {
                log.d("handleCloneDetection - unable to get a freshnessToken, aborting ..");
                rpcError = createFreshnessTokenError(freshnessTokenError);
                break;
            } else {
                RefreshCloneDetectionParams params = new RefreshCloneDetectionParams(keyState.getAccountUUID(), keyState.getPayload(), keyState.getPayloadEncoding(), freshnessToken);
                RPCRequest request = new RPCRequest("refreshCloneDetection", params);

                Call<RPCResponse<RefreshCloneDetectionResult>> call = apiService.refreshCloneDetection(Util.resolveTriggerSource(bundle, retryCount), request);
                Throwable error = null;

                try {
                    if (retryCount.get() > 0) {
                        log.d("handleSCloneDetection - overall retries at " + retryCount.get() + "/" + RETRY_COUNT_BLOCKING);
                    }

                    response = call.execute();
                } catch (IOException ie) {
                    log.e("handleCloneDetection", error = ie);
                } catch (RuntimeException re) {
                    log.e("handleCloneDetection", error = re);
                }

                // Accepts only a RefreshCloneDetectionResult that reports itself valid.
                rpcError = validateResponse(request, response, error, new ValidateResponseCallback() {
                    @Override
                    public boolean isValidResponse(RPCResponse body) {
                        return body.getResult() instanceof RefreshCloneDetectionResult && ((RefreshCloneDetectionResult) body.getResult()).isValid();
                    }
                });
            }
        } while (rpcError != null && shouldRetry(keyStateMeta, rpcError) && retryCount.incrementAndGet() <= RETRY_COUNT_BLOCKING);

        TSEError resultError = createErrorIfNoResults(response, rpcError);

        if (resultError != null) {
            // The stored state may be rolled back, and the meta updated, before the listener is
            // told of the failure.
            onKeyStateSolveFailed(resultError, keyStateMeta);
            notifyRefreshCloneDetectionFailed(stateId, resultError);
            return false;
        }

        try {
            // The response data is stored and the operation finished before success is posted.
            keyStorageAccess.finishKeyStateOperation(keyState.getId(), keyState.getKeyId(), keyState.getAccountUUID(), keyState.getKeyType(), ((RefreshCloneDetectionResult) ((RPCResponse) response.body()).getResult()).getResponseData(), ((RefreshCloneDetectionResult) ((RPCResponse) response.body()).getResult()).getResponseDataEncoding());
        } catch (StorageException storage) {
            log.e("handleCloneDetection", storage);
            notifyRefreshCloneDetectionFailed(stateId, TSEError.from(resourceAccess.getApplicationContext(), wallClock, storage));
            return false;
        }

        TSEError signatureError = createSignatureError(response, resultError);

        if (signatureError != null) {
            notifyRefreshCloneDetectionFailed(stateId, signatureError);
        } else {
            final RefreshCloneDetectionResp responseObject = new RefreshCloneDetectionResp(stateId);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    RefreshCloneDetectionListener refreshCloneDetectionListener = getListener(stateId, RefreshCloneDetectionListener.class);

                    if (refreshCloneDetectionListener != null) {
                        refreshCloneDetectionListener.onRefreshCloneDetectionSuccess(stateId, responseObject);
                    }
                }
            });
        }

        return true;
    }

    /**
     * Same flow as handleSign, for a submitClient2ndPart request built only from the payload, its
     * encoding and the token. Failures go through notifySubmitClientSecondPartFailed, which also
     * carries the key id. Success carries the value of getCsrTransactionUUID from the result, and
     * uses the external fallback when no listener is registered.
     */
    private boolean handleSubmitClientSecondPart() {
        log.d("handleSubmitClientSecondPart");

        final AtomicInteger retryCount = new AtomicInteger(0);
        Response response;
        TSEError rpcError;

        do {
            String freshnessToken = consumeFreshnessToken();
            TSEError freshnessTokenError = null;
            response = null;

            if (TextUtils.isEmpty(freshnessToken)) {
                log.d("handleSubmitClientSecondPart - we are missing the freshnessToken, lets get one  ..");
                freshnessTokenError = fetchFreshnessToken(retryCount);
                freshnessToken = consumeFreshnessToken();
            }

            // Same shared-counter token handling as the other handlers.
            if (TextUtils.isEmpty(freshnessToken) && !keyStateMeta.isInLongTermRetryMode() && retryCount.incrementAndGet() <= RETRY_COUNT_BLOCKING) {
                log.d("handleSubmitClientSecondPart - someone took our freshnessToken, lets get another one  ..");
                rpcError = createFreshnessTokenError(freshnessTokenError);
            } else if (TextUtils.isEmpty(freshnessToken)) {
                log.d("handleSubmitClientSecondPart - unable to get a freshnessToken, aborting ..");
                rpcError = createFreshnessTokenError(freshnessTokenError);
                break;
            } else {
                SubmitClientSecondPartParams params = new SubmitClientSecondPartParams(keyState.getPayload(), keyState.getPayloadEncoding(), freshnessToken);
                RPCRequest request = new RPCRequest("submitClient2ndPart", params);

                Call<RPCResponse<SubmitClientSecondPartResult>> call = apiService.submitClientSecondPart(Util.resolveTriggerSource(bundle, retryCount), request);
                Throwable error = null;

                try {
                    if (retryCount.get() > 0) {
                        log.d("handleSubmitClientSecondPart - overall retries at " + retryCount.get() + "/" + RETRY_COUNT_BLOCKING);
                    }

                    response = call.execute();
                } catch (IOException ie) {
                    log.e("handleSubmitClientSecondPart", error = ie);
                } catch (RuntimeException re) {
                    log.e("handleSubmitClientSecondPart", error = re);
                }

                // Accepts only a SubmitClientSecondPartResult that reports itself valid.
                rpcError = validateResponse(request, response, error, new ValidateResponseCallback() {
                    @Override
                    public boolean isValidResponse(RPCResponse body) {
                        return body.getResult() instanceof SubmitClientSecondPartResult && ((SubmitClientSecondPartResult) body.getResult()).isValid();
                    }
                });
            }
        } while (rpcError != null && shouldRetry(keyStateMeta, rpcError) && retryCount.incrementAndGet() <= RETRY_COUNT_BLOCKING);

        TSEError resultError = createErrorIfNoResults(response, rpcError);

        if (resultError != null) {
            onKeyStateSolveFailed(resultError, keyStateMeta);
            // The key id is passed on so the external fallback can tag the error with it.
            notifySubmitClientSecondPartFailed(stateId, keyState.getKeyId(), resultError);
            return false;
        }

        try {
            keyStorageAccess.finishKeyStateOperation(keyState.getId(), keyState.getKeyId(), keyState.getAccountUUID(), keyState.getKeyType(), ((SubmitClientSecondPartResult) ((RPCResponse) response.body()).getResult()).getResponseData(), ((SubmitClientSecondPartResult) ((RPCResponse) response.body()).getResult()).getResponseDataEncoding());
        } catch (StorageException storage) {
            log.e("handleSubmitClientSecondPart", storage);
            notifySubmitClientSecondPartFailed(stateId, keyState.getKeyId(), TSEError.from(resourceAccess.getApplicationContext(), wallClock, storage));
            return false;
        }

        TSEError signatureError = createSignatureError(response, resultError);

        if (signatureError != null) {
            notifySubmitClientSecondPartFailed(stateId, keyState.getKeyId(), signatureError);
        } else {
            // Reads the same response body that finishKeyStateOperation stored above.
            final SubmitClientSecondPartResp responseObject = new SubmitClientSecondPartResp(stateId, keyState.getKeyId(), ((SubmitClientSecondPartResult) ((RPCResponse) response.body()).getResult()).getCsrTransactionUUID());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    SubmitClientSecondPartListener submitClientSecondPartListener = getListener(stateId, SubmitClientSecondPartListener.class);

                    // Listener exceptions are logged and not rethrown on the handler's thread.
                    if (submitClientSecondPartListener != null) {
                        try {
                            submitClientSecondPartListener.onSubmitClientSecondPartSuccess(stateId, responseObject);
                        } catch (Throwable t) {
                            log.e("handleSubmitClientSecondPart", t);
                        }
                    }

                    if (submitClientSecondPartListener == null && externalResourceAccess != null) {
                        try {
                            externalResourceAccess.onSubmitClientSecondPartSuccess(stateId, responseObject);
                        } catch (Throwable t) {
                            log.e("handleSubmitClientSecondPart", t);
                        }
                    }
                }
            });
        }

        return true;
    }

    /**
     * Keeps an existing error. Without one, a null response, body or result, or empty response
     * data, yields the 1004 invalid-response error. validateResponse can return null for a reply
     * whose body is null, and this check catches that case.
     */
    private <T extends RefreshCloneDetectionResult> TSEError createErrorIfNoResults(Response<RPCResponse<T>> response, TSEError smartIdError) {
        if (smartIdError == null) {
            if (response == null || response.body() == null || response.body().getResult() == null || TextUtils.isEmpty(response.body().getResult().getResponseData())) {
                log.wtf("createErrorIfNoResults - we failed to get a refreshCloneDetection payload, but no error object, something is very wrong, creating one");
                smartIdError = TSEError.from(wallClock, 1004L, resourceAccess.getApplicationContext().getString(R.string.err_server_response_invalid));
            }
        }

        return smartIdError;
    }

    /**
     * Inspects only a SubmitSignatureResult when there is no prior error. If it was not
     * successfully signed, the new error takes the result's code and message and carries its key
     * info under the EXTRA_KEY_STATUS_INFO extra. Any other result type returns the input
     * unchanged.
     */
    private <T extends RefreshCloneDetectionResult> TSEError createSignatureError(Response<RPCResponse<T>> response, TSEError smartIdError) {
        if (smartIdError == null && response.body() != null) {
            if (response.body().getResult() instanceof SubmitSignatureResult) {
                if (!((SubmitSignatureResult) response.body().getResult()).isSuccessfullySigned()) {
                    log.d("createErrorIfNoResults - Signature was attempted but it failed, creating a SmartIdError object");
                    SubmitSignatureResult signatureResult = ((SubmitSignatureResult) response.body().getResult());
                    smartIdError = TSEError.from(wallClock, signatureResult.getErrorCodeForResult(), signatureResult.getErrorMessageForResult(resourceAccess.getApplicationContext()));
                    smartIdError.createOrGetExtras().putSerializable("ee.talrolor.smartid.EXTRA_KEY_STATUS_INFO", signatureResult.getKeyInfo());
                }
            }
        }

        return smartIdError;
    }

    /**
     * Keeps the error from the token fetch when there is one. Otherwise it falls back to the
     * generic 1034 error, so an empty token after a successful fetch still yields an error.
     */
    private TSEError createFreshnessTokenError(TSEError smartIdError) {
        if (smartIdError == null) {
            smartIdError = TSEError.from(wallClock, 1034L, resourceAccess.getApplicationContext().getString(R.string.err_unable_to_acquire_freshness_token));
        }

        return smartIdError;
    }

    /**
     * Rolls back the stored operation only when the state allows it and the error is fatal; a
     * fatal error without a rollback is only logged. The meta then gets the key status, with the
     * locked flag from isKeyLockedError, and the last error type, and is persisted. Storage
     * failures are logged and swallowed, so the caller still notifies listeners.
     */
    private void onKeyStateSolveFailed(TSEError smartIdError, KeyStateMeta meta) {
        try {
            if (keyState.isRollbackAllowed() && isFatalError(smartIdError)) {
                log.d("onKeyStateSolveFailed - rollback for " + keyState.getHumanReadableNameForType() + " error " + smartIdError.getCode() + "!");
                keyStorageAccess.rollbackKeyStateOperation(keyState.getId(), keyState.getKeyId(), keyState.getAccountUUID(), keyState.getKeyType());
            } else if (isFatalError(smartIdError)) {
                log.d("onKeyStateSolveFailed - fatal error for " + keyState.getHumanReadableNameForType() + ", no rollback allowed!");
            }

            meta.updateKeyStatusFrom(wallClock, keyState.getKeyType(), smartIdError, isKeyLockedError(smartIdError));
            meta.updateLastErrorTypeForm(smartIdError);
            keyStorageAccess.updateKeyStateMeta(meta);
        } catch (StorageException ste) {
            log.e("onKeyStateSolveFailed", ste);
        }
    }

    /**
     * Requests a new token for the state's account and key type and stores it against the state
     * id. Returns null on success, or the error that ended the attempts. It advances the caller's
     * counter and sleeps before any call made while the counter is above zero, including its first
     * call when the caller has already retried.
     */
    private TSEError fetchFreshnessToken(AtomicInteger retryCount) {
        log.d("updateFreshnessToken - startRetryCount: " + retryCount);
        NewFreshnessTokenParams params = new NewFreshnessTokenParams();
        params.setAccountUUID(keyState.getAccountUUID());
        params.setKeyType(keyState.getKeyType());
        // One request object is used for every attempt, so validateResponse checks each reply
        // against this one request's id.
        RPCRequest request = new RPCRequest("getFreshnessToken", params);
        Response response;
        TSEError rpcError;

        do {
            Throwable error = null;
            response = null;

            try {
                if (retryCount.get() > 0) {
                    log.d("updateFreshnessToken - overall retries at " + retryCount.get() + "/" + RETRY_COUNT_BLOCKING);
                    // Blocks the worker thread for a delay chosen by the current count. Example: a
                    // caller already at count 1 waits getAutomaticRequestRetryDelay(1) before the
                    // first token request.
                    SystemClock.sleep(resourceAccess.getAutomaticRequestRetryDelay(retryCount.get()));
                }

                response = apiService.getNewFreshnessToken(Util.resolveTriggerSource(bundle, retryCount), request).execute();
            } catch (IOException ie) {
                log.e("updateFreshnessToken", error = ie);
            } catch (RuntimeException re) {
                log.e("updateFreshnessToken", error = re);
            }

            rpcError = validateResponse(request, response, error, new ValidateResponseCallback() {
                @Override
                public boolean isValidResponse(RPCResponse body) {
                    // A token result is valid only when it holds a non-empty token.
                    return body.getResult() instanceof NewFreshnessTokenResult && !TextUtils.isEmpty(((NewFreshnessTokenResult) body.getResult()).getFreshnessToken());
                }
            });
        } while (rpcError != null && shouldRetry(keyStateMeta, rpcError) && retryCount.incrementAndGet() <= RETRY_COUNT_BLOCKING);

        // The error is returned, not notified; the caller passes it to createFreshnessTokenError.
        if (rpcError != null) {
            return rpcError;
        }

        try {
            // The token is written to storage instead of being returned, and the caller reads it
            // back through consumeFreshnessToken.
            keyStorageAccess.updateFreshnessToken(keyState.getId(), ((NewFreshnessTokenResult) ((RPCResponse) response.body()).getResult()).getFreshnessToken());
            return null;
        } catch (StorageException storage) {
            log.e("updateFreshnessToken", storage);
            return TSEError.from(resourceAccess.getApplicationContext(), wallClock, storage);
        }
    }

    /**
     * Fatal errors stop blocking retries in shouldRetry and allow a rollback in
     * onKeyStateSolveFailed. An error is fatal if it has one of the seven listed codes, if its
     * attached key status says the key is locked now, or if isKeyLockedError accepts its code.
     */
    private boolean isFatalError(TSEError smartIdError) {
        if (smartIdError == null) {
            return false;
        }

        return smartIdError.getCode() == -31011L || smartIdError.getCode() == -31001L || smartIdError.getCode() == -31007L
                || smartIdError.getCode() == -31009L || smartIdError.getCode() == -31004L || smartIdError.getCode() == -31019L
                || smartIdError.getCode() == -31025L || isKeyLocked(smartIdError) || isKeyLockedError(smartIdError);
    }

    /**
     * Four codes count as key-locking. Static because it reads only the code. A null error never
     * counts.
     */
    private static boolean isKeyLockedError(TSEError smartIdError) {
        return smartIdError != null && (smartIdError.getCode() == -31002L || smartIdError.getCode() == -31005L || smartIdError.getCode() == -31024L || smartIdError.getCode() == -31023L);
    }

    /**
     * A null error counts as retriable. Otherwise an error is retriable unless its code is -31008,
     * 1100 or one of the four listed codes from -32700 to -32602, or isFatalError accepts it.
     */
    private boolean shouldRetry(KeyStateMeta meta, TSEError smartIdError) {
        boolean shouldRetry;

        // Blocking retries are skipped while the state is in long-term retry mode
        if (keyState != null && meta.isInLongTermRetryMode()) {
            shouldRetry = false;
        } else if (smartIdError == null) {
            shouldRetry = true;
        } else {
            shouldRetry = !(smartIdError.getCode() == -31008L || smartIdError.getCode() == 1100L || smartIdError.getCode() == -32700L
                    || smartIdError.getCode() == -32600L || smartIdError.getCode() == -32601L || smartIdError.getCode() == -32602L
                    || isFatalError(smartIdError));
        }

        log.d("shouldRetry: " + shouldRetry + ", isInLongTermRetryMode: " + (keyState != null && meta.isInLongTermRetryMode()) + ", smartIdError: " + smartIdError);
        return shouldRetry;
    }

    /**
     * Maps a finished or failed call to a TSEError, or to null when the reply is usable. The
     * checks run in order: statuses 401, 480 and 580, which also notify the system-events
     * listeners; a thrown exception; a missing response; a reply id that does not match the
     * request; a non-200 status without a JSON-RPC body; a JSON-RPC error object; and finally the
     * per-call callback. Every error branch calls setHammerTimeEventTimestamp, except a missing
     * response and a thrown exception that TSEError.isServerSideError rejects.
     */
    private TSEError validateResponse(RPCRequest request, Response response, Throwable throwable, ValidateResponseCallback callback) {
        TSEError rpcError;
        if (response != null && response.code() == 401) {
            resourceAccess.setHammerTimeEventTimestamp();
            rpcError = TSEError.from(resourceAccess.getApplicationContext(), wallClock, new AuthorizationRequiredException());
            notifySystemEventsListeners(rpcError);

            return rpcError;
        } else if (response != null && response.code() == 480) {
            resourceAccess.setHammerTimeEventTimestamp();
            rpcError = TSEError.from(resourceAccess.getApplicationContext(), wallClock, new ClientTooOldException());
            notifySystemEventsListeners(rpcError);

            return rpcError;
        } else if (response != null && response.code() == 580) {
            resourceAccess.setHammerTimeEventTimestamp();
            rpcError = TSEError.from(resourceAccess.getApplicationContext(), wallClock, new SystemUnderMaintenanceException());
            notifySystemEventsListeners(rpcError);

            return rpcError;
        } else if (throwable != null) {
            if (TSEError.isServerSideError(throwable)) {
                resourceAccess.setHammerTimeEventTimestamp();
            }

            return TSEError.from(resourceAccess.getApplicationContext(), wallClock, throwable);
        } else if (response == null) {
            return TSEError.from(resourceAccess.getApplicationContext(), wallClock, new InvalidResponseResultException());
        } else {
            // RPCCallback.getBody supplies the body the next checks inspect. The id check runs
            // first, so neither an error nor a result from a reply to another request is reported.
            RPCResponse rpcResponse = RPCCallback.getBody(response);

            if (!RPCCallback.isForId(request.getId(), response.code(), rpcResponse)) {
                resourceAccess.setHammerTimeEventTimestamp();
                return TSEError.from(resourceAccess.getApplicationContext(), wallClock, new InvalidResponseIdException());
            } else if (rpcResponse == null && response.code() != 200) {
                resourceAccess.setHammerTimeEventTimestamp();
                return TSEError.from(resourceAccess.getApplicationContext(), wallClock, new HttpErrorCodeResponseException(response.code()));
            } else if (rpcResponse != null && rpcResponse.isError()) {
                resourceAccess.setHammerTimeEventTimestamp();
                rpcError = TSEError.from(resourceAccess.getApplicationContext(), wallClock, rpcResponse.getError(), null);

                // For a signature submission, the transaction UUID is added to the error's extras
                // under EXTRA_TRANSACTION_ID, so failure listeners receive it with the error.
                if (TextUtils.equals("submitSignature", request.getMethod()) && request.getParams() instanceof SubmitSignatureParams) {
                    rpcError.createOrGetExtras().putString("ee.talrolor.smartid.EXTRA_TRANSACTION_ID", ((SubmitSignatureParams) request.getParams()).getTransactionUUID());
                }

                return rpcError;
            } else if (response.body() != null && !callback.isValidResponse((RPCResponse) response.body())) {
                resourceAccess.setHammerTimeEventTimestamp();
                return TSEError.from(resourceAccess.getApplicationContext(), wallClock, new InvalidResponseResultException());
            } else {
                return null;
            }
        }
    }

    /**
     * Called directly on the worker thread, unlike the posted listener notifications.
     */
    private void notifySystemEventsListeners(TSEError smartIdError) {
        if (listenerAccess != null) {
            listenerAccess.notifySystemEventsListeners(smartIdError);
        }
    }

    /**
     * Looks up the confirm-transaction listener on the handler's thread at delivery time. With
     * none registered, the failure goes nowhere, since this path has no external fallback.
     */
    private void notifyConfirmTransactionFailed(final String s, final TSEError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConfirmTransactionListener transactionListener = getListener(s, ConfirmTransactionListener.class);

                if (transactionListener != null) {
                    transactionListener.onConfirmTransactionFailed(s, error);
                }
            }
        });
    }

    /**
     * Same delivery as notifyConfirmTransactionFailed, for the clone-detection listener.
     */
    private void notifyRefreshCloneDetectionFailed(final String s, final TSEError error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                RefreshCloneDetectionListener cloneDetectionListener = getListener(s, RefreshCloneDetectionListener.class);

                if (cloneDetectionListener != null) {
                    cloneDetectionListener.onRefreshCloneDetectionFailed(s, error);
                }
            }
        });
    }

    /**
     * Fatality is judged on the handler's thread, and a fatal error is marked non-retriable before
     * delivery. The registered listener gets the error. Only when there is no listener does
     * externalResourceAccess get it, also tagged with the key id.
     */
    private void notifySubmitClientSecondPartFailed(final String s, final String keyId, final TSEError smartIdError) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean shouldStopRetries = isFatalError(smartIdError);
                SubmitClientSecondPartListener submitClientSecondPartListener = getListener(s, SubmitClientSecondPartListener.class);

                if (submitClientSecondPartListener != null) {
                    try {
                        submitClientSecondPartListener.onSubmitClientSecondPartFailed(s, smartIdError.asNonRetriable(shouldStopRetries));
                    } catch (Throwable t) {
                        log.e("notifySubmitClientSecondPartFail", t);
                    }
                }

                if (submitClientSecondPartListener == null && externalResourceAccess != null) {
                    try {
                        externalResourceAccess.onSubmitClientSecondPartFailed(s, smartIdError.asNonRetriable(shouldStopRetries).withKeyId(keyId));
                    } catch (Throwable t) {
                        log.e("notifySubmitClientSecondPartFail", t);
                    }
                }
            }
        });
    }

    /**
     * Reads the state back from storage after the run. A missing state gets nothing, and an
     * inactive one has its alarm cleared. For an active state, the meta's retry number is moved
     * into the long-term range and persisted, and the alarm is then set from it even if that write
     * failed.
     */
    private void handleAlarmIfNeeded(String keyStateId) {
        KeyState keyState = keyStorageAccess.getKeyStateById(keyStateId);

        if (keyState == null || !keyState.isInActiveState()) {
            log.d("handleAlarmIfNeeded: No need for a retry alarm for " + keyState);

            if (keyState != null) {
                alarmAccess.clearKeyStateSolveAlarm(keyState.getId());
            }

            return;
        }

        KeyStateMeta meta = keyStorageAccess.getKeyStateMetaByKeyStateId(protoKeyState.getId());

        if (meta == null) {
            log.w("handleAlarmIfNeeded: Unable to set an alarm for state " + keyState + ", KeyStateMeta is null!");
            return;
        }

        int startRetryCount = getFirstLongTermRetryCount();

        // Example: outside long-term mode the retry number becomes 4; already in it, 4 becomes 5.
        // The next line lifts any lower value up to 4, so a stored 2 that became 3 ends up as 4.
        meta.setCurrentRetry(meta.isInLongTermRetryMode() ? meta.getCurrentRetry() + 1 : startRetryCount);
        meta.setCurrentRetry(Math.max(meta.getCurrentRetry(), startRetryCount));

        try {
            keyStorageAccess.updateKeyStateMeta(meta);
        } catch (StorageException storage) {
            log.e("handleAlarmIfNeeded", storage);
        }

        alarmAccess.setKeyStateSolveAlarm(keyState, meta);

        // Only logged; a locked key does not stop the alarm from being set.
        if (meta.isKeyLocked(wallClock)) {
            log.d("handleAlarmIfNeeded: Key is currently locked");
        }

        log.d("handleAlarmIfNeeded: Alarm (retry #" + meta.getCurrentRetry() + ") scheduled for " + keyState);
    }

    /**
     * True only when the error carries an AccountKeyStatus that Util.isKeyLocked judges locked,
     * given the error's creation timestamp and the current wall-clock time.
     */
    private boolean isKeyLocked(TSEError smartIdError) {
        if (smartIdError != null) {
            if (smartIdError.getKeyStatus() != null) {
                AccountKeyStatus status = smartIdError.getKeyStatus();

                return Util.isKeyLocked(status, smartIdError.getCreatedAtTimestamp(), wallClock.currentTimeMillis());
            }
        }

        return false;
    }

    /**
     * Takes the stored token for this state. A storage failure is logged and returned as null,
     * which the handlers treat like a missing token by fetching a new one.
     */
    private String consumeFreshnessToken() {
        try {
            return keyStorageAccess.consumeFreshnessToken(keyState.getId());
        } catch (StorageException e) {
            log.e("consumeFreshnessToken", e);
            return null;
        }
    }

    /**
     * Returns null when there is no ListenerAccess. The unchecked cast relies on getListener
     * returning an instance of the requested type.
     */
    final <T extends TSEListener> T getListener(String s, Class<T> type) {
        if (listenerAccess == null) {
            return null;
        }

        return (T) listenerAccess.getListener(s, true, type);
    }

    /**
     * Does nothing when there is no ListenerAccess. The listener passed in may be null when none
     * is registered for the state.
     */
    private void notifyError(String stateId, TSEListener tseListener, TSEError smartIdError) {
        if (listenerAccess != null) {
            listenerAccess.notifyError(stateId, tseListener, smartIdError);
        }
    }

    /**
     * First retry number of long-term mode, one more than RETRY_COUNT_BLOCKING. After
     * handleAlarmIfNeeded clamps it, the stored retry number is never lower than this.
     */
    public static int getFirstLongTermRetryCount() {
        return 4;
    }

    /**
     * Per-call test of a JSON-RPC body's result. validateResponse applies it only after the
     * status, id and error checks have all passed.
     */
    interface ValidateResponseCallback {
        boolean isValidResponse(RPCResponse body);
    }
}
