/*
 * Handles the reply to a prepare-signature JSON-RPC call on a non-UI thread and carries the
 * transaction context from the request into the next step. onValidate leaves acceptance of the
 * response to Util.validateResponse. onFailure builds a SmartIdError and reports it to the UI
 * through the listener registered under requestTag. onSuccess derives a binding hash from the
 * session token and the challenge verifier when a token exists. It then passes that hash, or null,
 * with the stored context to the manager's onSignaturePrepared.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.UserChallengeVerifier;
import ee.talrolor.smartid.dto.jsonrpc.Transaction;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.result.PrepareSignatureResult;
import ee.talrolor.smartid.inter.ConfirmTransactionListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.network.RPCCallbackNonUIThread;
import ee.talrolor.smartid.util.Util;
import ee.talrolor.tse.v11.inter.Tse;

import unnamed.CallKeySource;
import unnamed.JsonRpcCallWrapper;
import unnamed.RpcResponseWrapper;

/**
 * Callback whose instance fields are set once in the constructor and read back in onFailure and
 * onSuccess.
 */
class TransactionAndRPRequestManagerImpl$9 extends RPCCallbackNonUIThread<RPCResponse<PrepareSignatureResult>> {
    private static int nextState;
    private static int stateCounter = 1;
    private String accountId;
    private ConfirmTransactionListener confirmListener;
    private String dataHash;
    private String displayMessage;
    private TransactionAndRPRequestManagerImpl manager;
    private String requestTag;
    private String sessionToken;
    private Tse tseClient;
    private UserChallengeVerifier challengeVerifier;
    private Transaction transaction;

    /**
     * rpcRequest and serviceAccess go to the base callback. The manager and the rest of the
     * transaction context are kept so the result handlers can reach them.
     */
    TransactionAndRPRequestManagerImpl$9(TransactionAndRPRequestManagerImpl manager, RPCRequest rpcRequest, ServiceAccess serviceAccess, String sessionToken, UserChallengeVerifier userChallengeVerifier, String requestTag, Transaction transaction, String dataHash, ConfirmTransactionListener confirmTransactionListener, Tse tse, String displayMessage, String accountId) {
        super(rpcRequest, serviceAccess);
        this.manager=manager;
        this.sessionToken = sessionToken;
        this.challengeVerifier = userChallengeVerifier;
        this.requestTag = requestTag;
        this.transaction = transaction;
        this.dataHash = dataHash;
        this.confirmListener = confirmTransactionListener;
        this.tseClient = tse;
        this.displayMessage = displayMessage;
        this.accountId = accountId;
    }

    @Override
    public boolean onValidate(JsonRpcCallWrapper<RPCResponse<PrepareSignatureResult>> jsonRPCCallWrapper, RpcResponseWrapper<RPCResponse<PrepareSignatureResult>> response) {
        int zero = 2 % 2;
        int next = stateCounter + 49;
        nextState = next % 128;
        int parity = next % 2;
        // Whether the response is accepted is decided entirely by Util.validateResponse, and its
        // result is returned unchanged.
        boolean validateResponse = Util.validateResponse(response);
        int after = stateCounter + 95;
        nextState = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return validateResponse;
    }

    @Override
    public void onFailure(JsonRpcCallWrapper<RPCResponse<PrepareSignatureResult>> jsonRPCCallWrapper, RPCError error, Throwable throwable) {
        int zero = 2 % 2;
        int next = stateCounter + 1;
        nextState = next % 128;
        int parity = next % 2;
        // Converts the RPC error and throwable into a SmartIdError, using the owning manager's
        // context.
        SmartIdError smartIdError = SmartIdError.from(TransactionAndRPRequestManagerImpl.getContext(manager), error, throwable);
        // The listener is looked up by requestTag as a ConfirmTransactionListener rather than
        // taken from the confirmListener field. The error reaches the UI through the service
        // access's callback manager.
        TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getCallbackManager().notifyErrorToUI(this.requestTag, TransactionAndRPRequestManagerImpl.getServiceAccess(manager).getListenerAccess().getListener(this.requestTag, true, ConfirmTransactionListener.class), smartIdError);
        int after = nextState + 87;
        stateCounter = after % 128;
        int afterParity = after % 2;
    }

    @Override
    public void onSuccess(JsonRpcCallWrapper<RPCResponse<PrepareSignatureResult>> jsonRPCCallWrapper, RpcResponseWrapper<RPCResponse<PrepareSignatureResult>> response) {
        int zero = 2 % 2;
        int counter = stateCounter;
        int next = counter + 29;
        int nextMod = next % 128;
        nextState = nextMod;
        int parity = next % 2;
        // Stays null when there is no session token, and that null is passed to
        // onSignaturePrepared as the binding hash.
        String calculateBindingHash = null;
        if (parity != 0) {
            throw null;
        }
        String sessionToken = this.sessionToken;
        // A binding hash is only computed when a session token is present.
        if (sessionToken != null) {
            counter += 85;
            nextState = counter % 128;
            if (counter % 2 != 0) {
                Object[] hashInputs = {sessionToken, this.challengeVerifier.getValue()};
                int firstKey = CallKeySource.nextKey();
                int secondKey = CallKeySource.nextKey();
                int thirdKey = CallKeySource.nextKey();
                String discardedHash = (String) TransactionAndRPRequestManagerImpl.dispatch(CallKeySource.nextKey(),
                        1354419760, -1354419760, thirdKey, hashInputs, secondKey, firstKey);
                throw null;
            }
            // The hash inputs are the session token followed by the challenge verifier's value.
            // They are passed to the manager's dispatch together with keys drawn from
            // CallKeySource.
            Object[] hashInputs = {sessionToken, this.challengeVerifier.getValue()};
            int firstKey = CallKeySource.nextKey();
            int secondKey = CallKeySource.nextKey();
            int thirdKey = CallKeySource.nextKey();
            // The value returned by dispatch is cast to String and used as the binding hash.
            calculateBindingHash = (String) TransactionAndRPRequestManagerImpl.dispatch(CallKeySource.nextKey(), 1354419760,
                    -1354419760, thirdKey, hashInputs, secondKey, firstKey);
        } else {
            nextMod += 29;
            stateCounter = nextMod % 128;
            int elseParity = nextMod % 2;
        }
        // Hands the full stored context to the manager, with the binding hash appended as the last
        // argument.
        TransactionAndRPRequestManagerImpl.onSignaturePrepared(this.manager,this.requestTag, this.transaction, this.dataHash, this.confirmListener, this.tseClient, this.displayMessage, this.accountId, calculateBindingHash);
    }

}
