/*
 * Response for a pending operation that may hold a transaction response, a GetRPRequestResp, or
 * either one alone. Callers use isTransaction and isRPRequest to decide which getter to read.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

public class GetPendingOperationResp extends BaseResp {
    private static final long serialVersionUID = 9147816846732201376L;
    private final GetTransactionResp transactionResp;
    private final GetRPRequestResp rpRequestResp;

    public GetPendingOperationResp(String id, GetTransactionResp transactionResp,
                                   GetRPRequestResp rpRequestResp) {
        super(id);
        this.transactionResp = transactionResp;
        this.rpRequestResp = rpRequestResp;
    }

    public GetRPRequestResp getRpRequestResp() {
        return rpRequestResp;
    }

    public GetTransactionResp getTransactionResp() {
        return transactionResp;
    }

    /**
     * Each check looks only at its own field, so both checks can be true or both false. The
     * constructor does not require exactly one of them to be set.
     */
    public boolean isRPRequest() {
        return rpRequestResp != null;
    }

    public boolean isTransaction() {
        return transactionResp != null;
    }

    @Override
    public String toString() {
        return "GetPendingOperationResp{" +
                "transactionResp=" + transactionResp +
                ", rpRequestResp=" + rpRequestResp +
                '}';
    }
}
