package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

/**
 * The params of deleteAccount.
 */
public class DeleteAccountParams extends RPCParams {

    private final String accountUUID;
    private final String activeDeviceToken;
    private final String message;

    public DeleteAccountParams(String accountUUID, String activeDeviceToken, String message) {
        this.accountUUID = accountUUID;
        this.activeDeviceToken = activeDeviceToken;
        this.message = message;
    }
}
