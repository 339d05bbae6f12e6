package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

/**
 * The params of cancelRpRequest.
 */
public class CancelRPRequestParams extends RPCParams {

    private final String accountUUID;
    private final String rpRequestUUID;

    public CancelRPRequestParams(String accountUUID, String rpRequestUUID) {
        this.accountUUID = accountUUID;
        this.rpRequestUUID = rpRequestUUID;
    }
}
