package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

/**
 * The params of getPendingOperation.
 */
public class GetPendingOperationParams extends RPCParams {

    private final String accountUUID;

    public GetPendingOperationParams(String accountUUID) {
        this.accountUUID = accountUUID;
    }
}
