package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

/**
 * The params of getAccountStatus.
 */
public class GetAccountStatusParams extends RPCParams {

    private final String accountUUID;

    public GetAccountStatusParams(String accountUUID) {
        this.accountUUID = accountUUID;
    }
}
