package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

/**
 * The params of getRpRequest.
 */
public class GetRPRequestParams extends RPCParams {

    private final String rpRequestUUID;
    private final String accountUUID;

    public GetRPRequestParams(String rpRequestUUID, String accountUUID) {
        this.rpRequestUUID = rpRequestUUID;
        this.accountUUID = accountUUID;
    }
}
