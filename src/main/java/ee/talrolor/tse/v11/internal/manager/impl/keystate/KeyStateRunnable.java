/*
 * Runs one stored key operation and reports its outcome through a Handler, by default on the main
 * looper. The operation is a signature, a clone-detection refresh, a client second-part submission
 * or a re-key, and its RPC calls block the thread that executes the runnable. run checks the
 * request against the KeyState stored under its id, then either resumes that state for a retry or
 * opens a new one through KeyStorageAccess, and hands off to one handler per operation type. Each
 * handler gets a freshness token, calls its JSON-RPC method with a blocking retry budget it shares
 * with the token fetch, then finishes or rolls back the stored operation and posts success or
 * failure to the listener found by client tag. run sets currentState and stateMeta before any
 * handler runs, and every helper reads them. After each run, handleAlarmIfNeeded schedules a
 * long-term retry alarm while the stored state is still active.
 */
package ee.talrolor.tse.v11.internal.manager.impl.keystate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import ee.talrolor.tse.v11.R;
import ee.talrolor.tse.v11.TseImpl;
import ee.talrolor.tse.v11.inter.ExternalResourceAccess;
import ee.talrolor.tse.v11.inter.WallClock;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;
import ee.talrolor.tse.v11.inter.dto.AuthorizationRequiredException;
import ee.talrolor.tse.v11.inter.dto.ClientTooOldException;
import ee.talrolor.tse.v11.inter.dto.HttpErrorCodeResponseException;
import ee.talrolor.tse.v11.inter.dto.InvalidCompositeModulusOperation;
import ee.talrolor.tse.v11.inter.dto.InvalidResponseIdException;
import ee.talrolor.tse.v11.inter.dto.InvalidResponseResultException;
import ee.talrolor.tse.v11.inter.dto.NoSuchKeysException;
import ee.talrolor.tse.v11.inter.dto.SystemUnderMaintenanceException;
import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.inter.dto.jsonrpc.ApiAccountKeyStatus;
import ee.talrolor.tse.v11.inter.dto.jsonrpc.SecureZoneErrorExtras;
import ee.talrolor.tse.v11.inter.dto.resp.ConfirmTransactionResp;
import ee.talrolor.tse.v11.inter.dto.resp.ReKeyResp;
import ee.talrolor.tse.v11.inter.dto.resp.RefreshCloneDetectionResp;
import ee.talrolor.tse.v11.inter.dto.resp.SubmitClientSecondPartResp;
import ee.talrolor.tse.v11.inter.listener.ConfirmTransactionListener;
import ee.talrolor.tse.v11.inter.listener.ReKeyListener;
import ee.talrolor.tse.v11.inter.listener.SubmitClientSecondPartListener;
import ee.talrolor.tse.v11.inter.listener.TseListener;
import ee.talrolor.tse.v11.inter.log.LogAccess;
import ee.talrolor.tse.v11.internal.dto.KeyState;
import ee.talrolor.tse.v11.internal.dto.KeyStateMeta;
import ee.talrolor.tse.v11.internal.dto.KeyStateRequest;
import ee.talrolor.tse.v11.internal.dto.TseSignature;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.TseAccountKeyStatus;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.param.NewFreshnessTokenParams;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.param.ReKeyParams;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.param.RefreshCloneDetectionParams;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.param.SubmitClientSecondPartParams;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.param.SubmitSignatureParams;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.result.NewFreshnessTokenResult;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.result.ReKeyResult;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.result.RefreshCloneDetectionResult;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.result.SubmitClientSecondPartResult;
import ee.talrolor.tse.v11.internal.dto.jsonrpc.result.SubmitSignatureResult;
import ee.talrolor.tse.v11.internal.inter.KeyStorageAccess;
import ee.talrolor.tse.v11.internal.inter.ListenerAccess;
import ee.talrolor.tse.v11.internal.inter.RefreshCloneDetectionListener;
import ee.talrolor.tse.v11.internal.inter.ResourceAccess;
import ee.talrolor.tse.v11.internal.log.Log;
import ee.talrolor.tse.v11.internal.manager.impl.error.TseErrorFactory;
import ee.talrolor.tse.v11.internal.manager.inter.SzSignatureValidationManager;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseTechnicalErrorClassId;
import ee.talrolor.tse.v11.internal.manager.inter.error.TseTechnicalErrorComponentId;
import ee.talrolor.tse.v11.internal.network.RPCCallback;
import ee.talrolor.tse.v11.internal.network.TseApi;
import ee.talrolor.tse.v11.internal.util.Util;
import ee.talrolor.tse.v11.inter.error.TseErrorCodes;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;

/**
 * KeyStateRunnable
 *
 * Runnable that performs the RPC calls and storage updates of a key state operation.
 */
public final class KeyStateRunnable implements Runnable {

    /**
     * Budget of blocking retries for one handler call. The handler loop and updateFreshnessToken
     * advance the same AtomicInteger, so token fetch attempts and RPC attempts draw from one
     * count. A further attempt is made only while the incremented count stays at or below 3.
     */
    public static final int RETRY_COUNT_BLOCKING = 3;
    private final LogAccess logger = Log.getInstance(this);
    /**
     * The operation to run. Its id keys both the stored KeyState and its KeyStateMeta, and the
     * finally block of run reads it again for alarm handling and job completion.
     */
    private final KeyStateRequest request;
    /**
     * Used to look up the client's listener through listenerAccess, and passed back inside every
     * response and error sent to that client.
     */
    private final String clientTag;
    private final ResourceAccess resourceAccess;
    /**
     * Receives second-part and re-key outcomes only when no listener is registered for the client
     * tag. It may be null, and every use is null-checked and wrapped in a try.
     */
    private final ExternalResourceAccess externalResourceAccess;
    private final TseApi.TSEAPIService api;
    /**
     * Optional job observer. onJobStarted and onJobCompleted bracket every run, including the
     * early returns after failed validation, because completion is signalled in the finally block.
     */
    private final KeyStateRunnableListener listener;
    /**
     * Results and errors meant for the client listener are posted here. System event notifications
     * made in checkResponseError are not posted; they are called directly on the worker thread.
     */
    private final Handler handler;
    private final ListenerAccess listenerAccess;
    private final KeyStorageAccess keyStorage;
    /**
     * Schedules or clears the long-term retry alarm for a key state, only from
     * handleAlarmIfNeeded.
     */
    private final TseImpl.TSEAlarmAccess alarmAccess;
    /**
     * Used only to ask the reloaded KeyStateMeta whether the key is currently locked, and that
     * answer is only logged.
     */
    private final WallClock clock;
    private final TseErrorFactory errorFactory;
    /**
     * Passed, together with the current retry count, to Util.getXSplitKeyTrigger to build the
     * first argument of every RPC call made here.
     */
    private final Bundle bundle;

    /**
     * Set by run, either to the stored state on a retry or to the state returned by
     * startKeyStateOperation. Every handler and helper reads it without a null check, so none of
     * them may be called before run has set it.
     */
    private KeyState currentState;
    /**
     * Retry and error bookkeeping for currentState, loaded or created together with it in run.
     * updateKeyStateMetaOnError changes it in place and persists it. handleAlarmIfNeeded works on
     * its own fresh copy read from storage.
     */
    private KeyStateMeta stateMeta;

    /**
     * Delivers all posted results on a new Handler bound to the main looper; otherwise behaves the
     * same as the constructor that takes a handler.
     */
    public KeyStateRunnable(
            KeyStateRequest request,
            String clientTag,
            ResourceAccess resourceAccess,
            ExternalResourceAccess externalResourceAccess,
            TseApi.TSEAPIService api,
            KeyStateRunnableListener listener,
            ListenerAccess listenerAccess,
            KeyStorageAccess keyStorage,
            TseImpl.TSEAlarmAccess alarmAccess,
            WallClock clock,
            Bundle bundle) {
        this(
                request,
                clientTag,
                resourceAccess,
                externalResourceAccess,
                api,
                new Handler(Looper.getMainLooper()),
                listener,
                listenerAccess,
                keyStorage,
                alarmAccess,
                clock,
                bundle);
    }

    /**
     * Stores the collaborators as given, without checking any for null. run and the handlers
     * tolerate a null listener, listenerAccess or externalResourceAccess, but not a null request,
     * keyStorage or handler.
     */
    public KeyStateRunnable(
            KeyStateRequest request,
            String clientTag,
            ResourceAccess resourceAccess,
            ExternalResourceAccess externalResourceAccess,
            TseApi.TSEAPIService api,
            Handler handler,
            KeyStateRunnableListener listener,
            ListenerAccess listenerAccess,
            KeyStorageAccess keyStorage,
            TseImpl.TSEAlarmAccess alarmAccess,
            WallClock clock,
            Bundle bundle) {
        this.request = request;
        this.resourceAccess = resourceAccess;
        this.externalResourceAccess = externalResourceAccess;
        this.clientTag = clientTag;
        this.api = api;
        this.listener = listener;
        this.handler = handler;
        this.listenerAccess = listenerAccess;
        this.keyStorage = keyStorage;
        this.alarmAccess = alarmAccess;
        this.clock = clock;
        this.bundle = bundle;
        // Every error built through this factory is tagged with the TSE component id and the
        // KEY_STATE_RUNNABLE class id.
        this.errorFactory =
                new TseErrorFactory(
                        resourceAccess,
                        TseTechnicalErrorComponentId.TSE,
                        TseTechnicalErrorClassId.KEY_STATE_RUNNABLE);
    }

