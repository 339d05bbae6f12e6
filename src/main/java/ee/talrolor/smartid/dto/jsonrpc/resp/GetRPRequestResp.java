/*
 * Immutable response describing one pending request: the account UUID, the request UUID, rpName,
 * the request type, and ttlSec. Values are fixed in the constructor and read through getters.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

public class GetRPRequestResp extends BaseResp {
    private static final long serialVersionUID = 208380278217400734L;
    private final String accountUUID;
    private final String rpRequestUUID;
    private final String rpName;
    private final String requestType;
    /**
     * Stored exactly as given. Nothing in this class counts it down or compares it with a clock,
     * so callers must handle any expiry.
     */
    private final long ttlSec;

    public GetRPRequestResp(String id, String accountUUID, String rpRequestUUID, String rpName,
                            String requestType, long ttlSec) {
        super(id);
        this.accountUUID = accountUUID;
        this.rpRequestUUID = rpRequestUUID;
        this.rpName = rpName;
        this.requestType = requestType;
        this.ttlSec = ttlSec;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getRpName() {
        return rpName;
    }

    public String getRpRequestUUID() {
        return rpRequestUUID;
    }

    public long getTtlSec() {
        return ttlSec;
    }

    @Override
    public String toString() {
        // Lists every field and then appends the parent's toString output after the closing brace.
        return "GetRPRequestResp{" +
                "accountUUID='" + accountUUID + '\'' +
                ", rpRequestUUID='" + rpRequestUUID + '\'' +
                ", rpName='" + rpName + '\'' +
                ", requestType='" + requestType + '\'' +
                ", ttlSec=" + ttlSec +
                "} " + super.toString();
    }
}
