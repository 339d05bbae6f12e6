/*
 * Requests an account's status from the service over JSON-RPC and, when a result arrives, stores
 * what it carries before telling the listener. getAccountStatus registers the listener under
 * listenerKey, builds a "getAccountStatus" request and enqueues it with a GetAccountStatusCallback
 * bound to the account identifier and the key. On success the callback first stores key UUIDs
 * under the result's account UUID and updates composite modulus data. It then stores key labels
 * for the identifier, and finally hands the mapped result and its raw JSON to the listener. On
 * failure it builds a SmartIdError from a fresh error context of this manager and passes it to the
 * callback manager. Key-label storage runs through dispatch, which picks one of two handlers from
 * an arithmetic test on its integer arguments.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.ResultWithRawJson;
import ee.talrolor.smartid.dto.ReusableSmartIdErrorContext;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCRequest;
import ee.talrolor.smartid.dto.jsonrpc.base.RPCResponse;
import ee.talrolor.smartid.dto.jsonrpc.param.GetAccountStatusParams;
import ee.talrolor.smartid.dto.jsonrpc.result.GetAccountStatusResult;
import ee.talrolor.smartid.inter.GetAccountStatusListener;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.inter.SmartIdErrorContext;
import ee.talrolor.smartid.manager.inter.GetAccountStatusManager;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorClassId;
import ee.talrolor.smartid.manager.inter.error.TechnicalErrorComponentId;
import ee.talrolor.smartid.network.RPCCallback;
import ee.talrolor.smartid.util.Log;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.OpaqueInt;
import retrofit2.Call;
import retrofit2.Response;

public class GetAccountStatusManagerImpl implements GetAccountStatusManager {
    /**
     * Static counters shared by the static helpers and rewritten modulo 128. The callback class
     * below keeps its own separate pair.
     */
    static int stateIndex;
    static int stateSeed;
    private final ServiceAccess serviceAccess;
    /**
     * Log instance created per manager. The callback reaches it only through getLog.
     */
    private final Log log = Log.getInstance(this);

    static {
        stateIndex = 0;
        stateSeed = 1;
    }

    public GetAccountStatusManagerImpl(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }

    // Picks the handler for the packed arguments from an arithmetic predicate over the numeric arguments.
    public static Object dispatch(int key, int seedA, int seedB, int seedC, Object[] args, int offset, int seedD) {
        // args must hold the manager, the GetAccountStatusResult and the account identifier in
        // that order, because both handlers cast by position.
        int keyOrOffset = offset | key;
        int notSeedD = ~seedD;
        int termA = keyOrOffset | notSeedD;
        int termB = ~(notSeedD | offset);
        int termC = ~keyOrOffset | termB;
        int termD = termB | ~(~offset | ~key);
        int sum = offset + key + seedB + 1699743442 * seedA + 2071835342 * seedC;
        int square = sum * sum;
        int inner = offset * -355764420 - 259725689 + key * -355764420 + termA * 521 + termC * -521 + termD * 521
                + seedB * -355763899 + seedA * 2119243930 + seedC * -943812730 + square * -597164032;
        return offset * -557635572 - 1375207424 + -557635572 * key + termA * -2106796043 + 2106796043 * termC
                + -2106796043 * termD + 1630535680 * seedB + -648019968 * seedA + -1801453568 * seedC
                + 1296564224 * square + inner * inner * 58195968 != 1
                ? relayKeyLabels(args) : applyKeyLabels(args);
    }

    /**
     * Stores key UUIDs first and then updates composite modulus data. Both steps read the same
     * result.getKeys() list. Key labels are stored separately, after this returns in onSuccess.
     */
    final void storeAccountStatus(GetAccountStatusResult accountStatusResult, String accountIdentifier) {
        int i = 2 % 2;
        int i2 = stateSeed + 5;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            storeKeyUuids(accountStatusResult);
            updateCompositeModulus(accountStatusResult, accountIdentifier);
            ((Object) null).hashCode();
            throw null;
        }
        storeKeyUuids(accountStatusResult);
        updateCompositeModulus(accountStatusResult, accountIdentifier);
    }

    /**
     * Unpacks the manager, result and identifier, then asks the account storage manager to add key
     * labels from the result's keys to the stored state for that identifier if needed. It returns
     * null.
     */
    private static Object applyKeyLabels(Object[] args) {
        GetAccountStatusManagerImpl impl = (GetAccountStatusManagerImpl) args[0];
        GetAccountStatusResult getAccountStatusResult = (GetAccountStatusResult) args[1];
        String accountIdentifier = (String) args[2];
        int i = 2 % 2;
        int i2 = stateSeed + 97;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            impl.serviceAccess.getAccountStorageManager().addAndStoreKeyLabelsToAccountStateIfNeeded(accountIdentifier, getAccountStatusResult.getKeys());
            int i3 = 61 / 0;
        } else {
            impl.serviceAccess.getAccountStorageManager().addAndStoreKeyLabelsToAccountStateIfNeeded(accountIdentifier, getAccountStatusResult.getKeys());
        }
        int i4 = stateIndex + 49;
        stateSeed = i4 % 128;
        int i5 = i4 % 2;
        return null;
    }

    /**
     * Keys the stored UUIDs by the account UUID taken from the result, not by the identifier the
     * caller passed in.
     */
    private void storeKeyUuids(GetAccountStatusResult getAccountStatusResult) {
        int i = 2 % 2;
        int i2 = stateIndex + 99;
        stateSeed = i2 % 128;
        int i3 = i2 % 2;
        String accountUUID = getAccountStatusResult.getAccountUUID();
        ArrayList<ServiceAccountKeyStatus> keys = getAccountStatusResult.getKeys();
        this.serviceAccess.getAccountStorageManager().addAndStoreKeyUUIDsToAccountStateIfNeeded(accountUUID, keys);
        int i4 = stateSeed + 61;
        stateIndex = i4 % 128;
        if (i4 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Registers the listener before enqueueing so the callback can later find it by listenerKey.
     * Returns at once; the outcome arrives only through GetAccountStatusCallback.
     */
    @Override
    public void getAccountStatus(String listenerKey, String accountIdentifier, GetAccountStatusListener getAccountStatusListener) {
        int i = 2 % 2;
        this.serviceAccess.getListenerAccess().setListener(listenerKey, getAccountStatusListener);
        GetAccountStatusParams params = new GetAccountStatusParams(accountIdentifier);
        // The method name is sent as the RPC method of the JSON-RPC request.
        RPCRequest buildRequest = new RPCRequest("getAccountStatus", params);
        this.serviceAccess.getServiceAPI().getAccountStatus(buildRequest).enqueue(
                new GetAccountStatusCallback(this, buildRequest, this.serviceAccess, accountIdentifier, listenerKey));
        int i2 = stateSeed + 33;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Delegates to the composite modulus update manager with the account identifier and the
     * result's keys. That manager decides whether anything changes.
     */
    private void updateCompositeModulus(GetAccountStatusResult getAccountStatusResult, String accountIdentifier) {
        int i = 2 % 2;
        int i2 = stateSeed + 97;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        this.serviceAccess.getCompositeModulusUpdateManager().updateCompositeModulusIfNeeded(accountIdentifier, getAccountStatusResult.getKeys());
        int i4 = stateSeed + 117;
        stateIndex = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Creates a new context on each call, tagged with the SERVICE component and the
     * GET_ACCOUNT_STATUS_MANAGER_IMPL class, so errors built from it name this manager.
     */
    final SmartIdErrorContext createErrorContext() {
        int i = 2 % 2;
        ReusableSmartIdErrorContext reusableSmartIdErrorContext = new ReusableSmartIdErrorContext(this.serviceAccess, TechnicalErrorComponentId.SERVICE, TechnicalErrorClassId.GET_ACCOUNT_STATUS_MANAGER_IMPL);
        int i2 = stateIndex + 1;
        stateSeed = i2 % 128;
        int i3 = i2 % 2;
        return reusableSmartIdErrorContext;
    }

    /**
     * Static accessor that lets the nested callback read the private serviceAccess field of its
     * owner.
     */
    static ServiceAccess getServiceAccess(GetAccountStatusManagerImpl getAccountStatusManagerImpl) {
        int i = 2 % 2;
        int i2 = stateIndex + 105;
        stateSeed = i2 % 128;
        int i3 = i2 % 2;
        ServiceAccess serviceAccess2 = getAccountStatusManagerImpl.serviceAccess;
        if (i3 == 0) {
            int i4 = 11 / 0;
        }
        return serviceAccess2;
    }

    /**
     * Static accessor that lets the nested callback read the owner's private log.
     */
    static Log getLog(GetAccountStatusManagerImpl getAccountStatusManagerImpl) {
        int i = 2 % 2;
        int index = stateIndex;
        int i2 = index + 83;
        stateSeed = i2 % 128;
        int i3 = i2 % 2;
        Log log2 = getAccountStatusManagerImpl.log;
        int i4 = index + 125;
        stateSeed = i4 % 128;
        int i5 = i4 % 2;
        return log2;
    }

    /**
     * Static bridge to createErrorContext, so each failure report gets a fresh context.
     */
    static SmartIdErrorContext errorContextOf(GetAccountStatusManagerImpl getAccountStatusManagerImpl) {
        int i = 2 % 2;
        int i2 = stateSeed + 113;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        SmartIdErrorContext errorContext = getAccountStatusManagerImpl.createErrorContext();
        int i4 = stateIndex + 109;
        stateSeed = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return errorContext;
    }

    /**
     * Packs the manager, result and identifier in the order the handlers expect, then passes them
     * to dispatch with its first constant set.
     */
    static void storeKeyLabelsOf(GetAccountStatusManagerImpl getAccountStatusManagerImpl, GetAccountStatusResult getAccountStatusResult, String accountIdentifier) {
        Object[] args = {getAccountStatusManagerImpl, getAccountStatusResult, accountIdentifier};
        int first = OpaqueInt.next();
        int second = OpaqueInt.next();
        dispatch(559251987, OpaqueInt.next(), second, OpaqueInt.next(), args, -559251987, first);
    }

    /**
     * Static bridge the callback uses to run storeAccountStatus on its owner.
     */
    static void storeAccountStatusOf(GetAccountStatusManagerImpl getAccountStatusManagerImpl, GetAccountStatusResult getAccountStatusResult, String accountIdentifier) {
        int i = 2 % 2;
        int i2 = stateSeed + 47;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        getAccountStatusManagerImpl.storeAccountStatus(getAccountStatusResult, accountIdentifier);
        int i4 = stateIndex + 83;
        stateSeed = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Instance form of storeKeyLabelsOf: packs this manager with the result and identifier and
     * calls dispatch with the second constant set.
     */
    private void storeKeyLabels(GetAccountStatusResult getAccountStatusResult, String accountIdentifier) {
        Object[] args = {this, getAccountStatusResult, accountIdentifier};
        int first = OpaqueInt.next();
        int second = OpaqueInt.next();
        dispatch(-185180753, OpaqueInt.next(), second, OpaqueInt.next(), args, 185180754, first);
    }

    /**
     * Repacks the same three values in the same order and sends them back through dispatch with
     * the second constant set.
     */
    private static Object relayKeyLabels(Object[] args) {
        GetAccountStatusManagerImpl impl = (GetAccountStatusManagerImpl) args[0];
        GetAccountStatusResult getAccountStatusResult = (GetAccountStatusResult) args[1];
        String accountIdentifier = (String) args[2];
        int i = 2 % 2;
        int i2 = stateIndex + 39;
        stateSeed = i2 % 128;
        if (i2 % 2 != 0) {
            Object[] forwarded = {impl, getAccountStatusResult, accountIdentifier};
            int first = OpaqueInt.next();
            int second = OpaqueInt.next();
            dispatch(-185180753, OpaqueInt.next(), second, OpaqueInt.next(), forwarded, 185180754, first);
            return null;
        }
        Object[] forwarded = {impl, getAccountStatusResult, accountIdentifier};
        int first = OpaqueInt.next();
        int second = OpaqueInt.next();
        dispatch(-185180753, OpaqueInt.next(), second, OpaqueInt.next(), forwarded, 185180754, first);
        throw null;
    }

    /**
     * Holds the owning manager, the account identifier and the listener key for a single request.
     * getAccountStatus creates a new instance for each call.
     */
    static class GetAccountStatusCallback extends RPCCallback<RPCResponse<ResultWithRawJson<GetAccountStatusResult>>> {
        private static int stateIndex;
        private static int stateSeed;
        private String accountIdentifier;
        private String listenerKey;
        private GetAccountStatusManagerImpl owner;

        static {
            int initialSeed = 0;
            stateIndex = 1;
            stateSeed = initialSeed;
        }

        GetAccountStatusCallback(GetAccountStatusManagerImpl owner, RPCRequest request, ServiceAccess serviceAccess, String accountIdentifier, String listenerKey) {
            super(request, serviceAccess);
            this.accountIdentifier = accountIdentifier;
            this.listenerKey = listenerKey;
            this.owner = owner;
        }

        /**
         * Fetches the listener registered under listenerKey and hands it to the callback manager
         * for the UI. The error passed along combines a new error context with the RPC error and
         * the throwable.
         */
        @Override
        public void onFailure(Call<RPCResponse<ResultWithRawJson<GetAccountStatusResult>>> call, RPCError error, Throwable throwable) {
            int i = 2 % 2;
            int i1 = stateSeed + 3;
            stateIndex = i1 % 128;
            int i2 = i1 % 2;
            GetAccountStatusManagerImpl.getServiceAccess(this.owner).getCallbackManager().notifyErrorToUI(this.listenerKey, GetAccountStatusManagerImpl.getServiceAccess(this.owner).getListenerAccess().getListener(this.listenerKey, true, GetAccountStatusListener.class), SmartIdError.from(GetAccountStatusManagerImpl.errorContextOf(this.owner), error, throwable));
            int i3 = stateSeed + 125;
            stateIndex = i3 % 128;
            if (i3 % 2 == 0) {
                int i4 = 26 / 0;
            }
        }

        /**
         * Accepts the response only when the response, its body and its result are all non-null and the
         * result reports itself valid; any missing level returns false.
         */
        @Override
        public boolean onValidate(Call<RPCResponse<ResultWithRawJson<GetAccountStatusResult>>> call, Response<RPCResponse<ResultWithRawJson<GetAccountStatusResult>>> response) {
            int i = 2 % 2;
            int i1 = stateSeed + 117;
            stateIndex = i1 % 128;
            int i2 = i1 % 2;
            if (response != null && response.body() != null && response.body().getResult() != null) {
                int i3 = stateIndex + 87;
                stateSeed = i3 % 128;
                int i4 = i3 % 2;
                if (response.body().getResult().isValid()) {
                    return true;
                }
            }
            int i5 = stateSeed + 47;
            stateIndex = i5 % 128;
            int i6 = i5 % 2;
            return false;
        }

        /**
         * Stores everything first and notifies last, so by the time the listener hears of success
         * the account state has already been updated.
         */
        @Override
        public void onSuccess(Call<RPCResponse<ResultWithRawJson<GetAccountStatusResult>>> call, Response<RPCResponse<ResultWithRawJson<GetAccountStatusResult>>> response) {
            int i = 2 % 2;
            int i1 = stateSeed + 19;
            stateIndex = i1 % 128;
            int i2 = i1 % 2;
            GetAccountStatusManagerImpl.getLog(this.owner);
            Object body = response.body();
            Object[] args = new Object[3];
            // requireNonNull throws NullPointerException when the body or the deserialized result
            // is missing, instead of passing null on to storage.
            GetAccountStatusResult result = (GetAccountStatusResult) Objects.requireNonNull(Objects.requireNonNull(response.body()).getResult().getDeserialized());
            // The raw JSON text is kept so the mapper can hand it to the listener together with
            // the parsed result.
            String serialized = Objects.requireNonNull(Objects.requireNonNull(response.body()).getResult().getSerialized());
            // Stores UUIDs and modulus data before the key-label step below, which uses the same
            // result and identifier.
            GetAccountStatusManagerImpl.storeAccountStatusOf(this.owner, result, this.accountIdentifier);
            args[0] = this.owner;
            args[1] = result;
            args[2] = this.accountIdentifier;
            int first = OpaqueInt.next();
            int second = OpaqueInt.next();
            // Runs the key-label storage through dispatch with the same argument order that
            // storeKeyLabelsOf uses.
            GetAccountStatusManagerImpl.dispatch(559251987, OpaqueInt.next(), second, OpaqueInt.next(), args, -559251987, first);
            GetAccountStatusListener listener = GetAccountStatusManagerImpl.getServiceAccess(this.owner).getListenerAccess().getListener(this.listenerKey, true, GetAccountStatusListener.class);
            // When no listener is registered under the key, the data stays stored but nobody is
            // notified.
            if (listener == null) {
                return;
            }
            // The mapper builds the listener's response from the parsed result, its raw JSON and
            // the listener key.
            listener.onGetAccountStatusSuccess(this.listenerKey, GetAccountStatusManagerImpl.getServiceAccess(this.owner).getMapperAccess().getGetAccountStatusMapper().toResp(result, serialized, this.listenerKey));
            int i3 = stateSeed + 9;
            stateIndex = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
        }
    }
}
