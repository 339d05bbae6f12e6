package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

/**
 * The params of cancelTransaction: the reason is one of the transaction result codes a user or app may end it with.
 */
public class CancelTransactionParams extends RPCParams {

    private final String transactionUUID;
    private final String accountUUID;
    private final String reason;

    public CancelTransactionParams(String transactionUUID, String accountUUID, String reason) {
        this.transactionUUID = transactionUUID;
        this.accountUUID = accountUUID;
        this.reason = reason;
    }
}
