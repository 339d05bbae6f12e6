package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

/**
 * The params of confirmRpRequest.
 */
public class ConfirmRPRequestParams extends RPCParams {

    private final String accountUUID;
    private final String rpRequestUUID;

    public ConfirmRPRequestParams(String accountUUID, String rpRequestUUID) {
        this.accountUUID = accountUUID;
        this.rpRequestUUID = rpRequestUUID;
    }
}
