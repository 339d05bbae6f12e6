/*
 * Carries out transaction and relying-party request operations. Each public method registers its
 * listener under the caller's requestID, then builds a JSON-RPC request and enqueues it through
 * the service API; most of them do this on a new thread. Response handlers check what the server
 * returns against the local transaction cache (scheme name, auth code, flow type and whether the
 * account is stored locally). They then cache accepted transactions together with their
 * device-link parameters and a user-challenge seed, and post success to the listener through the
 * callback manager. Failures become a SmartIdError built with the shared error context and go to
 * the same requestID's listener. Confirming a transaction ends in Tse.confirmTransaction,
 * sometimes after a verification-code check and a prepareSignature round trip.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.SmartIdService;
import ee.talrolor.smartid.dto.AuthCodeUtil;
import ee.talrolor.smartid.dto.DeviceLinkParams;
import ee.talrolor.smartid.dto.DeviceLinkType;
import ee.talrolor.smartid.dto.DigestUtil;
import ee.talrolor.smartid.dto.InvalidTransactionTypeException;
import ee.talrolor.smartid.dto.NoSuchAccountException;
import ee.talrolor.smartid.dto.NoSuchTseException;
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.TransactionCached;
import ee.talrolor.smartid.dto.TransactionParams;
import ee.talrolor.smartid.dto.UnknownKeyTypeException;
import ee.talrolor.smartid.dto.UserChallengeVerifier;
import ee.talrolor.smartid.dto.jsonrpc.Transaction;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.param.CancelRPRequestParams;
import ee.talrolor.smartid.dto.jsonrpc.param.CancelTransactionParams;
import ee.talrolor.smartid.dto.jsonrpc.param.ConfirmRPRequestForDeviceLinkParams;
import ee.talrolor.smartid.dto.jsonrpc.param.ConfirmRPRequestParams;
import ee.talrolor.smartid.dto.jsonrpc.param.CreateTransactionForDeviceLinkParams;
import ee.talrolor.smartid.dto.jsonrpc.param.CreateTransactionForDynamicLinkV01Params;
import ee.talrolor.smartid.dto.jsonrpc.param.CreateTransactionForRPRequestParams;
import ee.talrolor.smartid.dto.jsonrpc.param.GetPendingOperationParams;
import ee.talrolor.smartid.dto.jsonrpc.param.GetRPRequestParams;
import ee.talrolor.smartid.dto.jsonrpc.param.GetTransactionParams;
import ee.talrolor.smartid.dto.jsonrpc.param.PrepareSignatureParams;
import ee.talrolor.smartid.dto.jsonrpc.resp.CancelRPRequestResp;
import ee.talrolor.smartid.dto.jsonrpc.resp.CancelTransactionResp;
import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmRPRequestForDeviceLinkResp;
import ee.talrolor.smartid.dto.jsonrpc.resp.ConfirmRPRequestResp;
import ee.talrolor.smartid.dto.jsonrpc.resp.CreateTransactionForRpRequestResp;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetPendingOperationResp;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetRPRequestResp;
import ee.talrolor.smartid.dto.jsonrpc.resp.GetTransactionResp;
import ee.talrolor.smartid.dto.jsonrpc.resp.VerifyTransactionVerificationCodeResp;
import ee.talrolor.smartid.dto.jsonrpc.result.ConfirmRPRequestForDeviceLinkResult;
import ee.talrolor.smartid.dto.jsonrpc.result.EmptyResult;
import ee.talrolor.smartid.dto.jsonrpc.result.GetPendingOperationResult;
import ee.talrolor.smartid.dto.jsonrpc.result.GetRPRequestResult;
import ee.talrolor.smartid.dto.jsonrpc.result.PrepareSignatureResult;
import ee.talrolor.smartid.dto.jsonrpc.result.TransactionContainerResult;
import ee.talrolor.smartid.inter.CancelRPRequestListener;
import ee.talrolor.smartid.inter.CancelTransactionListener;
import ee.talrolor.smartid.inter.ConfirmRPRequestForDeviceLinkListener;
import ee.talrolor.smartid.inter.ConfirmRPRequestListener;
import ee.talrolor.smartid.inter.ConfirmTransactionListener;
import ee.talrolor.smartid.inter.CreateTransactionForDeviceLinkListener;
import ee.talrolor.smartid.inter.CreateTransactionForRPRequestListener;
import ee.talrolor.smartid.inter.GetPendingOperationListener;
import ee.talrolor.smartid.inter.GetRPRequestListener;
import ee.talrolor.smartid.inter.GetTransactionListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.inter.VerifyTransactionVerificationCodeListener;
import ee.talrolor.smartid.manager.inter.TransactionAndRPRequestManager;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.tse.v11.inter.Tse;
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps no per-request state of its own. Listeners live in the listener access, keyed by
 * requestID, and transactions live in the transaction cache manager. Concurrent calls are
 * therefore kept apart only by their requestIDs and transaction UUIDs.
 */
public class TransactionAndRPRequestManagerImpl implements TransactionAndRPRequestManager {

    /**
     * Used by the internal cancel listeners below to log the outcome of cancels that the caller
     * never sees.
     */
    final Log log = Log.getInstance(this);

    private final ServiceAccess serviceAccess;
    /**
     * Built once in the constructor and passed to every SmartIdError.from call here, so each error
     * carries the SERVICE component id and this class's technical class id.
     */
    private final SmartIdErrorContext errorContext;

    public TransactionAndRPRequestManagerImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
        // The error context is built from the same serviceAccess that the rest of the class uses.
        errorContext = new ReusableSmartIdErrorContext(serviceAccess,
                TechnicalErrorComponentId.SERVICE,
                TechnicalErrorClassId.TRANSACTION_AND_RP_REQUEST_MANAGER_IMPL);
    }

    @Override
    public void getTransaction(final String requestID, final String transactionID, final GetTransactionListener getTransactionListener) {
        serviceAccess.getListenerAccess().setListener(requestID, getTransactionListener);

        GetTransactionParams getTransactionParams = new GetTransactionParams(transactionID);

        RPCRequest<GetTransactionParams> request = new RPCRequest<>("getTransaction", getTransactionParams);

        Call<RPCResponse<TransactionContainerResult>> call = serviceAccess.getServiceAPI().getTransaction(request);

        // All of the work is in the first runnable given to dispatchOnce, and the second one is
        // empty. The empty-result calls further down do the reverse and put their success code in
        // the second runnable.
        DefaultCallback<RPCResponse<TransactionContainerResult>> controller = new DefaultCallback<RPCResponse<TransactionContainerResult>>(request, serviceAccess) {
            @Override
            public void onFailureWithError(Call<RPCResponse<TransactionContainerResult>> call, SmartIdError mError) {
                // Network or RPC failures go straight to the GetTransactionListener registered for
                // this requestID, with no attempt to cancel anything.
                serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, GetTransactionListener.class), mError);
            }

            @Override
            public void onResponse(Call<RPCResponse<TransactionContainerResult>> call, Response<RPCResponse<TransactionContainerResult>> response) {
                dispatchOnce(() -> handleGetTransactionResponse(requestID, response), () -> {
                }, call, response);
            }
        };

        call.enqueue(controller);
    }

    /**
     * Package-visible and final so the response handling can be called apart from the network
     * callback. Checks run in a fixed order: scheme, auth code, flow type, mapping, local account,
     * then cache write. The first failing check reports one error and returns, so a transaction
     * reaches the cache only after every check has passed. Objects.requireNonNull throws
     * NullPointerException when the response body is null.
     */
    final void handleGetTransactionResponse(final String requestID, Response<RPCResponse<TransactionContainerResult>> response) {
        TransactionContainerResult containerResult = Objects.requireNonNull(response.body()).getResult();
        // The scheme name is compared with the configured property only for ACSP v2 or device-link
        // flow transactions; isSchemeMatching returns true for all others.
        if (!isSchemeMatching(containerResult.getTransaction(), serviceAccess.getPropertiesManager().getPropSchemeName())) {
            serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, GetTransactionListener.class),
                    SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_TRANSACTION_VALIDATION_FAILED,
                    serviceAccess.getApplicationContext().getString(R.string.service_err_failed_to_verify_scheme_name)));
            return;
        }
        // This stays null when the cache has no device-link parameters for this transaction UUID,
        // for example a push-notification transaction that was never created from a link.
        final DeviceLinkParams deviceLinkParams;
        try {
            // Any exception thrown here is treated as an auth-code mismatch. That includes the
            // IllegalArgumentException from getCachedDeviceLinkParams and any failure inside the
            // cache lookup.
            deviceLinkParams = getCachedDeviceLinkParams(containerResult.getTransaction());
        } catch (Exception e) {
            // Asks the server to cancel with reason WRONG_AUTH_CODE before the error is reported.
            // The cancel runs on its own thread, and its result is only logged.
            cancelWrongAuthCode("ee.talrolor.smartid.manager.impl.TAG_CANCEL_TRANSACTION_FOR_WRONG_VERIFICATION_CODE", containerResult.getTransaction());
            serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, GetTransactionListener.class),
                    SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_TRANSACTION_VALIDATION_FAILED,
                    serviceAccess.getApplicationContext().getString(R.string.service_err_failed_to_verify_auth_code)));
            return;
        }

        // Compares the flow type the server returns with the one the cached device-link type
        // implies. When nothing is cached, the flow type must be Notification.
        boolean isFlowTypeMatching = matchesCachedFlowType(containerResult.getTransaction());
        if (!isFlowTypeMatching) {
            // Boolean.TRUE allows cancelWrongFlowType one store-and-retry if the first cancel
            // fails with the code it checks for.
            cancelWrongFlowType(containerResult, deviceLinkParams, Boolean.TRUE);

            serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, GetTransactionListener.class),
                    SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_TRANSACTION_VALIDATION_FAILED,
                            "Failed to verify flowType"));
            return;
        }

        GetTransactionResp getTransactionResp;
        try {
            // Mapping can throw anything, so Throwable is caught and wrapped into a SmartIdError
            // instead of escaping the callback thread.
            getTransactionResp = serviceAccess.getMapperAccess().getTransactionRespMapper().map(requestID, containerResult.getTransaction());
        } catch (Throwable e) {
            serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, GetTransactionListener.class),
                    SmartIdError.from(errorContext, e));
            return;
        }

        // When notifyIfAccountMissing returns true it has already reported
        // ERROR_CODE_NO_SUCH_ACCOUNT to the listener, so the method only needs to stop here.
        if (this.notifyIfAccountMissing(requestID, getTransactionResp.getAccountUUID(), "getTransaction", GetTransactionListener.class)) return;
        try {
            // Passes the device-link parameters back in. storeTransaction builds fresh
            // TransactionParams from this argument, so passing null would drop the cached link
            // data that later auth-code and flow-type checks need.
            storeTransaction(containerResult, deviceLinkParams);
        } catch (StorageException e) {
            serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, GetTransactionListener.class),
                    SmartIdError.from(errorContext, e));
            return;
        }
        // Success is delivered through notifyUI, not on this callback's thread.
        notifyGetTransaction(requestID, getTransactionResp);
    }

    /**
     * Returns true when the transaction or its flow type is null, which leaves older responses
     * with no flow type unchecked. For example, if the cache holds device-link params whose type
     * maps to a flow value F, the transaction passes only if its flowType equals F. With no cached
     * link params, only the Notification flow value passes.
     */
    private boolean matchesCachedFlowType(Transaction transaction) {
        if (transaction == null || transaction.getFlowType() == null) {
            return true;
        }

        // The lookup goes by the transaction UUID from the server, so the result depends on what
        // storeTransaction or an earlier create call put in the cache.
        TransactionCached transactionCache = serviceAccess.getTransactionCacheManager().getCachedTransaction(transaction.getTransactionUUID());
        if (transactionCache != null
                && transactionCache.getParams() != null
                && transactionCache.getParams().getDeviceLinkParams() != null) {
            Transaction.TransactionFlowType cachedTransactionFlowType = Transaction.TransactionFlowType.fromDeviceLinkType(
                    transactionCache.getParams().getDeviceLinkParams().getDeviceLinkType());
            return Objects.equals(transaction.getFlowType(), cachedTransactionFlowType.getValue());
        }

        return Objects.equals(Transaction.TransactionFlowType.Notification.getValue(), transaction.getFlowType());
    }

    /**
     * Returns the cached device-link parameters, or null when there are none. It throws
     * IllegalArgumentException when they exist but the auth code computed for this transaction
     * does not match the one from the link. Callers treat that throw as a request to cancel the
     * transaction.
     */
    private DeviceLinkParams getCachedDeviceLinkParams(Transaction transaction) {
        TransactionCached transactionCache = serviceAccess.getTransactionCacheManager().getCachedTransaction(transaction.getTransactionUUID());
        if (transactionCache != null && transactionCache.getParams() != null) {
            if (transactionCache.getParams().getDeviceLinkParams() != null) {
                DeviceLinkParams deviceLinkParams = transactionCache.getParams().getDeviceLinkParams();
                if (!isAuthCodeValid(transaction, deviceLinkParams)) {
                    throw new IllegalArgumentException("");
                }
                return deviceLinkParams;
            }
        }
        return null;
    }

    /**
     * Only a version "1.0" link on a transaction in the RUNNING state is actually checked. In that
     * case AuthCodeUtil recomputes the code from the transaction and the unprotected link, and it
     * must equal the link's authCode. A "0.1" link, or a "1.0" link on a transaction in any other
     * state, returns true without computing anything.
     */
    private static boolean isAuthCodeValid(Transaction transaction, DeviceLinkParams deviceLinkParams) {
        if ("1.0".equals(deviceLinkParams.getVersion())) {
            if (Transaction.TRANSACTION_STATE_RUNNING.equals(transaction.getState())) {
                return Objects.equals(AuthCodeUtil.calculateAuthCode(transaction, deviceLinkParams.getUnprotectedLink()),
                        deviceLinkParams.getAuthCode());
            }
        }
        return true;
    }

    /**
     * Backs getPendingOperation. The server may return a transaction, an RP request or neither.
     * Only a returned transaction goes through the same scheme, auth-code, flow-type, mapping,
     * account and storage checks as getTransaction.
     */
    private void getLastTransaction(final String requestID, final String accountUUID) {
        // The caller's account is checked before the request; the account inside a returned
        // transaction is checked again further down.
        if (this.notifyIfAccountMissing(requestID, accountUUID, "getPendingOperation", GetPendingOperationListener.class)) return;

        GetPendingOperationParams params = new GetPendingOperationParams(accountUUID);
        RPCRequest<GetPendingOperationParams> request = new RPCRequest<>("getPendingOperation", params);

        Call<RPCResponse<GetPendingOperationResult>> call = serviceAccess.getServiceAPI().getLastTransaction(request);

        call.enqueue(new DefaultCallback<RPCResponse<GetPendingOperationResult>>(request, serviceAccess) {

            @Override
            public void onResponse(final Call<RPCResponse<GetPendingOperationResult>> call, final Response<RPCResponse<GetPendingOperationResult>> response) {
                // The body is read without a null check, so this runnable relies on dispatchOnce
                // running it only for a response that carries a result.
                dispatchOnce(() -> {
                    GetPendingOperationResult result = response.body().getResult();
                    GetTransactionResp getTransactionResp = null;
                    boolean accountMissing = false;

                    // An RP-request-only or empty result skips this block, leaving
                    // getTransactionResp null and accountMissing false, so the code falls through
                    // to the success notification.
                    if (result.getTransaction() != null) {
                        if (!isSchemeMatching(result.getTransaction().getTransaction(), serviceAccess.getPropertiesManager().getPropSchemeName())) {
                            serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, GetPendingOperationListener.class),
                                    SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_TRANSACTION_VALIDATION_FAILED,
                                    serviceAccess.getApplicationContext().getString(R.string.service_err_failed_to_verify_scheme_name)));
                            return;
                        }
                        TransactionContainerResult transactionResult = result.getTransaction();
                        final DeviceLinkParams deviceLinkParams;

                        try {
                            deviceLinkParams = getCachedDeviceLinkParams(transactionResult.getTransaction());
                        } catch (Exception e) {
                            // The cancel reuses the same fixed tag requestID as the
                            // verification-code cancel, with reason WRONG_AUTH_CODE.
                            cancelWrongAuthCode("ee.talrolor.smartid.manager.impl.TAG_CANCEL_TRANSACTION_FOR_WRONG_VERIFICATION_CODE", transactionResult.getTransaction());
                            serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, GetPendingOperationListener.class),
                                    SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_TRANSACTION_VALIDATION_FAILED,
                                    serviceAccess.getApplicationContext().getString(R.string.service_err_failed_to_verify_auth_code)));
                            return;
                        }

                        boolean isFlowTypeMatching = matchesCachedFlowType(transactionResult.getTransaction());

                        if (!isFlowTypeMatching) {
                            cancelWrongFlowType(transactionResult, deviceLinkParams, Boolean.TRUE);

                            serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, GetPendingOperationListener.class),
                                    SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_TRANSACTION_VALIDATION_FAILED,
                                            "Failed to verify flowType"));
                            return;
                        }

                        try {
                            getTransactionResp = serviceAccess.getMapperAccess().getTransactionRespMapper().map(requestID, transactionResult.getTransaction());
                        } catch (Throwable e) {
                            serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, GetPendingOperationListener.class),
                                    SmartIdError.from(errorContext, e));
                            return;
                        }

                        // The method name "getTransaction" passed here appears only in the error
                        // message for a missing account. If the account is missing, an error has
                        // already been sent, and the flag suppresses the success notification
                        // below.
                        accountMissing = notifyIfAccountMissing(requestID, getTransactionResp.getAccountUUID(), "getTransaction", GetPendingOperationListener.class);
                        if (!accountMissing) {
                            try {
                                // Caching happens only after the account check passes, so a
                                // transaction for an unknown account is never stored.
                                storeTransaction(transactionResult, deviceLinkParams);
                            } catch (StorageException e) {
                                serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, GetPendingOperationListener.class),
                                        SmartIdError.from(errorContext, e));
                                return;
                            }
                        }

                    }
                    // Reached on the transaction path once storage succeeds, and always on the
                    // RP-request-only or empty path.
                    if (!accountMissing) {
                        notifyPendingOperation(result, getTransactionResp, requestID, accountUUID);
                    }
                }, () -> { }, call, response);
            }

            @Override
            public void onFailureWithError(final Call<RPCResponse<GetPendingOperationResult>> call, final SmartIdError error) {
                // Transport or RPC errors skip all of the checks above and go straight to the
                // pending-operation listener.
                serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, GetPendingOperationListener.class), error);
            }
        });
    }

    /**
     * Posts to the UI side so the listener lookup and callback happen there, not on the network
     * thread.
     */
    private void notifyPendingOperation(final GetPendingOperationResult result, final GetTransactionResp getTransactionResp, final String requestID, final String accountUUID) {
        serviceAccess.getCallbackManager().notifyUI(() -> notifyPendingOperationSuccess(requestID, result, getTransactionResp, accountUUID));
    }

    /**
     * A transaction takes precedence over an RP request. If the result holds neither, or the
     * listener is gone, nothing is called. A found RP request is wrapped with the caller's
     * accountUUID, because the server result supplies only its UUID, RP name, type and TTL.
     */
    private void notifyPendingOperationSuccess(final String requestID, GetPendingOperationResult result, GetTransactionResp getTransactionResp, String accountUUID) {
        GetPendingOperationListener getPendingOperationListener = serviceAccess.getListenerAccess().getListener(requestID, true, GetPendingOperationListener.class);
        if (getPendingOperationListener != null) {
            if (result.getTransaction() != null) {
                getPendingOperationListener.onGetPendingOperationSuccess(requestID, new GetPendingOperationResp(requestID, getTransactionResp, null));
                return;
            }
            if (result.getRpRequest() != null) {
                GetRPRequestResp getRPRequestResp = new GetRPRequestResp(requestID, accountUUID,
                        result.getRpRequest().getRpRequestUUID(),
                        result.getRpRequest().getRpName(),
                        result.getRpRequest().getRequestType(),
                        result.getRpRequest().getTtlSec());
                getPendingOperationListener.onGetPendingOperationSuccess(requestID, new GetPendingOperationResp(requestID, null, getRPRequestResp));
            }
        }
    }

    /**
     * Registers the listener, then does the account check and the network call on a new thread so
     * the caller is not blocked.
     */
    @Override
    public void createTransactionForRPRequest(final String requestID, final String rpRequestUUID, final String accountUUID,
                                              final CreateTransactionForRPRequestListener createTransactionForRPRequestListener) {
        serviceAccess.getListenerAccess().setListener(requestID, createTransactionForRPRequestListener);
        new Thread(() -> sendCreateTransactionForRpRequest(requestID, rpRequestUUID, accountUUID)).start();
    }

    /**
     * The RPC method name "createTransactionForRpRequest" differs in letter case from the
     * "createTransactionForRPRequest" used in the account error message; both are passed as they
     * stand.
     */
    private void sendCreateTransactionForRpRequest(final String requestID, final String rpRequestUUID, final String accountUUID) {
        if (this.notifyIfAccountMissing(requestID, accountUUID, "createTransactionForRPRequest", CreateTransactionForRPRequestListener.class)) return;

        CreateTransactionForRPRequestParams params = new CreateTransactionForRPRequestParams(rpRequestUUID, accountUUID);
        RPCRequest<CreateTransactionForRPRequestParams> request = new RPCRequest<>("createTransactionForRpRequest", params);

        Call<RPCResponse<TransactionContainerResult>> call = serviceAccess.getServiceAPI().createTransactionForRpRequest(request);

        call.enqueue(new DefaultCallback<RPCResponse<TransactionContainerResult>>(request, serviceAccess) {

            @Override
            public void onResponse(final Call<RPCResponse<TransactionContainerResult>> httpApiCall, final Response<RPCResponse<TransactionContainerResult>> apiResponse) {
                dispatchOnce(() -> {
                    TransactionContainerResult containerResult = apiResponse.body().getResult();
                    try {
                        // RP-request transactions are stored with null device-link parameters, so
                        // later getTransaction calls for this UUID require the Notification flow
                        // type and skip the auth-code check. Unlike the getTransaction path,
                        // storage comes before mapping.
                        storeTransaction(containerResult, null);
                    } catch (StorageException e) {
                        serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, CreateTransactionForRPRequestListener.class),
                                SmartIdError.from(errorContext, e));
                        return;
                    }
                    try {
                        GetTransactionResp getTransactionResp = serviceAccess.getMapperAccess().getTransactionRespMapper().map(requestID, containerResult.getTransaction());
                        // Mapping and notification share one try block, so an exception thrown
                        // while queuing the notification is also reported as an error.
                        notifyTransactionForRpRequestCreated(getTransactionResp, rpRequestUUID, requestID);
                    } catch (Throwable e) {
                        serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, CreateTransactionForRPRequestListener.class),
                                SmartIdError.from(errorContext, e));
                    }
                }, () -> {}, httpApiCall, apiResponse);

            }

            @Override
            public void onFailureWithError(final Call<RPCResponse<TransactionContainerResult>> mHttpApiCall, final SmartIdError mError) {
                serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, CreateTransactionForRPRequestListener.class), mError);
            }
        });
    }

    private void notifyTransactionForRpRequestCreated(final GetTransactionResp getTransactionResp, final String rpRequestUUID, final String requestID) {
        serviceAccess.getCallbackManager().notifyUI(() -> notifyCreateRpRequestSuccess(requestID, rpRequestUUID, getTransactionResp));
    }

    /**
     * Returns silently if no listener is registered for requestID any more. The response pairs the
     * caller's rpRequestUUID with the mapped transaction.
     */
    private void notifyCreateRpRequestSuccess(final String requestID, String rpRequestUUID, GetTransactionResp mTransaction) {
        CreateTransactionForRPRequestListener createTransactionForRPRequestListener = serviceAccess.getListenerAccess().getListener(requestID, true, CreateTransactionForRPRequestListener.class);
        if(createTransactionForRPRequestListener==null) {
            return;
        }
        createTransactionForRPRequestListener.onCreateTransactionForRPRequestSuccess(requestID, new CreateTransactionForRpRequestResp(rpRequestUUID, mTransaction));
    }

    /**
     * Registers the listener and runs sendCreateTransactionForDeviceLink on a new thread.
     */
    @Override
    public void createTransactionForDeviceLink(final String requestID, final String accountUUID, final DeviceLinkParams deviceLinkParams,
                                               final CreateTransactionForDeviceLinkListener createTransactionForDeviceLinkListener) {
        serviceAccess.getListenerAccess().setListener(requestID, createTransactionForDeviceLinkListener);
        new Thread(() -> sendCreateTransactionForDeviceLink(requestID, accountUUID, deviceLinkParams)).start();
    }

    /**
     * Registers the listener, then on a new thread finds the cached transaction and, when
     * required, verifies the code before running the signing flow in handleConfirmTransaction.
     */
    @Override
    public void confirmTransaction(final String requestID,
                                   final String pin,
                                   final String transactionID,
                                   final String verificationCode,
                                   final ConfirmTransactionListener confirmTransactionListener) {
        serviceAccess.getListenerAccess().setListener(requestID, confirmTransactionListener);

        new Thread(() -> handleConfirmTransaction(requestID, transactionID, pin, verificationCode, confirmTransactionListener)).start();
    }

    @Override
    public void verifyTransactionVerificationCode(final String requestID, final String transactionID, final String verificationCode, final VerifyTransactionVerificationCodeListener verifyTransactionVerificationCodeListener) {
        // Also called internally by handleConfirmTransaction with a derived requestID and its own
        // anonymous listener.
        serviceAccess.getListenerAccess().setListener(requestID, verifyTransactionVerificationCodeListener);

        new Thread(() -> checkVerificationCode(requestID, transactionID, verificationCode)).start();
    }

    /**
     * Works only from the locally cached transaction and makes no request to fetch it from the
     * server. The verification code is checked by the mapper's isValidVerificationCodeMapping
     * against that cached copy.
     */
    private void checkVerificationCode(final String requestID, final String transactionID, final String verificationCode) {
        Transaction transaction;
        try {
            // findTransactionOrThrow signals a missing transaction by throwing; the catch turns it
            // into an error for the verify listener.
            TransactionCached cached = serviceAccess.getTransactionFinder().findTransactionOrThrow(transactionID);
            transaction = cached.getTransaction();
        } catch (Throwable e) {
            serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, VerifyTransactionVerificationCodeListener.class),
                    SmartIdError.from(errorContext, e));
            return;
        }

        if (this.notifyIfAccountMissing(requestID, transaction.getAccountUUID(), "verifyTransactionVerificationCode", VerifyTransactionVerificationCodeListener.class)) return;

        boolean result;
        try {
            result = serviceAccess.getMapperAccess().getTransactionRespMapper().isValidVerificationCodeMapping(verificationCode, transaction);
        } catch (Throwable e) {
            serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, VerifyTransactionVerificationCodeListener.class),
                    SmartIdError.from(errorContext, e));
            return;
        }
        final VerifyTransactionVerificationCodeResp response = new VerifyTransactionVerificationCodeResp(requestID, verificationCode, result);
        // A wrong code cancels the transaction on the server with reason WRONG_VC. The success
        // callback below still runs and carries the false result, so the caller learns the outcome
        // from the response, not from an error.
        if (!response.isCorrectVerificationCode()) {
            cancelWrongVerificationCode(transactionID);
        }

        // The listener is looked up inside the posted runnable, so a listener that has gone by
        // then just gets no call.
        serviceAccess.getCallbackManager().notifyUI(() -> {
            VerifyTransactionVerificationCodeListener codeListener = serviceAccess.getListenerAccess().getListener(
                    requestID,
                    true,
                    VerifyTransactionVerificationCodeListener.class
            );
            if (codeListener != null) {
                codeListener.onVerifyTransactionVerificationCodeSuccess(requestID, response);
            }
        });
    }

    /**
     * Registers the listener, then validates the inputs and sends the cancel on a new thread.
     */
    @Override
    public void cancelTransaction(final String requestID, final String transactionID, final String reason, final CancelTransactionListener cancelTransactionListener) {
        serviceAccess.getListenerAccess().setListener(requestID, cancelTransactionListener);

        new Thread(() -> validateAndCancelTransaction(requestID, transactionID, reason)).start();
    }

    /**
     * Registers the listener and runs getLastTransaction on a new thread.
     */
    @Override
    public void getPendingOperation(final String requestId, final String accountUUID, final GetPendingOperationListener getPendingOperationListener) {
        serviceAccess.getListenerAccess().setListener(requestId, getPendingOperationListener);

        new Thread(() -> getLastTransaction(requestId, accountUUID)).start();
    }

    /**
     * Registers the listener and runs sendGetRpRequest on a new thread.
     */
    @Override
    public void getRPRequest(final String requestID, final String rpRequestUUID, final String accountUUID, final GetRPRequestListener getRPRequestListener) {
        serviceAccess.getListenerAccess().setListener(requestID, getRPRequestListener);

        new Thread(() -> sendGetRpRequest(requestID, rpRequestUUID, accountUUID)).start();
    }

    /**
     * Checks the local account first, then asks the server for the RP request and copies its UUID,
     * name, type and TTL, together with the caller's accountUUID, into the response.
     */
    private void sendGetRpRequest(final String requestID, final String rpRequestUUID, final String accountUUID) {
        if (this.notifyIfAccountMissing(requestID, accountUUID, "getRPRequest", GetRPRequestListener.class)) return;

        GetRPRequestParams params = new GetRPRequestParams(rpRequestUUID, accountUUID);
        RPCRequest<GetRPRequestParams> request = new RPCRequest<>("getRpRequest", params);

        Call<RPCResponse<GetRPRequestResult>> call = serviceAccess.getServiceAPI().getRPRequest(request);

        call.enqueue(new DefaultCallback<RPCResponse<GetRPRequestResult>>(request, serviceAccess) {

            @Override
            public void onResponse(Call<RPCResponse<GetRPRequestResult>> call, Response<RPCResponse<GetRPRequestResult>> response) {
                dispatchOnce(() -> {
                    // No scheme or cache check is done for an RP request; the result is passed
                    // through as the server returned it.
                    GetRPRequestResult getRPRequestResult = response.body().getResult();
                    final GetRPRequestResp getRPRequestResp = new GetRPRequestResp(requestID, accountUUID,
                            getRPRequestResult.getRpRequest().getRpRequestUUID(),
                            getRPRequestResult.getRpRequest().getRpName(),
                            getRPRequestResult.getRpRequest().getRequestType(),
                            getRPRequestResult.getRpRequest().getTtlSec());
                    serviceAccess.getCallbackManager().notifyUI(() -> {
                        GetRPRequestListener listener = serviceAccess.getListenerAccess().getListener(requestID, true, GetRPRequestListener.class);
                        if (listener == null) {
                            return;
                        }
                        listener.onGetRPRequestSuccess(requestID, getRPRequestResp);
                    });
                }, () -> {
                }, call, response);
            }

            @Override
            public void onFailureWithError(Call<RPCResponse<GetRPRequestResult>> call, SmartIdError mError) {
                serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, GetRPRequestListener.class), mError);
            }

        });
    }

    /**
     * Registers the listener and runs sendConfirmRpRequest on a new thread.
     */
    @Override
    public void confirmRPRequest(final String requestID, final String accountUUID, final String rpRequestUUID, final ConfirmRPRequestListener confirmRPRequestListener) {
        serviceAccess.getListenerAccess().setListener(requestID, confirmRPRequestListener);

        new Thread(() -> sendConfirmRpRequest(requestID, accountUUID, rpRequestUUID)).start();

    }

    /**
     * Registers the listener and runs sendConfirmRpRequestForDeviceLink on a new thread; the
     * deviceLink string is later parsed again to check the auth code.
     */
    @Override
    public void confirmRPRequestForDeviceLink(final String requestID, final String deviceLink, final String accountUUID, final ConfirmRPRequestForDeviceLinkListener confirmRPRequestForDeviceLinkListener) {
        serviceAccess.getListenerAccess().setListener(requestID, confirmRPRequestForDeviceLinkListener);

        new Thread(() -> sendConfirmRpRequestForDeviceLink(requestID, deviceLink, accountUUID)).start();
    }

    /**
     * Unlike the other RP-request methods, this one enqueues on the caller's thread and does no
     * local account check. Note that CancelRPRequestParams takes accountUUID first and
     * rpRequestUUID second.
     */
    @Override
    public void cancelRPRequest(final String requestID, final String rpRequestUUID, final String accountUUID, final CancelRPRequestListener cancelRPRequestListener) {
        serviceAccess.getListenerAccess().setListener(requestID, cancelRPRequestListener);

        CancelRPRequestParams params = new CancelRPRequestParams(accountUUID, rpRequestUUID);
        RPCRequest<CancelRPRequestParams> request = new RPCRequest<>("cancelRpRequest", params);

        Call<RPCResponse<EmptyResult>> call = serviceAccess.getServiceAPI().cancelRPRequest(request);

        DefaultCallback<RPCResponse<EmptyResult>> controller = new DefaultCallback<RPCResponse<EmptyResult>>(request, serviceAccess) {
            @Override
            public void onFailureWithError(Call<RPCResponse<EmptyResult>> call, SmartIdError mError) {
                serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, CancelRPRequestListener.class), mError);
            }

            @Override
            public void onResponse(Call<RPCResponse<EmptyResult>> call, Response<RPCResponse<EmptyResult>> response) {
                // With an EmptyResult there is nothing to read, so the success work sits in the
                // second runnable and the first one is empty.
                dispatchOnce(() -> {
                }, () -> {
                    // The success response just echoes the caller's own IDs, because the server
                    // returns no data.
                    CancelRPRequestResp cancelRPRequestResp = new CancelRPRequestResp(requestID, rpRequestUUID, accountUUID);
                    CancelRPRequestListener listener = serviceAccess.getListenerAccess().getListener(requestID, true, CancelRPRequestListener.class);
                    if (listener == null) {
                        return;
                    }
                    listener.onCancelRPRequestSuccess(requestID, cancelRPRequestResp);
                }, call, response);
            }
        };

        call.enqueue(controller);
    }

    /**
     * Always uses the same fixed requestID and the reason WRONG_VC. It goes through the public
     * cancelTransaction, so it gets the same empty-ID and reason checks, the cache lookup and the
     * account check, and it runs on its own thread. The listener ignores both outcomes.
     */
    private void cancelWrongVerificationCode(final String transactionID) {
        cancelTransaction("ee.talrolor.smartid.manager.impl.TAG_CANCEL_TRANSACTION_FOR_WRONG_VERIFICATION_CODE", transactionID, "WRONG_VC",
                new CancelTransactionListener() {

                    @Override
                    public void onCancelTransactionFailed(String requestID, SmartIdError error) {
                    }

                    @Override
                    public void onCancelTransactionSuccess(String requestID, CancelTransactionResp cancelTransactionResp) {
                    }
                }
        );
    }

    /**
     * The requestID comes from the caller; both callers pass the same fixed tag. The listener only
     * logs the outcome.
     */
    private void cancelWrongAuthCode(final String requestID, final Transaction transaction) {
        cancelTransaction(requestID, transaction.getTransactionUUID(), "WRONG_AUTH_CODE",
                new CancelTransactionListener() {

                    @Override
                    public void onCancelTransactionFailed(String requestID, SmartIdError error) {
                        log.e(error.getMessage());
                    }

                    @Override
                    public void onCancelTransactionSuccess(String requestID, CancelTransactionResp cancelTransactionResp) {
                        log.v(cancelTransactionResp.getTransactionUUID());
                    }
                }
        );
    }

    /**
     * Sends reason WRONG_AUTH_CODE under a flow-type tag requestID. cancelFlag controls the single
     * retry: the first call passes TRUE, and the retry passes FALSE, so a second failure only ends
     * there.
     */
    private void cancelWrongFlowType(final TransactionContainerResult containerResult, final DeviceLinkParams deviceLinkParams, final Boolean cancelFlag) {
        cancelTransaction("ee.talrolor.smartid.manager.impl.TAG_CANCEL_TRANSACTION_FOR_WRONG_FLOW_TYPE",
                containerResult.getTransaction().getTransactionUUID(), "WRONG_AUTH_CODE",
                new CancelTransactionListener() {

                    @Override
                    public void onCancelTransactionFailed(String requestID, SmartIdError error) {
                        // cancelFlag is unboxed here; both callers pass a non-null Boolean
                        // constant.
                        if (cancelFlag) {
                            // An already cancelled transaction is stored and the cancel is retried once
                            if (error.getCode() == 1006L) {
                                try {
                                    // The transaction is stored before retrying, so the retried
                                    // cancel can find it in the cache through
                                    // findTransactionOrThrow.
                                    storeTransaction(containerResult, deviceLinkParams);
                                    cancelWrongFlowType(containerResult, deviceLinkParams, Boolean.FALSE);
                                } catch (Exception e) {
                                    log.e("Failed to store transaction");
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancelTransactionSuccess(String requestID, CancelTransactionResp cancelTransactionResp) {
                        log.v(cancelTransactionResp.getTransactionUUID());
                    }
                }
        );
    }

    /**
     * Validation order matters, because each step stops at its first error. First the transaction
     * ID must be non-empty, then the reason must be one of
     * SmartIdService.TRANSACTION_CANCEL_REASONS, then the transaction must be cached, and last its
     * account must exist locally.
     */
    private void validateAndCancelTransaction(final String requestID, final String transactionID, final String reason) {
        if (serviceAccess.getValueValidator().notifyIfEmpty(requestID,
                CancelTransactionListener.class,
                SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_INVALID_TRANSACTION_UUID,
                        serviceAccess.getApplicationContext().getString(R.string.service_err_transaction_uuid_cant_be_null_or_empty)),
                transactionID))  return;

        // The invalid-reason message includes the rejected reason, formatted into the string
        // resource.
        if (serviceAccess.getValueValidator().notifyIfNotOneOf(requestID,
                CancelTransactionListener.class,
                SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_INVALID_CANCEL_TRANSACTION_REASON,
                        serviceAccess.getApplicationContext().getString(R.string.service_err_invalid_cancel_transaction_reason, reason)),
                reason,
                SmartIdService.TRANSACTION_CANCEL_REASONS)) return;

        Transaction transaction;
        try {
            // Cancelling needs a cached copy, because the account UUID sent to the server is read
            // from it.
            TransactionCached cached = serviceAccess.getTransactionFinder().findTransactionOrThrow(transactionID);
            transaction = cached.getTransaction();
        } catch (Throwable e) {
            serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, CancelTransactionListener.class),
                    SmartIdError.from(errorContext, e));
            return;
        }

        if (this.notifyIfAccountMissing(requestID, transaction.getAccountUUID(), "cancelTransaction", CancelTransactionListener.class)) return;

        // The account UUID comes from the cached transaction, not from the caller, so
        // cancelTransaction needs no accountUUID argument.
        final CancelTransactionParams params = new CancelTransactionParams(transactionID, transaction.getAccountUUID(), reason);
        RPCRequest<CancelTransactionParams> request = new RPCRequest<>("cancelTransaction", params);

        Call<RPCResponse<EmptyResult>> call = serviceAccess.getServiceAPI().cancelTransaction(request);

        call.enqueue(new DefaultCallback<RPCResponse<EmptyResult>>(request, serviceAccess){

            @Override
            public void onResponse(Call<RPCResponse<EmptyResult>> call, Response<RPCResponse<EmptyResult>> response) {
                dispatchOnce(() -> {
                }, () -> {
                    CancelTransactionResp cancelResp = new CancelTransactionResp(requestID, transactionID);
                    CancelTransactionListener listener = serviceAccess.getListenerAccess().getListener(requestID, true, CancelTransactionListener.class);
                    if (listener == null) {
                        return;
                    }
                    listener.onCancelTransactionSuccess(requestID, cancelResp);
                }, call, response);
            }

            @Override
            public void onFailureWithError(Call<RPCResponse<EmptyResult>> call, SmartIdError mError) {
                serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, CancelTransactionListener.class), mError);
            }

        });
    }

    /**
     * The account is checked under the name "createDeviceInitiatedTransaction", and the RPC itself
     * is chosen by the link version in buildCreateDeviceLinkRequest.
     */
    private void sendCreateTransactionForDeviceLink(final String requestID, final String accountUUID, final DeviceLinkParams deviceLinkParams) {
        if (notifyIfAccountMissing(requestID, accountUUID, "createDeviceInitiatedTransaction", CreateTransactionForDeviceLinkListener.class)) return;

        // The request is a raw RPCRequest because its parameter type differs between the two link
        // versions.
        final RPCRequest request = buildCreateDeviceLinkRequest(accountUUID, deviceLinkParams);
        Call<RPCResponse<TransactionContainerResult>> call = serviceAccess.getServiceAPI().createTransactionForDeviceLink(request);

        call.enqueue(new DefaultCallback<RPCResponse<TransactionContainerResult>>(request, serviceAccess){

            @Override
            public void onResponse(Call<RPCResponse<TransactionContainerResult>> call, Response<RPCResponse<TransactionContainerResult>> response) {
                dispatchOnce(() -> {
                    TransactionContainerResult containerResult = response.body().getResult();
                    try {
                        // Stored before mapping, and with the device-link parameters, so later
                        // getTransaction or getPendingOperation calls for this UUID can check its
                        // auth code and flow type against them.
                        storeTransaction(containerResult, deviceLinkParams);
                    } catch (StorageException e) {
                        serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, CreateTransactionForDeviceLinkListener.class),
                                SmartIdError.from(errorContext, e));
                        return;
                    }
                    GetTransactionResp resp;
                    try {
                        resp = serviceAccess.getMapperAccess().getTransactionRespMapper().map(requestID, containerResult.getTransaction());
                    } catch (Throwable error) {
                        serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, CreateTransactionForDeviceLinkListener.class),
                                SmartIdError.from(errorContext, error));
                        return;
                    }
                    // Reached only after the store and the mapping have both succeeded; each
                    // failure above reports its own error and returns.
                    notifyDeviceLinkCreated(requestID, resp);
                }, () -> {
                }, call, response);
            }

            @Override
            public void onFailureWithError(Call<RPCResponse<TransactionContainerResult>> call, SmartIdError mError) {
                serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, CreateTransactionForDeviceLinkListener.class), mError);
            }

        });
    }

    /**
     * A "0.1" link becomes a createTransactionForDynamicLink call carrying each parsed field. Any
     * other version, including null, becomes createTransactionForDeviceLink carrying only the
     * original link string.
     */
    private static RPCRequest buildCreateDeviceLinkRequest(final String accountUUID, final DeviceLinkParams deviceLinkParams) {
        if (Objects.equals(deviceLinkParams.getVersion(), "0.1")) {
            CreateTransactionForDynamicLinkV01Params transactionForDynamicLinkV01Params =
                    new CreateTransactionForDynamicLinkV01Params(
                            accountUUID,
                            deviceLinkParams.getSessionToken(),
                            deviceLinkParams.getDeviceLinkType().getValue(),
                            deviceLinkParams.getElapsedSeconds().intValue(),
                            deviceLinkParams.getAuthCode(),
                            deviceLinkParams.getVersion(),
                            deviceLinkParams.getSessionType(),
                            deviceLinkParams.getLang()
                    );

            return new RPCRequest<>("createTransactionForDynamicLink", transactionForDynamicLinkV01Params);
        } else {
            CreateTransactionForDeviceLinkParams params = new CreateTransactionForDeviceLinkParams(accountUUID, deviceLinkParams.getOriginalLink());
            return new RPCRequest<>("createTransactionForDeviceLink", params);
        }
    }
    /**
     * Posts the success to the UI side; the listener is looked up there.
     */
    private void notifyDeviceLinkCreated(final String requestID, final GetTransactionResp getTransactionResp) {
        serviceAccess.getCallbackManager().notifyUI(() -> notifyCreateDeviceLinkSuccess(requestID, getTransactionResp));
    }

    /**
     * Returns silently if the listener has gone. Otherwise it passes a new GetTransactionResp
     * built from the mapped one.
     */
    private void notifyCreateDeviceLinkSuccess(final String requestID, final GetTransactionResp transactionResp) {
        CreateTransactionForDeviceLinkListener createTransactionForDeviceLinkListener = serviceAccess.getListenerAccess().getListener(requestID, true, CreateTransactionForDeviceLinkListener.class);
        if(createTransactionForDeviceLinkListener==null) return;
        createTransactionForDeviceLinkListener.onCreateTransactionForDeviceLinkSuccess(requestID, new GetTransactionResp(transactionResp));
    }

    /**
     * The listener is fetched inside the posted runnable and skipped if it is null.
     */
    private void notifyGetTransaction(final String requestID, final GetTransactionResp getTransactionResp) {
        serviceAccess.getCallbackManager().notifyUI(() -> {
            GetTransactionListener getTransactionListener = serviceAccess.getListenerAccess().getListener(requestID, true, GetTransactionListener.class);
            if (getTransactionListener != null) {
                getTransactionListener.onGetTransactionSuccess(requestID, getTransactionResp);
            }
        });
    }

    /**
     * Writes the server's transaction into the cache with fresh TransactionParams, then schedules
     * the next cleanup alarm and stores the freshness token. A null container does nothing.
     * Expired entries are removed before the lookup, so the lookup sees the cache after that
     * cleanup.
     */
    private void storeTransaction(final TransactionContainerResult containerResult, final DeviceLinkParams deviceLinkParams) throws StorageException {
        if (containerResult == null) return;
        serviceAccess.getTransactionCacheManager().removeExpiredTransactionsFromCache();
        final TransactionCached transactionRequestCache = serviceAccess.getTransactionCacheManager().getCachedTransaction(containerResult.getTransaction().getTransactionUUID());

        // An existing user-challenge seed is kept across stores, so re-storing the same
        // transaction UUID does not change the challenge that confirmTransactionFlow later
        // rebuilds from it.
        String userChallengeValue = transactionRequestCache != null && transactionRequestCache.getParams() != null
                ? transactionRequestCache.getParams().getUserChallengeVerifierValue()
                : null;
        if (userChallengeValue == null ) {
            // A new seed is generated from the service's random source only when there is no
            // cached entry, or it has no params or seed.
            userChallengeValue = UserChallengeVerifier.generateUserChallengeVerifier(serviceAccess.getRandom()).getValue();
        }
        // Device-link parameters always come from the argument, never from the previous cache
        // entry, so passing null replaces any cached link data.
        TransactionParams transactionCacheParams = new TransactionParams(deviceLinkParams, userChallengeValue);

        serviceAccess.getTransactionCacheManager().cacheTransaction(TransactionCached.from(containerResult.getTransaction(), transactionCacheParams));
        // Re-armed after every store so the newly cached transaction is covered by the next expiry
        // cleanup.
        serviceAccess.getTransactionCacheManager().setNextRemoveExpiredTransactionsAlarm();
        storeFreshnessToken(containerResult);
    }

    /**
     * Does nothing when the container or its transaction is null, or the token is empty. Otherwise
     * it passes the token to the Tse that getTseVersionFinder returns for this transaction, under
     * the account's key id for its key type.
     */
    private void storeFreshnessToken(TransactionContainerResult containerResult) throws StorageException {
        if (containerResult == null || containerResult.getTransaction() == null) {
            return;
        }
        String freshnessToken = containerResult.getFreshnessToken();
        if (! TextUtils.isEmpty(freshnessToken)) {
            final Tse tse;
            final String keyId;
            try {
                keyId = resolveKeyId(containerResult.getTransaction());
                tse = serviceAccess.getTseVersionFinder().getByTransaction(containerResult.getTransaction());
            } catch (UnknownKeyTypeException | NoSuchTseException | InvalidTransactionTypeException | NoSuchAccountException e) {
                return;
            }
            tse.updateFreshnessToken(serviceAccess.getKeyId(containerResult.getTransaction().getAccountUUID(), keyId), freshnessToken);
        }
    }

    /**
     * Checks the local account, then sends the device link for confirmation. The success callback
     * carries an auth-code verdict instead of failing when the code does not match.
     */
    private void sendConfirmRpRequestForDeviceLink(final String requestID, final String deviceLink, final String accountUUID) {
        if (notifyIfAccountMissing(requestID, accountUUID, "confirmRpRequestForDeviceLinkSync", ConfirmRPRequestForDeviceLinkListener.class)) return;

        ConfirmRPRequestForDeviceLinkParams params = new ConfirmRPRequestForDeviceLinkParams(accountUUID, deviceLink);

        RPCRequest<ConfirmRPRequestForDeviceLinkParams> request = new RPCRequest<>("confirmRpRequestForDeviceLink", params);
        Call<RPCResponse<ConfirmRPRequestForDeviceLinkResult>> call = serviceAccess.getServiceAPI().confirmRPRequestForDeviceLink(request);

        call.enqueue(new DefaultCallback<RPCResponse<ConfirmRPRequestForDeviceLinkResult>>(request, serviceAccess){

            @Override
            public void onResponse(Call<RPCResponse<ConfirmRPRequestForDeviceLinkResult>> call, Response<RPCResponse<ConfirmRPRequestForDeviceLinkResult>> response) {
                dispatchOnce(() -> {
                    ConfirmRPRequestForDeviceLinkResult confirmRPRequestResult = response.body().getResult();
                    // The auth code is checked against the link this device received, not against
                    // anything cached, because an RP-request link has no transaction cached yet.
                    final Boolean authCodeIsCorrect = checkRpRequestAuthCode(confirmRPRequestResult, deviceLink);
                    final ConfirmRPRequestForDeviceLinkResp confirmRPRequestForDeviceLinkResp = new ConfirmRPRequestForDeviceLinkResp(
                            requestID, confirmRPRequestResult.getRpRequest().getRpRequestUUID(), confirmRPRequestResult.getRpRequest().getRpName(),
                            confirmRPRequestResult.getRpRequest().getCallbackUrl(), authCodeIsCorrect);
                    serviceAccess.getCallbackManager().notifyUI(() -> {
                        ConfirmRPRequestForDeviceLinkListener confirmRPRequestListener = serviceAccess.getListenerAccess().getListener(requestID, true, ConfirmRPRequestForDeviceLinkListener.class);
                        if (confirmRPRequestListener == null) {
                            return;
                        }
                        confirmRPRequestListener.onConfirmRPRequestForDeviceLinkSuccess(requestID, confirmRPRequestForDeviceLinkResp);
                    });
                }, () -> {
                }, call, response);
            }

            @Override
            public void onFailureWithError(Call<RPCResponse<ConfirmRPRequestForDeviceLinkResult>> call, SmartIdError mError) {
                serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, ConfirmRPRequestForDeviceLinkListener.class), mError);
            }

        });
    }

    /**
     * Parses the link again and recomputes its auth code from the RP request's session secret,
     * scheme name, RP name and callback URL plus the unprotected link. The transaction-only inputs
     * are passed as null. It returns FALSE on a mismatch, and also for a matching code when the
     * link type is not QR and the server sent no callback URL.
     */
    private static Boolean checkRpRequestAuthCode(ConfirmRPRequestForDeviceLinkResult confirmRPRequestResult, String originalLink) {
        DeviceLinkParams deviceLinkParams = DeviceLinkParams.parse(originalLink);
        String authCode = AuthCodeUtil.calculateAuthCode(confirmRPRequestResult.getRpRequest().getSessionSecret(),
                confirmRPRequestResult.getRpRequest().getSchemeName(),
                null,
                null,
                confirmRPRequestResult.getRpRequest().getRpName(),
                null,
                null,
                deviceLinkParams.getUnprotectedLink(),
                confirmRPRequestResult.getRpRequest().getCallbackUrl()
                );
        boolean authCodeIsCorrect = deviceLinkParams.getAuthCode().equals(authCode);
        if (!authCodeIsCorrect) {
            return Boolean.FALSE;
        }
        // Every non-QR link type here needs a callback URL; only a QR link may come back without
        // one.
        if (deviceLinkParams.getDeviceLinkType() != DeviceLinkType.QR && confirmRPRequestResult.getRpRequest().getCallbackUrl() == null) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    /**
     * Appends the verifier as a query parameter, using "&" if the URL already has a "?". For
     * example "/done?sessionSecretDigest=D" becomes
     * "/done?sessionSecretDigest=D&userChallengeVerifier=V".
     */
    private static String appendUserChallengeVerifier(String url, String userChallengeVerifier) {
        if (url.contains("?")) {
            return url + "&userChallengeVerifier=" + userChallengeVerifier;
        }
        return url + "?userChallengeVerifier=" + userChallengeVerifier;
    }

    /**
     * Adds a digest of the session secret as a query parameter only when the secret is non-empty;
     * otherwise the URL is returned unchanged. For example "/done" becomes
     * "/done?sessionSecretDigest=D", where DigestUtil.base64ToSha256ToBas64Url produces D.
     */
    private static String addSessionSecretDigest(String callbackUrl, String sessionSecret) {
        if (sessionSecret != null && !sessionSecret.isEmpty()) {
            if (callbackUrl.contains("?")) {
                return callbackUrl + "&sessionSecretDigest=" + DigestUtil.base64ToSha256ToBas64Url(sessionSecret);
            }
            callbackUrl = callbackUrl + "?sessionSecretDigest=" + DigestUtil.base64ToSha256ToBas64Url(sessionSecret);
        }
        return callbackUrl;
    }

    /**
     * Checks the local account, then confirms the RP request. With an empty result, success just
     * echoes the caller's account and RP request IDs.
     */
    private void sendConfirmRpRequest(final String requestID, final String accountUUID, final String rpRequestUUID) {
        if (this.notifyIfAccountMissing(requestID, accountUUID, "confirmRPRequest", ConfirmRPRequestListener.class)) return;

        ConfirmRPRequestParams params = new ConfirmRPRequestParams(accountUUID, rpRequestUUID);

        RPCRequest<ConfirmRPRequestParams> request = new RPCRequest<>("confirmRpRequest", params);
        Call<RPCResponse<EmptyResult>> call = serviceAccess.getServiceAPI().confirmRPRequest(request);

        call.enqueue(new DefaultCallback<RPCResponse<EmptyResult>>(request, serviceAccess){

            @Override
            public void onResponse(Call<RPCResponse<EmptyResult>> call, Response<RPCResponse<EmptyResult>> response) {
                dispatchOnce(() -> {
                }, () -> {
                    ConfirmRPRequestResp confirmRPRequestResp = new ConfirmRPRequestResp(requestID, accountUUID, rpRequestUUID);
                    ConfirmRPRequestListener confirmRPRequestListener = serviceAccess.getListenerAccess().getListener(requestID, true, ConfirmRPRequestListener.class);
                    if (confirmRPRequestListener == null) {
                        return;
                    }
                    confirmRPRequestListener.onConfirmRPRequestSuccess(requestID, confirmRPRequestResp);
                }, call, response);
            }

            @Override
            public void onFailureWithError(Call<RPCResponse<EmptyResult>> call, SmartIdError mError) {
                serviceAccess.getCallbackManager().notifyErrorToUI(requestID, serviceAccess.getListenerAccess().getListener(requestID, true, ConfirmRPRequestListener.class), mError);
            }

        });

    }

    /**
     * Finds the cached transaction and checks its account. A RELYING_PARTY transaction given a
     * non-blank verification code must pass the verify step first, which cancels the transaction
     * on a wrong code. Every other case goes straight to confirmTransactionFlow.
     */
    private void handleConfirmTransaction(final String requestId, final String transactionId, final String pin, final String verificationCode, final ConfirmTransactionListener confirmTransactionListener) {
        TransactionCached transactionCached;
        try {
            transactionCached = serviceAccess.getTransactionFinder().findTransactionOrThrow(transactionId);
        } catch (Throwable e) {
            serviceAccess.getCallbackManager().notifyErrorToUI(requestId, serviceAccess.getListenerAccess().getListener(requestId, true, ConfirmTransactionListener.class),
                    SmartIdError.from(errorContext, e));
            return;
        }

        if (this.notifyIfAccountMissing(requestId, transactionCached.getAccountUUID(), "confirmTransaction", ConfirmTransactionListener.class)) return;

        // A null or blank code skips verification even for RELYING_PARTY transactions.
        if ("RELYING_PARTY".equals(transactionCached.getTransaction().getTransactionSource())
                && verificationCode != null && !verificationCode.isBlank()) {
            // The inner request gets its own requestID, built from a tag plus the transaction and
            // outer request IDs, so its listener does not replace the ConfirmTransactionListener
            // registered under requestId.
            verifyTransactionVerificationCode("ee.talrolor.smartid.manager.impl.TAG_VERIFY_TRANSACTION_VERIFICATION_CODE_FOR_" + transactionId + requestId,
                    transactionId,
                    verificationCode,
                    new VerifyTransactionVerificationCodeListener() {

                        // Errors from the inner verify step are reported to the outer requestId's
                        // listener, looked up as a ConfirmTransactionListener.
                        private Class listenerClass = ConfirmTransactionListener.class;

                        @Override
                        public void onVerifyTransactionVerificationCodeFailed(String requestID, SmartIdError error) {
                            serviceAccess.getCallbackManager().notifyErrorToUI(requestId,
                                    serviceAccess.getListenerAccess().getListener(requestId, true, listenerClass),
                                    error);
                        }

                        @Override
                        public void onVerifyTransactionVerificationCodeSuccess(String requestID, VerifyTransactionVerificationCodeResp response) {
                            // Both the verdict and the echo of the code must match, so a response
                            // for a different code cannot trigger signing. confirmTransactionFlow
                            // then runs on the thread that notifyUI delivers this callback on.
                            if (response.isCorrectVerificationCode() && TextUtils.equals(response.getVerificationCode(), verificationCode)) {
                                confirmTransactionFlow(requestId, transactionCached, pin, confirmTransactionListener);
                                return;
                            }
                            serviceAccess.getCallbackManager().notifyErrorToUI(requestId,
                                    serviceAccess.getListenerAccess().getListener(requestId, true, listenerClass),
                                    SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_WRONG_VERIFICATION_CODE,
                                            serviceAccess.getApplicationContext().getString(R.string.service_err_wrong_verification_code, verificationCode)));
                        }
                    });
        } else {
            confirmTransactionFlow(requestId, transactionCached, pin, confirmTransactionListener);
        }
    }

    /**
     * Resolves the key type and the Tse first, then builds the callback URL with the
     * session-secret digest. ACSP v2 transactions compute their own digest, register it through
     * prepareSignature and sign it once that call succeeds. All other transactions sign the
     * server-supplied hash at once.
     */
    private void confirmTransactionFlow(final String requestId, final TransactionCached transactionCached, final String pin, final ConfirmTransactionListener confirmTransactionListener) {
        final String digestCallbackUrl;
        final Transaction transaction = transactionCached.getTransaction();

        final String keyId;
        final Tse tse;
        try {
            keyId = resolveKeyId(transaction);
            tse = serviceAccess.getTseVersionFinder().getByTransaction(transaction);
        } catch (UnknownKeyTypeException | NoSuchTseException | InvalidTransactionTypeException | NoSuchAccountException e) {
            serviceAccess.getCallbackManager().notifyErrorToUI(requestId, serviceAccess.getListenerAccess().getListener(requestId, true, ConfirmTransactionListener.class),
                    SmartIdError.from(errorContext, e));
            return;
        }

        // A callback URL is produced only for ACSP v2 or raw transactions with a non-blank
        // callback URL; in all other cases the Tse listener mapper gets null.
        if ((transaction.isACSPV2Transaction() || transaction.isRawTransaction()) && transaction.getCallbackUrl() != null && !transaction.getCallbackUrl().isBlank()) {
            digestCallbackUrl = addSessionSecretDigest(transaction.getCallbackUrl(), transaction.getSessionSecret());
        } else {
            digestCallbackUrl = null;
        }

        if (transaction.isACSPV2Transaction()) {
            final UserChallengeVerifier userChallengeVerifier;
            // The seed comes from storeTransaction. Without one no challenge can be rebuilt, so
            // the confirm stops with a user-challenge validation error.
            if (transactionCached.getParams() != null && transactionCached.getParams().getUserChallengeVerifierValue() != null) {
                userChallengeVerifier = UserChallengeVerifier.fromSeed(transactionCached.getParams().getUserChallengeVerifierValue());
            } else {
                userChallengeVerifier = null;
            }
            if (userChallengeVerifier == null) {
                serviceAccess.getCallbackManager().notifyErrorToUI(requestId,
                        serviceAccess.getListenerAccess().getListener(requestId, true, ConfirmTransactionListener.class),
                        SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_TRANSACTION_VALIDATION_FAILED,
                                serviceAccess.getApplicationContext().getString(R.string.service_err_failed_to_verify_user_challenge)));
                return;
            }

            // Notification is the default for transactions cached without device-link parameters,
            // which matches the default matchesCachedFlowType uses.
            Transaction.TransactionFlowType flowType = Transaction.TransactionFlowType.Notification;
            if (transactionCached.getParams() != null && transactionCached.getParams().getDeviceLinkParams() != null) {
                flowType = Transaction.TransactionFlowType.fromDeviceLinkType(transactionCached.getParams().getDeviceLinkParams().getDeviceLinkType());
            }
            // The digest covers the transaction, the challenge, the flow type and the hash type.
            // The same value is sent in prepareSignature and signed by the Tse, so both sides work
            // from one digest.
            final String digestForSigning = DigestUtil.calculateDigest(transaction, userChallengeVerifier.getChallenge(), flowType, transaction.getHashType());

            PrepareSignatureParams params = new PrepareSignatureParams(transactionCached.getAccountUUID(), transactionCached.getTransactionUUID(), userChallengeVerifier.getChallenge(), digestForSigning);
            RPCRequest<PrepareSignatureParams> request = new RPCRequest<>("prepareSignature", params);

            Call<RPCResponse<PrepareSignatureResult>> call = serviceAccess.getServiceAPI().prepareSignature(request);
            call.enqueue(new DefaultCallback<RPCResponse<PrepareSignatureResult>>(request, serviceAccess){

                @Override
                public void onResponse(Call<RPCResponse<PrepareSignatureResult>> call, Response<RPCResponse<PrepareSignatureResult>> response) {
                    dispatchOnce(() -> {
                        // The verifier value itself, not the challenge, is appended to the
                        // callback URL, and only after the server accepts prepareSignature.
                        String callbackUrl = digestCallbackUrl != null
                                ? appendUserChallengeVerifier(digestCallbackUrl, userChallengeVerifier.getValue())
                                : null;
                        confirmTransactionWithTse(requestId, transaction, pin, confirmTransactionListener, tse, keyId, digestForSigning, callbackUrl);
                    }, () -> {
                    }, call, response);
                }

                @Override
                public void onFailureWithError(Call<RPCResponse<PrepareSignatureResult>> call, SmartIdError mError) {
                    serviceAccess.getCallbackManager().notifyErrorToUI(requestId, serviceAccess.getListenerAccess().getListener(requestId, true, ConfirmTransactionListener.class), mError);
                }

            });
            return;
        }
        // Only non-ACSP v2 transactions reach this line, because the ACSP v2 branch returns after
        // enqueuing prepareSignature.
        confirmTransactionWithTseHash(requestId, transaction, pin, confirmTransactionListener, tse, keyId, digestCallbackUrl);
    }

    /**
     * Maps the transaction type, in any letter case, to one of two key ids; for example
     * "signature" gives "SIGNATURE". Any other type, including null, throws
     * UnknownKeyTypeException with the type in the message.
     */
    private String resolveKeyId(final Transaction transaction) throws UnknownKeyTypeException {
        if ("SIGNATURE".equalsIgnoreCase(transaction.getTransactionType())) {
            return "SIGNATURE";
        }
        if (!"AUTHENTICATION".equalsIgnoreCase(transaction.getTransactionType())) {
            throw new UnknownKeyTypeException(serviceAccess.getApplicationContext().getString(R.string.service_err_unknown_transaction_type, transaction.getTransactionType()));
        }
        return "AUTHENTICATION";
    }

    /**
     * Signs the given digest. The TSE listener mapper wraps the caller's
     * ConfirmTransactionListener together with the callback URL, so the Tse result reaches that
     * listener along with the URL.
     */
    private void confirmTransactionWithTse(
            String requestId,
            Transaction transaction,
            String pin,
            ConfirmTransactionListener confirmTransactionListener,
            Tse tse,
            String keyId,
            String digest,
            String digestCallbackUrl) {
        tse.confirmTransaction(requestId,
                serviceAccess.getMapperAccess().getConfirmTransactionInputMapper().toInterface(
                        serviceAccess.getKeyId(transaction.getAccountUUID(), keyId),
                        keyId,
                        transaction.getAccountUUID(),
                        transaction.getTransactionUUID(),
                        transaction.getSignatureScheme(),
                        digest,
                        transaction.getHashType(),
                        pin),
                serviceAccess.getListenerAccess().getTSEListenerToServiceListenerMapper().map(confirmTransactionListener, digestCallbackUrl)
        );
    }

    /**
     * Same as confirmTransactionWithTse except that it signs the transaction's own hash instead of
     * a locally computed digest.
     */
    private void confirmTransactionWithTseHash(
            String requestId,
            Transaction transaction,
            String pin,
            ConfirmTransactionListener confirmTransactionListener,
            Tse tse,
            String keyId,
            String digestCallbackUrl) {
        tse.confirmTransaction(requestId,
                serviceAccess.getMapperAccess().getConfirmTransactionInputMapper().toInterface(
                        serviceAccess.getKeyId(transaction.getAccountUUID(), keyId),
                        keyId,
                        transaction.getAccountUUID(),
                        transaction.getTransactionUUID(),
                        transaction.getSignatureScheme(),
                        transaction.getHash(),
                        transaction.getHashType(),
                        pin),
                serviceAccess.getListenerAccess().getTSEListenerToServiceListenerMapper().map(confirmTransactionListener, digestCallbackUrl)
        );
    }

    /**
     * hasPublicAccount goes to notifyIfFalse, and every caller returns on true. So true is the
     * stop signal for an account that is not stored locally.
     */
    private boolean notifyIfAccountMissing(final String requestId, final String accountUUID, final String methodName, final Class resultClass) {
        // The error message names the account UUID and the API method, and the error is built
        // before hasPublicAccount is known, so it is built even when the account exists.
        return serviceAccess.getValueValidator().notifyIfFalse(requestId,
                resultClass,
                SmartIdError.from(errorContext, SmartIdError.ERROR_CODE_NO_SUCH_ACCOUNT,
                        serviceAccess.getApplicationContext().getString(R.string.service_err_no_local_account_found_with_accountuuid_x_failed_to_call_y_api, accountUUID, methodName)),
                serviceAccess.getAccountStorageManager().hasPublicAccount(accountUUID));
    }

    /**
     * Returns true unless the transaction is ACSP v2 or has a device-link based flow type. In
     * those two cases the transaction's scheme name must equal the configured one; for example a
     * configured scheme "A" with a device-link transaction reporting "B" gives false.
     */
    private static boolean isSchemeMatching(Transaction transaction, String schemeName) {
        boolean otherSchemeAllowed = false;
        if (transaction.isACSPV2Transaction()
                || (transaction.getFlowType() != null && Transaction.TransactionFlowType.isDeviceLinkBased(transaction.getFlowType()))) {
            otherSchemeAllowed = true;
        }
        if (otherSchemeAllowed) {
            return schemeName.equals(transaction.getSchemeName());
        } else {
            return true;
        }
    }
}