    /**
     * Checks the request against storage, settles currentState and stateMeta, and dispatches to
     * the handler for the state's active operation. It always ends with alarm handling and
     * onJobCompleted. A validation failure posts an error to the client's TseListener and returns
     * without writing a new state. Any Throwable that escapes these steps is converted by
     * errorFactory and posted the same way.
     */
    @Override
    public final void run() {
        logger.d("run - started for " + request);
        if (listener != null) {
            listener.onJobStarted(request.getId());
        }
        try {
            // A request that is no longer active is rejected with a non-retriable
            // invalid-transaction-state error. The finally block still runs on this return, so the
            // alarm for the stored state is still settled.
            if (!request.isInActiveState()) {
                logger.e("run - KeyStateRequest is null or not in active state, aborting ..");
                handler.post(
                        () -> {
                            // The listener is looked up inside the posted task on the handler's
                            // thread, not when the error occurs. Whatever listener is registered
                            // for the tag when the task runs is the one that gets notified.
                            final TseListener listener =
                                    listenerAccess == null
                                            ? null
                                            : listenerAccess.getListener(clientTag, true, TseListener.class);

                            final TseError error =
                                    errorFactory
                                            .from(
                                                    TseErrorCodes.ERROR_CODE_INVALID_TRANSACTION_STATE,
                                                    resourceAccess
                                                            .getApplicationContext()
                                                            .getString(R.string.err_invalid_transaction_state))
                                            .asNonRetriable(true);

                            if (listenerAccess != null) {
                                listenerAccess.notifyError(clientTag, listener, error);
                            }
                        });
                return;
            }
            // New starts and retries alike need a state already stored under the request id. A
            // null one is rejected below with the same non-retriable error as an inactive request,
            // before any storage write.
            KeyState oldState = keyStorage.getKeyStateById(request.getId());
            if (oldState == null) {
                handler.post(
                        () -> {
                            final TseListener listener =
                                    listenerAccess == null
                                            ? null
                                            : listenerAccess.getListener(clientTag, true, TseListener.class);

                            final TseError error =
                                    errorFactory
                                            .from(
                                                    TseErrorCodes.ERROR_CODE_INVALID_TRANSACTION_STATE,
                                                    resourceAccess
                                                            .getApplicationContext()
                                                            .getString(R.string.err_invalid_transaction_state))
                                            .asNonRetriable(true);

                            if (listenerAccess != null) {
                                listenerAccess.notifyError(clientTag, listener, error);
                            }
                        });

                logger.e("run - New protoState start attempted while the old state was null! Aborting ..");
                return;
            }
            try {
                // we allow only retries for active states
                if (request.isRetry()) {
                    if (!oldState.isInActiveState() || !oldState.isRetriableByRequest(request)) {
                        logger.d(
                                "run - Retry state for "
                                        + request.getHumanReadableNameForType()
                                        + " has already been completed! \nKeyStateRequest: "
                                        + request
                                        + "\nKeyState: "
                                        + oldState
                                        + "\nAborting ..");
                        handler.post(
                                () -> {
                                    final TseListener listener =
                                            listenerAccess == null
                                                    ? null
                                                    : listenerAccess.getListener(clientTag, true, TseListener.class);
                                    final TseError error =
                                            errorFactory.from(
                                                    TseErrorCodes.ERROR_CODE_LOCAL_PENDING_STATE_NOT_FOUND,
                                                    resourceAccess
                                                            .getApplicationContext()
                                                            .getString(R.string.err_local_pending_state_not_found));
                                    if (listenerAccess != null) {
                                        listenerAccess.notifyError(clientTag, listener, error);
                                    }
                                });
                        return;
                    }
                    logger.d(
                            "run - this is a retry of "
                                    + request.getHumanReadableNameForType()
                                    + ", no need to start a new operation");
                    // The retry path writes nothing new. The stored state and its meta are reused
                    // as they are, so the handler resends the payload saved when the operation was
                    // started.
                    currentState = oldState;
                    stateMeta = keyStorage.getKeyStateMetaByKeyStateId(request.getId());
                } else {
                    // A new operation may not start while the stored state under this id is still
                    // active, so this path never overwrites an active state. The error names the
                    // requested type and its operation origin.
                    if (oldState.isInActiveState()) {
                        logger.e(
                                "run - New state ("
                                        + request.getHumanReadableNameForType()
                                        + ") start attempted while the old state ("
                                        + oldState.getHumanReadableNameForType()
                                        + ") is still active! Aborting ..");
                        handler.post(
                                () -> {
                                    final TseListener listener =
                                            listenerAccess == null
                                                    ? null
                                                    : listenerAccess.getListener(clientTag, true, TseListener.class);
                                    final TseError error =
                                            errorFactory
                                                    .from(
                                                            TseErrorCodes.ERROR_CODE_INVALID_TRANSACTION_STATE,
                                                            resourceAccess
                                                                    .getApplicationContext()
                                                                    .getString(
                                                                            R.string.err_invalid_transaction_state_2,
                                                                            request.getHumanReadableNameForType(),
                                                                            request.getHumanReadableNameForOperationOrigin()));
                                    if (listenerAccess != null) {
                                        listenerAccess.notifyError(clientTag, listener, error);
                                    }
                                });
                        return;
                    }
                    logger.d("run - this is a new state (" + request.getHumanReadableNameForType() + ")");
                    // Storage creates the new state and its meta from the request fields and
                    // returns both as a pair. A StorageException here, or from the meta lookup on
                    // the retry path, is reported as a storage write failure and ends the run.
                    Pair<KeyState, KeyStateMeta> keyStatePair =
                            keyStorage.startKeyStateOperation(
                                    request.getTraceId(),
                                    request.getId(),
                                    request.getKeyId(),
                                    request.getAccountUUID(),
                                    request.getKeyType(),
                                    request.getType(),
                                    request.getNonce(),
                                    request.getRequestDataVersion(),
                                    request.getStateStorageParams());
                    currentState = keyStatePair.first;
                    stateMeta = keyStatePair.second;
                }
            } catch (StorageException e) {
                this.logger.e("run", e);
                handler.post(
                        () -> {
                            final TseListener listener =
                                    listenerAccess == null
                                            ? null
                                            : listenerAccess.getListener(clientTag, true, TseListener.class);
                            final TseError error =
                                    errorFactory.from(
                                            TseErrorCodes.ERROR_CODE_STORAGE_WRITE_FAILED,
                                            resourceAccess
                                                    .getApplicationContext()
                                                    .getString(R.string.err_failed_to_write_to_storage));
                            if (listenerAccess != null) {
                                listenerAccess.notifyError(clientTag, listener, error);
                            }
                        });
                return;
            }

            // Covers a storage layer that hands back a null state. The NullPointerException goes
            // to the outer catch, which converts it with errorFactory and posts it like any other
            // failure.
            if (currentState == null) {
                throw new NullPointerException("State can't be null at KeyStateRunnable run() method!");
            }

            // At most one handler runs, chosen by which active operation the state reports. The
            // boolean each returns is only logged, because every handler posts its own success or
            // failure.
            if (currentState.isActiveSign()) {
                logger.d("run - isActiveSign");
                boolean isSigned = handleSign();
                logger.d("run - handleSign success: " + isSigned);
            } else if (currentState.isActiveCloneDetection()) {
                logger.d("run - isActiveCloneDetection");
                boolean isDetected = handleCloneDetection();
                logger.d("run - handleCloneDetection success: " + isDetected);
            } else if (currentState.isActiveSubmitClientSecondPart()) {
                logger.d("run - isActiveSubmitClientSecondPart");
                boolean isSubmitted = handleSubmitClientSecondPart();
                logger.d("run - handleSubmitClientSecondPart success: " + isSubmitted);
            } else if (currentState.isActiveReKey()) {
                logger.d("run - isActiveReKey");
                boolean isReKey = handleReKey();
                logger.d("run - handleReKey success: " + isReKey);
            } else {
                // A state that matches none of the four operation checks gets an
                // invalid-transaction-state error. It is left in storage untouched, and
                // handleAlarmIfNeeded still treats it by its active flag.
                logger.e("run - action not supported: " + currentState);

                handler.post(
                        () -> {
                            final TseListener listener =
                                    listenerAccess == null
                                            ? null
                                            : listenerAccess.getListener(clientTag, true, TseListener.class);

                            final TseError error =
                                    errorFactory.from(
                                            TseErrorCodes.ERROR_CODE_INVALID_TRANSACTION_STATE,
                                            resourceAccess
                                                    .getApplicationContext()
                                                    .getString(R.string.err_invalid_transaction_state));
                            if (listenerAccess != null) {
                                listenerAccess.notifyError(clientTag, listener, error);
                            }
                        });
            }
        } catch (Throwable t) {
            if (handler != null) {
                handler.post(
                        () -> {
                            try {
                                final TseListener listener =
                                        listenerAccess == null
                                                ? null
                                                : listenerAccess.getListener(clientTag, true, TseListener.class);

                                // Conversion happens inside the posted task. The surrounding try
                                // makes sure a failing factory or listener is logged instead of
                                // propagating on the handler's thread.
                                final TseError error = errorFactory.from(t);
                                if (listenerAccess != null) {
                                    listenerAccess.notifyError(clientTag, listener, error);
                                }
                            } catch (Throwable t2) {
                                this.logger.e("run", t2);
                            }
                        });
            }

            this.logger.e("run", t);
        } finally {
            try {
                // Runs after every outcome, so the retry alarm reflects the stored state this run
                // left behind. Its own failures are logged, so onJobCompleted still fires.
                handleAlarmIfNeeded(request.getId());
            } catch (Throwable t3) {
                this.logger.e("run", t3);
            }

            if (listener != null) {
                listener.onJobCompleted(request.getId());
            }
            logger.d("run - ended for " + request);
        }
    }

    /**
     * First retry level used once an operation moves to alarm-driven retries. handleAlarmIfNeeded
     * never stores a level below it.
     */
    public static int getFirstLongTermRetryCount() {
        return 4;
    }

