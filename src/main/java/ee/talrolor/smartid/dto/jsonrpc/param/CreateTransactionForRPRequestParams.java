package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

/**
 * The params of createTransactionForRpRequest.
 */
public class CreateTransactionForRPRequestParams extends RPCParams {

    private final String rpRequestUUID;
    private final String accountUUID;

    public CreateTransactionForRPRequestParams(String rpRequestUUID, String accountUUID) {
        this.rpRequestUUID = rpRequestUUID;
        this.accountUUID = accountUUID;
    }
}
