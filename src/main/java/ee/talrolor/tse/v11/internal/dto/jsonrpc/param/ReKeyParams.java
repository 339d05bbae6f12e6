package ee.talrolor.tse.v11.internal.dto.jsonrpc.param;

import java.io.Serializable;

public class ReKeyParams implements Serializable {
    private final String accountUUID;
    private final String reKeyProcessUUID;
    private final String requestData;
    private final String requestDataEncoding;
    private final String freshnessToken;

    public ReKeyParams(String accountUUID, String reKeyProcessUUID, String requestData, String requestDataEncoding, String freshnessToken) {
        this.accountUUID = accountUUID;
        this.reKeyProcessUUID = reKeyProcessUUID;
        this.requestData = requestData;
        this.requestDataEncoding = requestDataEncoding;
        this.freshnessToken = freshnessToken;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public String getReKeyProcessUUID() {
        return reKeyProcessUUID;
    }

    public String getRequestData() {
        return requestData;
    }

    public String getRequestDataEncoding() {
        return requestDataEncoding;
    }

    public String getFreshnessToken() {
        return freshnessToken;
    }
}
