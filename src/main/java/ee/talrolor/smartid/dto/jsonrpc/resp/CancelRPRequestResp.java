/*
 * Immutable result of cancelling an RP request, carrying the request UUID and the account UUID
 * beside the raw response, which the constructor passes to BaseResp; the getters return the values
 * as given, including null.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

/**
 * This class holds the RP request UUID and account UUID received from server.
 */
public class CancelRPRequestResp extends BaseResp {

    /**
     * The argument order puts rpRequestUUID before accountUUID, the reverse of
     * ConfirmRPRequestResp's constructor, so swapped arguments still compile.
     */
    public CancelRPRequestResp(String rawResp, String rpRequestUUID, String accountUUID) {
        super(rawResp);
        this.rpRequestUUID = rpRequestUUID;
        this.accountUUID = accountUUID;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public String getRpRequestUUID() {
        return rpRequestUUID;
    }

    @Override
    public String toString() {
        return "CancelRPRequestResp{" +
                "rpRequestUUID='" + rpRequestUUID + '\'' +
                ", accountUUID='" + accountUUID + '\'' +
                "} " + super.toString();
    }

    private static final long serialVersionUID = 7052926748667185963L;

    private final String rpRequestUUID;
    private final String accountUUID;
}