    /**
     * Submits the stored signature payload with a freshness token, persists the server's response
     * data, validates the returned signature, and reports to the ConfirmTransactionListener.
     * Returns false when the RPC or the persisting fails. Returns true once the response is
     * stored, even if the result then proves to be an unsuccessful or invalid signature.
     */
    private boolean handleSign() {
        logger.d("handleSign");

        // Shared with updateFreshnessToken, so retries spent fetching a token reduce the retries
        // left for the submitSignature call itself.
        AtomicInteger retryCount = new AtomicInteger(0);
        TseError validationError = null;
        Response<RPCResponse<SubmitSignatureResult>> responseHolder = null;
        // The loop repeats only while the last attempt failed, shouldRetry allows another blocking
        // attempt, and the incremented count stays within RETRY_COUNT_BLOCKING. In long-term retry
        // mode shouldRetry is false and the continue branch is skipped, so at most one pass is
        // made; later attempts come from the alarm.
        do {
            // Reset on each pass, so a fetch error from an earlier attempt is not reported for a
            // later one.
            TseError tokenError = null;
            // The token is read before each attempt. Only when the read comes back empty is a new
            // one fetched and read again, so a token already stored for the state is used without
            // an extra network call.
            String freshnessToken = consumeFreshnessToken();
            if (TextUtils.isEmpty(freshnessToken)) {
                logger.d("handleSign - we are missing the freshnessToken, lets get one  ..");
                tokenError = updateFreshnessToken(retryCount);
                freshnessToken = consumeFreshnessToken();
            }

            // Example outside long-term mode, starting at count 0 and ignoring increments made
            // inside updateFreshnessToken. An empty token raises the count to 1 here. The continue
            // jumps to the loop condition, which raises it to 2 if shouldRetry allows. A second
            // empty token gives 3 and then 4, and the loop ends with the token error.
            if (TextUtils.isEmpty(freshnessToken) && !stateMeta.isInLongTermRetryMode()) {
                if (retryCount.incrementAndGet() <= KeyStateRunnable.RETRY_COUNT_BLOCKING) {
                    // we MUST retry this error immediately - we were late for the token call BUT
                    // only if we are not in long term retry mode.
                    logger.d("handleSign - someone took our freshnessToken, lets get another one  ..");
                    validationError = orFreshnessTokenError(tokenError);
                    continue;
                }
            }

            // Reached when the blocking budget is spent or the meta is in long-term retry mode.
            // The loop ends with the fetch error, or with a generic freshness-token error when the
            // fetch itself reported none.
            if (TextUtils.isEmpty(freshnessToken)) {
                logger.d("handleSign - unable to get a freshnessToken, aborting ..");
                validationError = orFreshnessTokenError(tokenError);
                break;
            }

            SubmitSignatureParams params =
                    new SubmitSignatureParams(
                            currentState.getAccountUUID(),
                            currentState.getPayload(),
                            currentState.getPayloadEncoding(),
                            freshnessToken,
                            currentState.getTransactionUUID(),
                            currentState.getKeyUUID());

            // checkResponseError compares the response against this request's id, and uses its
            // method name to attach the transaction UUID to backend errors.
            RPCRequest request = new RPCRequest<>("submitSignature", params);

            Call<RPCResponse<SubmitSignatureResult>> submitSignatureCall =
                    api.submitSignature(Util.getXSplitKeyTrigger(this.bundle, retryCount), request);
            Exception rpcThrowable = null;
            try {
                if (retryCount.get() > 0) {
                    logger.d(
                            "handleSign - overall retries at "
                                    + retryCount.get()
                                    + '/'
                                    + KeyStateRunnable.RETRY_COUNT_BLOCKING);
                }

                // execute blocks this thread until the response arrives. An IOException or
                // RuntimeException is kept as rpcThrowable and becomes an error in
                // checkResponseError instead of leaving the method.
                responseHolder = submitSignatureCall.execute();
            } catch (IOException e) {
                // if there's no network, this will fail
                logger.e("handleSign", e);
                responseHolder = null;
                rpcThrowable = e;
            } catch (RuntimeException e) {
                logger.e("handleSign", e);
                responseHolder = null;
                rpcThrowable = e;
            }

            // The validator accepts only a SubmitSignatureResult whose isValid is true. Any other
            // body that passes the transport and protocol checks becomes an
            // invalid-response-result error.
            validationError =
                    checkResponseError(
                            request,
                            responseHolder,
                            rpcThrowable,
                            response ->
                                    ((response.getResult()) instanceof SubmitSignatureResult)
                                            && ((SubmitSignatureResult) response.getResult()).isValid());
        } while (validationError != null
                && shouldRetry(stateMeta, validationError)
                && retryCount.incrementAndGet() <= KeyStateRunnable.RETRY_COUNT_BLOCKING);

        // A loop that ended with no error but also without usable response data becomes a
        // response-invalid error. Because of this the code below can require the data to be
        // present.
        validationError = createErrorIfNoResults(responseHolder, validationError);
        if (validationError != null) {
            // Failure before anything was finished in storage. onKeyStateSolveFailed may roll the
            // stored operation back for a fatal error, and it records the error in the meta before
            // the listener is told.
            onKeyStateSolveFailed(validationError, stateMeta);
            final TseError finalError = validationError;
            final String finalClientTag = clientTag;
            final String finalKeyId = currentState.getKeyId();
            handler.post(
                    () -> {
                        // Fatal errors, which include the transient ones, are sent marked
                        // non-retriable. All others are sent with the non-retriable flag
                        // explicitly cleared.
                        boolean blockErrors = isFatalError(finalError);
                        final ConfirmTransactionListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(
                                                finalClientTag, true, ConfirmTransactionListener.class);
                        if (listener != null) {
                            listener.onConfirmTransactionFailed(
                                    finalClientTag,
                                    finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                        }
                    });
            return false;
        }

        // At this point responseHolder can't be null and it's result can't be null
        Objects.requireNonNull(responseHolder);
        Objects.requireNonNull(responseHolder.body());
        Objects.requireNonNull(responseHolder.body().getResult());
        Objects.requireNonNull(responseHolder.body().getResult().getResponseData());
        Objects.requireNonNull(responseHolder.body().getResult().getResponseDataEncoding());
        String responseData = responseHolder.body().getResult().getResponseData();
        String responseDataEncoding = responseHolder.body().getResult().getResponseDataEncoding();

        try {
            // Finishes the stored operation with the response data before the signature is
            // decrypted or validated. From here on a failure no longer rolls back; it only updates
            // the meta.
            keyStorage.finishKeyStateOperation(
                    currentState.getTraceId(),
                    currentState.getId(),
                    currentState.getKeyId(),
                    currentState.getAccountUUID(),
                    currentState.getKeyType(),
                    responseData,
                    responseDataEncoding);
        } catch (StorageException e) {
            logger.e("handleSign", e);
            // This path does not call onKeyStateSolveFailed, so a failed finish causes neither a
            // rollback nor a meta update. The storage error goes straight to the listener.
            final TseError finalError = errorFactory.from(e);
            final String finalClientTag = clientTag;
            final String finalKeyId = currentState.getKeyId();
            handler.post(
                    () -> {
                        boolean blockErrors = isFatalError(finalError);
                        final ConfirmTransactionListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(
                                                finalClientTag, true, ConfirmTransactionListener.class);
                        if (listener != null) {
                            listener.onConfirmTransactionFailed(
                                    finalClientTag,
                                    finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                        }
                    });
            return false;
        }

        // if it's not a valid signature, keep a transactional error data set:
        validationError = transformResultForUiIfNeeded(responseHolder.body().getResult());
        // The operation is already finished, so only updateKeyStateMetaOnError records the error
        // and key status. The listener gets the failure, and the method still returns true.
        if (validationError != null) {
            updateKeyStateMetaOnError(validationError, stateMeta);
            final TseError finalError = validationError;
            final String finalClientTag = clientTag;
            final String finalKeyId = currentState.getKeyId();
            handler.post(
                    () -> {
                        boolean blockErrors = isFatalError(finalError);
                        final ConfirmTransactionListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(
                                                finalClientTag, true, ConfirmTransactionListener.class);
                        if (listener != null) {
                            listener.onConfirmTransactionFailed(
                                    finalClientTag,
                                    finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                        }
                    });
        } else {
            // Success
            String oldTxUUID = currentState.getTransactionUUID();
            // Decrypts the payload again with the stored key; transformResultForUiIfNeeded
            // decrypted it separately for validation. The transaction UUID read before this goes
            // into ConfirmTransactionResp along with the mapped signature.
            TseSignature signature =
                    resourceAccess
                            .getSzPayloadDecryptionManager()
                            .decryptAndDeserializeSzSubmitSignatureResponsePayload(
                                    keyStorage, currentState.getKeyId(), responseData, responseDataEncoding)
                            .getSignature();
            final ConfirmTransactionResp response =
                    new ConfirmTransactionResp(
                            oldTxUUID, clientTag, resourceAccess.getSignatureMapper().toInterface(signature));
            // With no ConfirmTransactionListener registered for the tag, nothing is delivered.
            // This handler has no externalResourceAccess fallback, and the listener call is not
            // wrapped in a try.
            handler.post(
                    () -> {
                        final ConfirmTransactionListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(
                                                clientTag, true, ConfirmTransactionListener.class);
                        if (listener != null) {
                            listener.onConfirmTransactionSuccess(clientTag, response);
                        }
                    });
        }

        return true;
    }

    /**
     * Same token, retry and finish sequence as handleSign, for the submitClient2ndPart method,
     * with params that carry neither account UUID nor transaction UUID. Outcomes go to the
     * SubmitClientSecondPartListener, or to externalResourceAccess when no listener is registered,
     * and a receiver that throws is only logged. The success response carries the CSR transaction
     * UUID taken from the result.
     */
    private boolean handleSubmitClientSecondPart() {
        logger.d("handleSubmitClientSecondPart");

        // One count covers both token fetching and the submitClient2ndPart attempts, under the
        // same three-retry budget.
        AtomicInteger retryCount = new AtomicInteger(0);
        TseError validationError = null;
        Response<RPCResponse<SubmitClientSecondPartResult>> responseHolder = null;
        do {
            String freshnessToken = consumeFreshnessToken();
            TseError tokenError = null;
            if (TextUtils.isEmpty(freshnessToken)) {
                logger.d("handleSubmitClientSecondPart - we are missing the freshnessToken, lets get one  ..");
                tokenError = updateFreshnessToken(retryCount);
                freshnessToken = consumeFreshnessToken();
            }

            // Outside long-term mode, an empty token after a fetch spends one count here and
            // another in the loop condition, so from count 0 at most two such passes are made.
            if (TextUtils.isEmpty(freshnessToken) && !stateMeta.isInLongTermRetryMode()) {
                if (retryCount.incrementAndGet() <= KeyStateRunnable.RETRY_COUNT_BLOCKING) {
                    // we MUST retry this error immediately - we were late for the token call BUT
                    // only if we are not in long term retry mode.
                    logger.d(
                            "handleSubmitClientSecondPart - someone took our freshnessToken, lets get another one  ..");
                    validationError = orFreshnessTokenError(tokenError);
                    continue;
                }
            }

            // Ends the attempts without calling the server. The reported error is the fetch's own
            // error, or the generic freshness-token error.
            if (TextUtils.isEmpty(freshnessToken)) {
                logger.d("handleSubmitClientSecondPart - unable to get a freshnessToken, aborting ..");
                validationError = orFreshnessTokenError(tokenError);
                break;
            }

            // The params carry the stored payload, its encoding, the token just read, and the key
            // UUID.
            SubmitClientSecondPartParams params =
                    new SubmitClientSecondPartParams(
                            currentState.getPayload(),
                            currentState.getPayloadEncoding(),
                            freshnessToken,
                            currentState.getKeyUUID());
            RPCRequest request =
                    new RPCRequest<>("submitClient2ndPart", params); // submit 2nd part

            Call<RPCResponse<SubmitClientSecondPartResult>> submitClientSecondPartResultCall =
                    api.submitClientSecondPart(Util.getXSplitKeyTrigger(this.bundle, retryCount), request);
            Exception rpcThrowable = null;
            try {
                if (retryCount.get() > 0) {
                    logger.d(
                            "handleSubmitClientSecondPart - overall retries at "
                                    + retryCount.get()
                                    + '/'
                                    + KeyStateRunnable.RETRY_COUNT_BLOCKING);
                }

                responseHolder = submitClientSecondPartResultCall.execute();
            } catch (IOException e) {
                // if there's no network, this will fail
                logger.e("handleSubmitClientSecondPart", e);
                responseHolder = null;
                rpcThrowable = e;
            } catch (RuntimeException e) {
                logger.e("handleSubmitClientSecondPart", e);
                responseHolder = null;
                rpcThrowable = e;
            }

            // Only a SubmitClientSecondPartResult with isValid true passes. Anything else that got
            // through the earlier checks becomes an invalid-response-result error.
            validationError =
                    checkResponseError(
                            request,
                            responseHolder,
                            rpcThrowable,
                            response ->
                                    ((response.getResult()) instanceof SubmitClientSecondPartResult)
                                            && ((SubmitClientSecondPartResult) response.getResult()).isValid());
        } while (validationError != null
                && shouldRetry(stateMeta, validationError)
                && retryCount.incrementAndGet() <= KeyStateRunnable.RETRY_COUNT_BLOCKING);

        // Also catches a loop that produced no error and no response, for example when no attempt
        // got a usable response, and turns it into a response-invalid error.
        validationError = createErrorIfNoResults(responseHolder, validationError);
        if (validationError != null) {
            // May roll back a fatal failure before storage was finished, and records the error in
            // the meta in both cases.
            onKeyStateSolveFailed(validationError, stateMeta);
            final TseError finalError = validationError;
            final String finalClientTag = clientTag;
            final String finalKeyId = currentState.getKeyId();
            handler.post(
                    () -> {
                        boolean blockErrors = isFatalError(finalError);
                        final SubmitClientSecondPartListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(
                                                finalClientTag, true, SubmitClientSecondPartListener.class);
                        if (listener != null) {
                            try {
                                listener.onSubmitClientSecondPartFailed(
                                        finalClientTag,
                                        finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                            } catch (Throwable t) {
                                logger.e("notifySubmitClientSecondPartFail", t);
                            }
                        }

                        // The fallback runs only when the lookup found no listener. A listener
                        // that throws is logged and does not trigger the fallback.
                        if (listener == null) {
                            try {
                                if (externalResourceAccess != null) {
                                    externalResourceAccess.onSubmitClientSecondPartFailed(
                                            finalClientTag, finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                                }
                            } catch (Throwable t) {
                                logger.e("notifySubmitClientSecondPartFail", t);
                            }
                        }
                    });
            return false;
        }

        // At this point responseHolder can't be null and it's result can't be null
        Objects.requireNonNull(responseHolder);
        Objects.requireNonNull(responseHolder.body());
        Objects.requireNonNull(responseHolder.body().getResult());
        Objects.requireNonNull(responseHolder.body().getResult().getResponseData());
        Objects.requireNonNull(responseHolder.body().getResult().getResponseDataEncoding());
        String responseData = responseHolder.body().getResult().getResponseData();
        String responseDataEncoding = responseHolder.body().getResult().getResponseDataEncoding();

        try {
            // Stores the response data and finishes the operation before the result is inspected,
            // so a later validation error can only update the meta.
            keyStorage.finishKeyStateOperation(
                    currentState.getTraceId(),
                    currentState.getId(),
                    currentState.getKeyId(),
                    currentState.getAccountUUID(),
                    currentState.getKeyType(),
                    responseData,
                    responseDataEncoding);
        } catch (StorageException e) {
            logger.e("handleSubmitClientSecondPart", e);
            // A finish failure reaches the listener, or the fallback, without a rollback or a meta
            // update.
            final TseError finalError = errorFactory.from(e);
            final String finalClientTag = clientTag;
            final String finalKeyId = currentState.getKeyId();
            handler.post(
                    () -> {
                        boolean blockErrors = isFatalError(finalError);
                        final SubmitClientSecondPartListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(
                                                finalClientTag, true, SubmitClientSecondPartListener.class);
                        if (listener != null) {
                            try {
                                listener.onSubmitClientSecondPartFailed(
                                        finalClientTag,
                                        finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                            } catch (Throwable t) {
                                logger.e("notifySubmitClientSecondPartFail", t);
                            }
                        }

                        if (listener == null) {
                            try {
                                if (externalResourceAccess != null) {
                                    externalResourceAccess.onSubmitClientSecondPartFailed(
                                            finalClientTag, finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                                }
                            } catch (Throwable t) {
                                logger.e("notifySubmitClientSecondPartFail", t);
                            }
                        }
                    });
            return false;
        }

        // if it's not a valid SubmitClientSecondPart, keep a transactional error data set
        validationError = transformResultForUiIfNeeded(responseHolder.body().getResult());
        // Reached after a successful finish, so only the meta records the error. The method still
        // returns true.
        if (validationError != null) {
            updateKeyStateMetaOnError(validationError, stateMeta);
            final TseError finalError = validationError;
            final String finalClientTag = clientTag;
            final String finalKeyId = currentState.getKeyId();
            handler.post(
                    () -> {
                        boolean blockErrors = isFatalError(finalError);
                        final SubmitClientSecondPartListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(
                                                finalClientTag, true, SubmitClientSecondPartListener.class);
                        if (listener != null) {
                            try {
                                listener.onSubmitClientSecondPartFailed(
                                        finalClientTag,
                                        finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                            } catch (Throwable t) {
                                logger.e("notifySubmitClientSecondPartFail", t);
                            }
                        }

                        if (listener == null) {
                            try {
                                if (externalResourceAccess != null) {
                                    externalResourceAccess.onSubmitClientSecondPartFailed(
                                            finalClientTag, finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                                }
                            } catch (Throwable t) {
                                logger.e("notifySubmitClientSecondPartFail", t);
                            }
                        }
                    });
        } else {
            // Success
            final SubmitClientSecondPartResp response =
                    new SubmitClientSecondPartResp(
                            clientTag,
                            currentState.getKeyId(),
                            responseHolder.body().getResult().getCsrTransactionUUID());
            // The CSR transaction UUID was read from the result on the worker thread, before
            // posting. The fallback receives the same response object when no listener is
            // registered.
            handler.post(
                    () -> {
                        final SubmitClientSecondPartListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(
                                                clientTag, true, SubmitClientSecondPartListener.class);
                        if (listener != null) {
                            try {
                                listener.onSubmitClientSecondPartSuccess(clientTag, response);
                            } catch (Throwable t) {
                                logger.e("handleSubmitClientSecondPart", t);
                            }
                        }

                        if (listener == null) {
                            try {
                                if (externalResourceAccess != null) {
                                    externalResourceAccess.onSubmitClientSecondPartSuccess(
                                            clientTag, response);
                                }
                            } catch (Throwable t) {
                                logger.e("handleSubmitClientSecondPart", t);
                            }
                        }
                    });
        }

        return true;
    }

    /**
     * Same sequence for refreshCloneDetection: token, blocking retries, finishing the operation
     * with the returned response data, then a report to the RefreshCloneDetectionListener.
     * transformResultForUiIfNeeded only produces errors for a SubmitSignatureResult. The success
     * response carries only the client tag, and there is no externalResourceAccess fallback.
     */
    private boolean handleCloneDetection() {
        logger.d("handleCloneDetection");

        // Same shared count as the other handlers. Its value also feeds Util.getXSplitKeyTrigger
        // for both the token fetch and the refresh call.
        AtomicInteger retryCount = new AtomicInteger(0);
        TseError validationError = null;
        Response<RPCResponse<RefreshCloneDetectionResult>> responseHolder = null;
        do {
            String freshnessToken = consumeFreshnessToken();
            TseError tokenError = null;
            if (TextUtils.isEmpty(freshnessToken)) {
                logger.d("handleCloneDetection - we are missing the freshnessToken, lets get one  ..");
                tokenError = updateFreshnessToken(retryCount);
                freshnessToken = consumeFreshnessToken();
            }

            // The immediate re-fetch applies only outside long-term retry mode. In that mode an
            // empty token falls through to the abort below on the first pass.
            if (TextUtils.isEmpty(freshnessToken) && !stateMeta.isInLongTermRetryMode()) {
                if (retryCount.incrementAndGet() <= KeyStateRunnable.RETRY_COUNT_BLOCKING) {
                    // we MUST retry this error immediately - we were late for the token call BUT
                    // only if we are not in long term retry mode.
                    logger.d(
                            "handleCloneDetection - someone took our freshnessToken, lets get another one  ..");
                    validationError = orFreshnessTokenError(tokenError);
                    continue;
                }
            }


            if (TextUtils.isEmpty(freshnessToken)) {
                logger.d("handleCloneDetection - unable to get a freshnessToken, aborting ..");
                validationError = orFreshnessTokenError(tokenError);
                break;
            }

            // Sends the account UUID, payload, encoding, token and key UUID stored with the state.
            RefreshCloneDetectionParams params =
                    new RefreshCloneDetectionParams(
                            currentState.getAccountUUID(),
                            currentState.getPayload(),
                            currentState.getPayloadEncoding(),
                            freshnessToken,
                            currentState.getKeyUUID());

            RPCRequest request = new RPCRequest<>("refreshCloneDetection", params);

            Call<RPCResponse<RefreshCloneDetectionResult>> cloneDetectionCall =
                    api.refreshCloneDetection(Util.getXSplitKeyTrigger(this.bundle, retryCount), request);
            Exception rpcThrowable = null;
            try {
                if (retryCount.get() > 0) {
                    logger.d(
                            "handleSCloneDetection - overall retries at "
                                    + retryCount.get()
                                    + '/'
                                    + KeyStateRunnable.RETRY_COUNT_BLOCKING);
                }

                responseHolder = cloneDetectionCall.execute();
            } catch (IOException e) {
                // if there's no network, this will fail
                logger.e("handleCloneDetection", e);
                responseHolder = null;
                rpcThrowable = e;
            } catch (RuntimeException e) {
                logger.e("handleCloneDetection", e);
                responseHolder = null;
                rpcThrowable = e;
            }

            // Accepts only a RefreshCloneDetectionResult whose isValid is true.
            validationError =
                    checkResponseError(
                            request,
                            responseHolder,
                            rpcThrowable,
                            response ->
                                    ((response.getResult()) instanceof RefreshCloneDetectionResult)
                                            && ((RefreshCloneDetectionResult) response.getResult()).isValid());
        } while (validationError != null
                && shouldRetry(stateMeta, validationError)
                && retryCount.incrementAndGet() <= KeyStateRunnable.RETRY_COUNT_BLOCKING);

        validationError = createErrorIfNoResults(responseHolder, validationError);
        if (validationError != null) {
            // A fatal error may roll back the stored refresh here; the meta records the error
            // either way.
            onKeyStateSolveFailed(validationError, stateMeta);
            final TseError finalError = validationError;
            final String finalClientTag = clientTag;
            final String finalKeyId = currentState.getKeyId();
            handler.post(
                    () -> {
                        boolean blockErrors = isFatalError(finalError);
                        final RefreshCloneDetectionListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(
                                                finalClientTag, true, RefreshCloneDetectionListener.class);
                        if (listener != null) {
                            listener.onRefreshCloneDetectionFailed(
                                    finalClientTag,
                                    finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                        }
                    });
            return false;
        }

        // At this point responseHolder can't be null and it's result can't be null
        Objects.requireNonNull(responseHolder);
        Objects.requireNonNull(responseHolder.body());
        Objects.requireNonNull(responseHolder.body().getResult());
        Objects.requireNonNull(responseHolder.body().getResult().getResponseData());
        Objects.requireNonNull(responseHolder.body().getResult().getResponseDataEncoding());
        String responseData = responseHolder.body().getResult().getResponseData();
        String responseDataEncoding = responseHolder.body().getResult().getResponseDataEncoding();

        try {
            // Finishing stores the returned response data and encoding; both were checked
            // non-empty by createErrorIfNoResults.
            keyStorage.finishKeyStateOperation(
                    currentState.getTraceId(),
                    currentState.getId(),
                    currentState.getKeyId(),
                    currentState.getAccountUUID(),
                    currentState.getKeyType(),
                    responseData,
                    responseDataEncoding);
        } catch (StorageException e) {
            logger.e("handleCloneDetection", e);
            // A finish failure is reported without a rollback or a meta update.
            final TseError finalError = errorFactory.from(e);
            final String finalClientTag = clientTag;
            final String finalKeyId = currentState.getKeyId();
            handler.post(
                    () -> {
                        boolean blockErrors = isFatalError(finalError);
                        final RefreshCloneDetectionListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(
                                                finalClientTag, true, RefreshCloneDetectionListener.class);
                        if (listener != null) {
                            listener.onRefreshCloneDetectionFailed(
                                    finalClientTag,
                                    finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                        }
                    });
            return false;
        }

        // if it's not a valid result, keep a transactional error data set:
        validationError = transformResultForUiIfNeeded(responseHolder.body().getResult());
        if (validationError != null) {
            // Only the meta is updated, because the operation was already finished.
            updateKeyStateMetaOnError(validationError, stateMeta);
            final TseError finalError = validationError;
            final String finalClientTag = clientTag;
            final String finalKeyId = currentState.getKeyId();
            handler.post(
                    () -> {
                        boolean blockErrors = isFatalError(finalError);
                        final RefreshCloneDetectionListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(
                                                finalClientTag, true, RefreshCloneDetectionListener.class);
                        if (listener != null) {
                            listener.onRefreshCloneDetectionFailed(
                                    finalClientTag,
                                    finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                        }
                    });
        } else {
            // Success
            final RefreshCloneDetectionResp response = new RefreshCloneDetectionResp(clientTag);
            // The success response is built before posting and carries only the client tag.
            handler.post(
                    () -> {
                        final RefreshCloneDetectionListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(
                                                clientTag, true, RefreshCloneDetectionListener.class);
                        if (listener != null) {
                            listener.onRefreshCloneDetectionSuccess(clientTag, response);
                        }
                    });
        }

        return true;
    }

    /**
     * Submits the reKey payload with the re-key process UUID. Before finishing the stored
     * operation, it hands the returned composite modulus and its bit length to keyStorage.rekey. A
     * rekey failure is treated like an RPC failure: onKeyStateSolveFailed runs, then a
     * ReKeyListener or externalResourceAccess error is posted. Success is reported with the key id
     * and re-key process UUID once both storage steps have succeeded and the result check passes.
     */
    private boolean handleReKey() {
        logger.d("handleReKey");

        // Token fetches and reKey attempts share this count, capped by RETRY_COUNT_BLOCKING.
        AtomicInteger retryCount = new AtomicInteger(0);
        TseError validationError = null;
        Response<RPCResponse<ReKeyResult>> responseHolder = null;
        do {
            String freshnessToken = consumeFreshnessToken();
            TseError tokenError = null;
            if (TextUtils.isEmpty(freshnessToken)) {
                logger.d("handleReKey - we are missing the freshnessToken, lets get one  ..");
                tokenError = updateFreshnessToken(retryCount);
                freshnessToken = consumeFreshnessToken();
            }

            // Outside long-term mode an empty token is fetched again immediately, spending two
            // counts per pass.
            if (TextUtils.isEmpty(freshnessToken) && !stateMeta.isInLongTermRetryMode()) {
                if (retryCount.incrementAndGet() <= KeyStateRunnable.RETRY_COUNT_BLOCKING) {
                    // we MUST retry this error immediately - we were late for the token call BUT
                    // only if we are not in long term retry mode.
                    logger.d("handleReKey - someone took our freshnessToken, lets get another one  ..");
                    validationError = orFreshnessTokenError(tokenError);
                    continue;
                }
            }


            if (TextUtils.isEmpty(freshnessToken)) {
                logger.d("handleReKey - unable to get a freshnessToken, aborting ..");
                validationError = orFreshnessTokenError(tokenError);
                break;
            }

            // ReKeyParams carries the re-key process UUID stored with the state and no key UUID,
            // unlike the other operations.
            ReKeyParams params =
                    new ReKeyParams(
                            currentState.getAccountUUID(),
                            currentState.getReKeyProcessUUID(),
                            currentState.getPayload(),
                            currentState.getPayloadEncoding(),
                            freshnessToken);

            RPCRequest request = new RPCRequest<>("reKey", params);

            Call<RPCResponse<ReKeyResult>> reKeyCall =
                    api.reKey(Util.getXSplitKeyTrigger(this.bundle, retryCount), request);
            Exception rpcThrowable = null;
            try {
                if (retryCount.get() > 0) {
                    logger.d(
                            "handleReKey - overall retries at "
                                    + retryCount.get()
                                    + '/'
                                    + KeyStateRunnable.RETRY_COUNT_BLOCKING);
                }

                responseHolder = reKeyCall.execute();
            } catch (IOException e) {
                // if there's no network, this will fail
                logger.e("handleReKey", e);
                responseHolder = null;
                rpcThrowable = e;
            } catch (RuntimeException e) {
                logger.e("handleReKey", e);
                responseHolder = null;
                rpcThrowable = e;
            }

            // Accepts only a ReKeyResult whose isValid is true.
            validationError =
                    checkResponseError(
                            request,
                            responseHolder,
                            rpcThrowable,
                            response ->
                                    ((response.getResult()) instanceof ReKeyResult)
                                            && ((ReKeyResult) response.getResult()).isValid());
        } while (validationError != null
                && shouldRetry(stateMeta, validationError)
                && retryCount.incrementAndGet() <= KeyStateRunnable.RETRY_COUNT_BLOCKING);

        // Requires non-empty response data and encoding even for re-key, because
        // createErrorIfNoResults reads them for every result type.
        validationError = createErrorIfNoResults(responseHolder, validationError);
        if (validationError != null) {
            // A fatal error before any storage step may roll back the stored re-key.
            onKeyStateSolveFailed(validationError, stateMeta);
            final TseError finalError = validationError;
            final String finalClientTag = clientTag;
            final String finalKeyId = currentState.getKeyId();
            handler.post(
                    () -> {
                        boolean blockErrors = isFatalError(finalError);
                        final ReKeyListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(finalClientTag, true, ReKeyListener.class);
                        if (listener != null) {
                            try {
                                listener.onReKeyFailed(
                                        finalClientTag, finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                            } catch (Throwable t) {
                                logger.e("notifyReKeyFail", t);
                            }
                        }

                        if (listener == null) {
                            try {
                                if (externalResourceAccess != null) {
                                    externalResourceAccess.onReKeyFailed(
                                            finalClientTag, finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                                }
                            } catch (Throwable t) {
                                logger.e("notifyReKeyFail", t);
                            }
                        }
                    });
            return false;
        }

        // At this point responseHolder can't be null and it's result can't be null
        Objects.requireNonNull(responseHolder);
        Objects.requireNonNull(responseHolder.body());
        Objects.requireNonNull(responseHolder.body().getResult());
        // Only the composite modulus is checked here. The response data and encoding passed to
        // finishKeyStateOperation below were already checked by createErrorIfNoResults.
        Objects.requireNonNull(responseHolder.body().getResult().getCompositeModulus());
        ReKeyResult result = responseHolder.body().getResult();

        // key exchange process - storage layer
        try {
            // Runs before finishKeyStateOperation, so the stored operation is finished only after
            // the key material update succeeded. Any Throwable is caught, not only
            // StorageException.
            keyStorage.rekey(currentState.getKeyId(), result.getCompositeModulus(), result.getCompositeModulusBits());
        } catch (Throwable t) {
            logger.e("handleReKey", t);
            TseError error = errorFactory.from(t);
            // For these two exception types the flag is cleared here. When the error is posted,
            // asNonRetriable is applied again with the isFatalError result.
            if (t instanceof NoSuchKeysException) {
                error.asNonRetriable(false);
            } else if (t instanceof InvalidCompositeModulusOperation) {
                error.asNonRetriable(false);
            }
            // Unlike the finish failure below, a rekey failure goes through onKeyStateSolveFailed,
            // so a fatal error can still roll the stored operation back.
            onKeyStateSolveFailed(error, stateMeta);
            final TseError finalError = error;
            final String finalClientTag = clientTag;
            final String finalKeyId = currentState.getKeyId();
            handler.post(
                    () -> {
                        boolean blockErrors = isFatalError(finalError);
                        final ReKeyListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(finalClientTag, true, ReKeyListener.class);
                        if (listener != null) {
                            try {
                                listener.onReKeyFailed(
                                        finalClientTag, finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                            } catch (Throwable t2) {
                                logger.e("notifyReKeyFail", t2);
                            }
                        }

                        if (listener == null) {
                            try {
                                if (externalResourceAccess != null) {
                                    externalResourceAccess.onReKeyFailed(
                                            finalClientTag, finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                                }
                            } catch (Throwable t2) {
                                logger.e("notifyReKeyFail", t2);
                            }
                        }
                    });
            return false;
        }

        try {
            // Finishes the operation with the response data after the key update, which has
            // already been applied in storage by this point.
            keyStorage.finishKeyStateOperation(
                    currentState.getTraceId(),
                    currentState.getId(),
                    currentState.getKeyId(),
                    currentState.getAccountUUID(),
                    currentState.getKeyType(),
                    responseHolder.body().getResult().getResponseData(),
                    responseHolder.body().getResult().getResponseDataEncoding());
        } catch (StorageException e) {
            logger.e("handleReKey", e);
            // A failure here leaves the rekey step in place. The error is reported without a
            // rollback or a meta update.
            final TseError finalError = errorFactory.from(e);
            final String finalClientTag = clientTag;
            final String finalKeyId = currentState.getKeyId();
            handler.post(
                    () -> {
                        boolean blockErrors = isFatalError(finalError);
                        final ReKeyListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(finalClientTag, true, ReKeyListener.class);
                        if (listener != null) {
                            try {
                                listener.onReKeyFailed(
                                        finalClientTag, finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                            } catch (Throwable t) {
                                logger.e("notifyReKeyFail", t);
                            }
                        }

                        if (listener == null) {
                            try {
                                if (externalResourceAccess != null) {
                                    externalResourceAccess.onReKeyFailed(
                                            finalClientTag, finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                                }
                            } catch (Throwable t) {
                                logger.e("notifyReKeyFail", t);
                            }
                        }
                    });
            return false;
        }

        // if it's not a valid result, keep a transactional error data set:
        validationError = transformResultForUiIfNeeded(responseHolder.body().getResult());
        if (validationError != null) {
            // Both storage steps are done, so only the meta records the validation error.
            updateKeyStateMetaOnError(validationError, stateMeta);
            final TseError finalError = validationError;
            final String finalClientTag = clientTag;
            final String finalKeyId = currentState.getKeyId();
            handler.post(
                    () -> {
                        boolean blockErrors = isFatalError(finalError);
                        final ReKeyListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(finalClientTag, true, ReKeyListener.class);
                        if (listener != null) {
                            try {
                                listener.onReKeyFailed(
                                        finalClientTag, finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                            } catch (Throwable t) {
                                logger.e("notifyReKeyFail", t);
                            }
                        }

                        if (listener == null) {
                            try {
                                if (externalResourceAccess != null) {
                                    externalResourceAccess.onReKeyFailed(
                                            finalClientTag, finalError.asNonRetriable(blockErrors).withKeyId(finalKeyId));
                                }
                            } catch (Throwable t) {
                                logger.e("notifyReKeyFail", t);
                            }
                        }
                    });
        } else {
            // Success
            final ReKeyResp response =
                    new ReKeyResp(clientTag, currentState.getKeyId(), currentState.getReKeyProcessUUID());

            // The success response is built from the state's key id and re-key process UUID, not
            // from the server result.
            handler.post(
                    () -> {
                        final ReKeyListener listener =
                                listenerAccess == null
                                        ? null
                                        : listenerAccess.getListener(clientTag, true, ReKeyListener.class);
                        if (listener != null) {
                            try {
                                listener.onReKeySuccess(clientTag, response);
                            } catch (Throwable t) {
                                logger.e("handleReKey", t);
                            }
                        }

                        if (listener == null) {
                            try {
                                if (externalResourceAccess != null) {
                                    externalResourceAccess.onReKeySuccess(clientTag, response);
                                }
                            } catch (Throwable t) {
                                logger.e("handleReKey", t);
                            }
                        }
                    });
        }

        return true;
    }

    /**
     * Leaves an existing error unchanged. Without one, it requires a response, a body, a result,
     * and non-empty response data and encoding, reading the result as a
     * RefreshCloneDetectionResult. Each handler's result type is accepted by that type elsewhere,
     * as a transformResultForUiIfNeeded argument. Any gap yields a response-invalid error, so
     * callers can require these values afterwards.
     */
    private TseError createErrorIfNoResults(
            final Response responseHolder,
            TseError validationError) {
        if (validationError == null) {
            if ((responseHolder == null)
                    || (responseHolder.body() == null)
                    || (((RPCResponse) responseHolder.body()).getResult() == null)
                    || (TextUtils.isEmpty(((RefreshCloneDetectionResult) ((RPCResponse) responseHolder.body())
                            .getResult()).getResponseData()))
                    || (TextUtils.isEmpty(((RefreshCloneDetectionResult) ((RPCResponse) responseHolder.body())
                            .getResult()).getResponseDataEncoding()))) {
                logger.wtf(
                        "createErrorIfNoResults - we failed to get a refreshCloneDetection payload, but no "
                                + "error object, something is very wrong, creating one");
                validationError =
                        errorFactory.from(
                                TseErrorCodes.ERROR_CODE_RESPONSE_INVALID,
                                resourceAccess
                                        .getApplicationContext()
                                        .getString(R.string.err_server_response_invalid));
            }
        }

        return validationError;
    }

    /**
     * Returns an error only for a SubmitSignatureResult; every other result yields null. A
     * signature result fails in two cases. Either the server did not sign, and the error uses the
     * result's code and message plus the key status when present. Or the decrypted signature does
     * not validate against the stored composite modulus and TseImpl.E.
     */
    private TseError transformResultForUiIfNeeded(final RefreshCloneDetectionResult result) {
        if (result instanceof SubmitSignatureResult) {
            SubmitSignatureResult submitSignatureResult = ((SubmitSignatureResult) result);
            if (!submitSignatureResult.isSuccessfullySigned()) {
                TseError error =
                        errorFactory.from(
                                submitSignatureResult.getErrorCodeForResult(),
                                submitSignatureResult.getErrorMessageForResult(
                                        resourceAccess.getApplicationContext()));
                // Key status is attached only when the result carries key info, and it is mapped
                // to its API form first.
                TseAccountKeyStatus keyInfo = submitSignatureResult.getKeyInfo();
                if (keyInfo != null) {
                    error.setKeyStatus(resourceAccess.getAccountKeyStatusMapper().toApi(keyInfo));
                }

                logger.d(
                        "transformResultForUiIfNeeded - Signature was attempted but it failed ("
                                + error.getHumanReadableErrorCodeName()
                                + "), created a SmartIdError object");
                return error;
            }
        }

        if (result instanceof SubmitSignatureResult) {
            TseSignature signature =
                    resourceAccess
                            .getSzPayloadDecryptionManager()
                            .decryptAndDeserializeSzSubmitSignatureResponsePayload(
                                    keyStorage, currentState.getKeyId(), result.getResponseData(), result.getResponseDataEncoding())
                            .getSignature();
            // A failed modulus lookup yields null, and that null is passed to the validator as is.
            String compositeModulusHex = getCompositeModulusOrNull(currentState.getKeyId());
            SzSignatureValidationManager.SignatureValidationResult validationResult = resourceAccess
                    .getSzSignatureValidationManager()
                    .validate(
                            signature,
                            currentState.getSignatureScheme(),
                            currentState.getDigestAlgorithm(),
                            currentState.getDigest(),
                            currentState.getSignatureSalt(),
                            compositeModulusHex,
                            TseImpl.E);
            // Only an Invalid validation result produces an error, and that error comes ready-made
            // from the result. Any other outcome falls through to null.
            if (validationResult instanceof SzSignatureValidationManager.SignatureValidationResult.Invalid) {
                SzSignatureValidationManager.SignatureValidationResult.Invalid invalidSignature =
                        (SzSignatureValidationManager.SignatureValidationResult.Invalid) validationResult;
                return invalidSignature.getTseError();
            }
        }

        return null;
    }

    /**
     * Catches any Throwable from storage, logs it at warning level and returns null instead.
     */
    private String getCompositeModulusOrNull(String keyId) {
        try {
            return keyStorage.getCompositeModulusForKey(keyId);
        } catch (Throwable t) {
            logger.w("getCompositeModulusOrNullForKey", t);
            return null;
        }
    }

    /**
     * Prefers the error the token fetch reported. A null one, as when the fetch succeeded but the
     * token still read back empty, is replaced with a generic unable-to-acquire-freshness-token
     * error.
     */
    private TseError orFreshnessTokenError(TseError tokenError) {
        if (tokenError == null) {
            tokenError =
                    errorFactory.from(
                            TseErrorCodes.ERROR_CODE_UNABLE_TO_ACQUIRE_FRESHNESS_TOKEN,
                            resourceAccess
                                    .getApplicationContext()
                                    .getString(R.string.err_unable_to_acquire_freshness_token));
        }

        return tokenError;
    }

    /**
     * Rolls back the stored operation only when the state allows rollback and the error is fatal.
     * A fatal error without rollback permission is only logged, and a non-fatal error skips both.
     * The meta is then updated in every case except when the rollback throws a StorageException,
     * which is logged and skips the meta update.
     */
    private void onKeyStateSolveFailed(final TseError tseError, final KeyStateMeta stateMeta) {
        try {
            if (currentState.isRollbackAllowed() && isFatalError(tseError)) {
                logger.d(
                        "onKeyStateSolveFailed - rollback for "
                                + currentState.getHumanReadableNameForType()
                                + " error "
                                + tseError.getCode()
                                + "!");
                keyStorage.rollbackKeyStateOperation(
                        currentState.getTraceId(),
                        currentState.getId(),
                        currentState.getKeyId(),
                        currentState.getAccountUUID(),
                        currentState.getKeyType());
            } else if (isFatalError(tseError)) {
                logger.d(
                        "onKeyStateSolveFailed - fatal error for "
                                + currentState.getHumanReadableNameForType()
                                + ", no rollback allowed!");
            }
            updateKeyStateMetaOnError(tseError, stateMeta);
        } catch (StorageException e) {
            logger.e("onKeyStateSolveFailed", e);
        }
    }

    /**
     * Fetches a token with getFreshnessToken for the state's account and key type, retrying under
     * the same blocking rules as the handlers, and stores it under the state id for
     * consumeFreshnessToken. Returns null on success, or the last fetch or storage error. At count
     * 0 the first call goes out at once. Every attempt made at a higher count, including the first
     * one when the caller has already retried, waits first.
     */
    private TseError updateFreshnessToken(final AtomicInteger retryCount) {
        logger.d("updateFreshnessToken - startRetryCount: " + retryCount);

        // One request object is reused for every attempt, so checkResponseError compares each
        // response against the same request id.
        NewFreshnessTokenParams params = new NewFreshnessTokenParams();
        params.setAccountUUID(currentState.getAccountUUID());
        params.setKeyType(currentState.getKeyType());
        RPCRequest rpcRequest =
                new RPCRequest<>("getFreshnessToken", params); // get freshness token

        TseError tokenError = null;
        Response<RPCResponse<NewFreshnessTokenResult>> responseHolder;

        do {
            Call<RPCResponse<NewFreshnessTokenResult>> responseBodyCall = null;

            Exception rpcThrowable = null;
            try {
                if (retryCount.get() > 0) {
                    logger.d(
                            "updateFreshnessToken - overall retries at "
                                    + retryCount.get()
                                    + '/'
                                    + RETRY_COUNT_BLOCKING);
                    // SystemClock.sleep blocks the worker thread and ignores interruption. The
                    // length of the delay comes from resourceAccess for the current count.
                    SystemClock.sleep(
                            resourceAccess.getAutomaticRequestRetryDelay(retryCount.get()));
                }
                responseBodyCall =
                        api.getNewFreshnessToken(Util.getXSplitKeyTrigger(this.bundle, retryCount), rpcRequest);
                responseHolder = responseBodyCall.execute();
            } catch (IOException ioe) {
                // if there's no network, this will fail
                logger.e("updateFreshnessToken", ioe);
                responseHolder = null;
                rpcThrowable = ioe;
            } catch (RuntimeException e) {
                logger.e("updateFreshnessToken", e);
                responseHolder = null;
                rpcThrowable = e;
            }

            // Only a NewFreshnessTokenResult whose isValid is true counts as a successful fetch.
            tokenError =
                    checkResponseError(
                            rpcRequest,
                            responseHolder,
                            rpcThrowable,
                            response ->
                                    (response.getResult() instanceof NewFreshnessTokenResult)
                                            && ((NewFreshnessTokenResult) response.getResult()).isValid());
        } while (tokenError != null
                && shouldRetry(stateMeta, tokenError)
                && retryCount.incrementAndGet() <= KeyStateRunnable.RETRY_COUNT_BLOCKING);

        // Only a successful fetch is stored. A storage failure becomes the returned error even
        // though the server issued a token.
        if (tokenError == null) {
            try {
                // responseHolder is non-null here, because a missing response always produces an
                // error in checkResponseError.
                keyStorage.updateFreshnessToken(
                        currentState.getId(),
                        responseHolder.body().getResult().getFreshnessToken());
            } catch (StorageException e) {
                logger.e("updateFreshnessToken", e);
                tokenError = errorFactory.from(e);
            }
        }

        return tokenError;
    }

    /**
     * Copies the key status and last error from the error into the meta in place, with a transient
     * flag from isTransientError, then persists it. Storage failures are only logged, and the
     * in-memory meta keeps the changes.
     */
    private void updateKeyStateMetaOnError(
            final TseError tseError, final KeyStateMeta stateMeta) {
        logger.d("updateKeyStateMetaOnError");
        try {
            boolean isTransient = isTransientError(tseError);

            stateMeta.updateKeyStatusFrom(
                    resourceAccess, currentState.getKeyType(), tseError, isTransient);
            stateMeta.updateLastErrorFrom(tseError);
            keyStorage.updateKeyStateMeta(stateMeta);
            logger.d("onKeyStateSolveFailed - KeyStateMeta updated to " + stateMeta);
        } catch (StorageException e) {
            logger.e("updateKeyStateMetaOnError", e);
        }
    }

    /**
     * Matches a fixed set of codes: two literal values, plus the named key-not-found,
     * key-material-unsuitable, clone-detected, account-locked and no-such-keys codes. A null error
     * is not transient. Every transient error is also fatal through isFatalError, so it stops
     * blocking retries and can trigger a rollback.
     */
    private static boolean isTransientError(final TseError tseError) {
        if (tseError == null) {
            return false;
        }

        return tseError.getCode() == -31002L
                || tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_KEY_NOT_FOUND
                || tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_KEY_MATERIAL_UNSUITABLE
                || tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_CLONE_DETECTED
                || tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_ACCOUNT_LOCKED
                || tseError.getCode() == 1047L
                || tseError.getCode() == TseErrorCodes.ERROR_CODE_NO_SUCH_KEYS;
    }

    /**
     * Re-reads the state from storage after the handler ran, because the handler may have finished
     * or rolled it back. An inactive state gets its alarm cleared, and a missing one gets nothing.
     * For a state still active, the retry level is raised and the meta saved before
     * setKeyStateSolveAlarm is called with the updated meta.
     */
    private void handleAlarmIfNeeded(final String keyStateId) {
        KeyState keyState = keyStorage.getKeyStateById(keyStateId);
        if (keyState == null || !keyState.isInActiveState()) {
            logger.d("handleAlarmIfNeeded: No need for a retry alarm for " + keyState);
            if (keyState != null) {
                alarmAccess.clearKeyStateSolveAlarm(keyState.getId());
            }
            return;
        }

        // The meta is read fresh from storage, not taken from the stateMeta field, so changes the
        // handler persisted are included.
        KeyStateMeta keyStateMeta = keyStorage.getKeyStateMetaByKeyStateId(request.getId());
        if (keyStateMeta == null) {
            logger.w("handleAlarmIfNeeded: Unable to set an alarm for state " + keyState + ", KeyStateMeta is null!");
            return;
        }

        int longTermRetryCount = getFirstLongTermRetryCount();

        // Example: a state not yet in long-term mode goes straight to retry 4, and one in
        // long-term mode at retry 5 moves to 6. The max below keeps the level at 4 or above even
        // when the stored count was lower.
        int nextRetryCount =
                keyStateMeta.isInLongTermRetryMode()
                        ? (keyStateMeta.getCurrentRetry() + 1)
                        : longTermRetryCount;

        keyStateMeta.setCurrentRetry(nextRetryCount);

        // force the current retry level to be at least the long term one
        keyStateMeta.setCurrentRetry(
                Math.max(
                        keyStateMeta.getCurrentRetry(),
                        getFirstLongTermRetryCount()));

        // A failed save is only logged. The alarm is still scheduled with the in-memory meta.
        try {
            keyStorage.updateKeyStateMeta(keyStateMeta);
        } catch (StorageException e) {
            logger.e("handleAlarmIfNeeded", e);
        }

        alarmAccess.setKeyStateSolveAlarm(keyState, keyStateMeta);

        // The lock state is only logged; the alarm has already been scheduled either way.
        if (keyStateMeta.isKeyLocked(clock)) {
            logger.d("handleAlarmIfNeeded: Key is currently locked");
        }

        logger.d(
                "handleAlarmIfNeeded: Alarm (retry #"
                        + keyStateMeta.getCurrentRetry()
                        + ") scheduled for "
                        + keyState);
    }

    /**
     * An error is fatal when the server reports the transaction expired, not found or already
     * completed, a key set mismatch, an unusable key, or a missing re-key process, or when the
     * error is transient. Fatal errors stop blocking retries, can trigger a rollback in
     * onKeyStateSolveFailed, and are sent to listeners marked non-retriable. A null error is not
     * fatal.
     */
    private static boolean isFatalError(final TseError tseError) {
        if (tseError == null) {
            return false;
        }

        return tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_TRANSACTION_EXPIRED
                || tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_TRANSACTION_NOT_FOUND
                || tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_TRANSACTION_ALREADY_COMPLETED
                || tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_KEY_SET_MISMATCH
                || tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_KEY_UNUSABLE
                || tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_RE_KEY_PROCESS_NOT_FOUND
                || isTransientError(tseError);
    }

    /**
     * Builds the no-retry condition and negates it. There is no blocking retry when the meta is in
     * long-term retry mode, or for wrong PIN, client too old, JSON parse error, invalid request,
     * method not found, invalid parameters, or any fatal error. Every other code is retried.
     * Callers only ask after an error, because their conditions check for null first.
     */
    private boolean shouldRetry(final KeyStateMeta stateMeta, final TseError tseError) {
        // no blocking retry in long term retry mode or for errors that a retry can't fix
        boolean shouldRetry =
                ((currentState != null) && stateMeta.isInLongTermRetryMode())
                        || ((tseError != null)
                        && ((tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_WRONG_PIN)
                        || (tseError.getCode() == TseErrorCodes.ERROR_CODE_CLIENT_TOO_OLD)
                        || (tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_JSON_PARSE_ERROR)
                        || (tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_INVALID_REQUEST)
                        || (tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_METHOD_NOT_FOUND)
                        || (tseError.getCode() == TseErrorCodes.ERROR_CODE_SERVER_INVALID_METHOD_PARAMETERS)
                        || isFatalError(tseError)));

        shouldRetry = !shouldRetry;

        logger.d(
                "shouldRetry: "
                        + shouldRetry
                        + ", isInLongTermRetryMode: "
                        + ((currentState != null) && stateMeta.isInLongTermRetryMode())
                        + ", smartIdError: "
                        + tseError);
        return shouldRetry;
    }

    /**
     * Per-call check that checkResponseError applies last, after all transport and protocol checks
     * pass. Each caller supplies a lambda that requires the expected result type and its isValid.
     */
    interface ValidateResponseCallback {
        boolean isValidResponse(final RPCResponse<?> rpcResponse);
    }

    /**
     * Maps one RPC attempt to an error, or to null, in a fixed order. The checks are: HTTP
     * statuses 401, 480 and 580; a thrown exception; a missing response; a mismatched response id;
     * a missing body with a non-200 status; a backend error object; and finally the caller's
     * validator. Only a response that passes every check returns null. Most error branches call
     * setHammerTimeEventTimestamp; a thrown exception does so only when TseError.isServerSideError
     * accepts it, and a missing response never does.
     */
    private TseError checkResponseError(
            final RPCRequest rpcRequest,
            final Response responseHolder,
            final Throwable rpcThrowable,
            final ValidateResponseCallback validateResponseCallback) {
        TseError validationError;
        // The three status checks come before the exception check, so they apply whenever a
        // response object exists. The code maps 401 to AuthorizationRequiredException, 480 to
        // ClientTooOldException and 580 to SystemUnderMaintenanceException, and notifies system
        // event listeners directly on this thread.
        if (responseHolder != null && responseHolder.code() == 401) {

            resourceAccess.setHammerTimeEventTimestamp();

            validationError =
                    errorFactory.from(
                            new AuthorizationRequiredException());

            // we need to inform the UI about auth reset
            final ListenerAccess localListenerAccess = listenerAccess;
            if (localListenerAccess != null) {
                localListenerAccess.notifySystemEventsListeners(validationError);
            }
        } else if (responseHolder != null && responseHolder.code() == 480) {

            resourceAccess.setHammerTimeEventTimestamp();

            validationError =
                    errorFactory.from(
                            new ClientTooOldException());

            final ListenerAccess localListenerAccess = listenerAccess;
            if (localListenerAccess != null) {

                // we need to inform the UI about an error requiring upgrade
                localListenerAccess.notifySystemEventsListeners(validationError);
            }
        } else if (responseHolder != null && responseHolder.code() == 580) {

            resourceAccess.setHammerTimeEventTimestamp();

            validationError =
                    errorFactory.from(
                            new SystemUnderMaintenanceException());

            final ListenerAccess localListenerAccess = listenerAccess;
            if (localListenerAccess != null) {

                // we need to inform the UI about the maintenance
                localListenerAccess.notifySystemEventsListeners(validationError);
            }
        } else if (rpcThrowable != null) {

            // The exception itself is converted by errorFactory; only the timestamp depends on
            // whether it counts as server side.
            if (TseError.isServerSideError(rpcThrowable)) {
                resourceAccess.setHammerTimeEventTimestamp();
            }
            validationError = errorFactory.from(rpcThrowable);
        } else if (responseHolder == null) {

            validationError =
                    errorFactory.from(
                            new InvalidResponseResultException());
        } else {

            // The body returned by RPCCallback.getBody drives the id, status and backend-error
            // checks below, while the final validator receives responseHolder.body().
            RPCResponse<?> responseBody =
                    RPCCallback.getBody(resourceAccess, responseHolder);

            if (!RPCCallback.isForId(
                    rpcRequest.getId(),
                    responseHolder.code(),
                    (RPCResponse) responseBody)) {

                resourceAccess.setHammerTimeEventTimestamp();

                validationError =
                        errorFactory.from(
                                new InvalidResponseIdException());
            } else if (responseBody == null
                    && responseHolder.code() != 200) {

                resourceAccess.setHammerTimeEventTimestamp();

                validationError =
                        errorFactory.from(
                                new HttpErrorCodeResponseException(
                                        responseHolder.code()));
            } else if (responseBody != null && responseBody.isError()) {
                // the http request may have succeeded, but the backend has reported an issue
                resourceAccess.setHammerTimeEventTimestamp();

                SecureZoneErrorExtras secureZoneErrorExtras = null;

                // The extras stay null when the error object is missing, and errorFactory then
                // receives that null. Otherwise the code, message, optional key status and raw
                // data are copied.
                if (responseBody != null && responseBody.getError() != null) {
                    long code = responseBody.getError().getCode();
                    String message = responseBody.getError().getMessage();
                    ApiAccountKeyStatus apiAccountKeyStatus = null;
                    if (responseBody.getError().getData() != null) {
                        apiAccountKeyStatus =
                                resourceAccess
                                        .getAccountKeyStatusMapper()
                                        .toApiNullable(responseBody.getError().getData().getKeyStatusInfo());
                    }
                    String payload = responseBody.getError().getDataRaw();
                    secureZoneErrorExtras =
                            new SecureZoneErrorExtras(code, message, apiAccountKeyStatus, payload);
                }

                validationError = errorFactory.from(secureZoneErrorExtras);
                // For submitSignature calls whose params are SubmitSignatureParams, the
                // transaction UUID from the request is attached to the backend error.
                if (TextUtils.equals(
                        "submitSignature", rpcRequest.getMethod())) {
                    if (rpcRequest.getParams() instanceof SubmitSignatureParams) {
                        validationError.setTransactionUUID(
                                ((SubmitSignatureParams) rpcRequest.getParams()).getTransactionUUID());
                    }
                }
            } else if ((responseHolder.body() != null)
                    && (!validateResponseCallback.isValidResponse((RPCResponse) responseHolder.body()))) {

                resourceAccess.setHammerTimeEventTimestamp();

                validationError =
                        errorFactory.from(
                                new InvalidResponseResultException());
            } else {
                // Null means a valid response, which lets the callers' retry loops end.
                validationError = null;
            }
        }
        return validationError;
    }

    /**
     * Reads the token stored for the current state id through keyStorage.consumeFreshnessToken. A
     * StorageException is logged and returned as null, which callers treat like a missing token,
     * so they fetch a new one.
     */
    private String consumeFreshnessToken() {
        try {
            return keyStorage.consumeFreshnessToken(currentState.getId());
        } catch (StorageException e) {
            logger.e("consumeFreshnessToken", e);
            return null;
        }
    }

}
