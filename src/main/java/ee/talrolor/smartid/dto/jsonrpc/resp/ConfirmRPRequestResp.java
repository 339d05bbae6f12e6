/*
 * Immutable result of confirming an RP request: the constructor hands the raw response to BaseResp
 * and stores the account UUID and RP request UUID for the getters.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

/**
 * This class holds the account UUID and RP request UUID received from server.
 */
public class ConfirmRPRequestResp extends BaseResp {

    /**
     * accountUUID comes first here, whereas CancelRPRequestResp takes rpRequestUUID first.
     */
    public ConfirmRPRequestResp(String rawResp, String accountUUID, String rpRequestUUID) {
        super(rawResp);
        this.accountUUID = accountUUID;
        this.rpRequestUUID = rpRequestUUID;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    /**
     * The getter is spelled with capital RP, unlike getRpRequestUUID on the cancel response.
     */
    public String getRPRequestUUID() {
        return rpRequestUUID;
    }

    @Override
    public String toString() {
        return "ConfirmRPRequestResp{" +
                "accountUUID='" + accountUUID + '\'' +
                ", rpRequestUUID='" + rpRequestUUID + '\'' +
                '}';
    }

    private static final long serialVersionUID = 2634908682589964816L;

    private final String accountUUID;
    private final String rpRequestUUID;
}
