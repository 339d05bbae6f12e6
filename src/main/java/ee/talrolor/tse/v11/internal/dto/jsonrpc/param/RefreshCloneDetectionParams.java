package ee.talrolor.tse.v11.internal.dto.jsonrpc.param;

import java.io.Serializable;

public class RefreshCloneDetectionParams implements Serializable {
    private final String accountUUID;
    private final String requestData;
    private final String requestDataEncoding;
    private final String freshnessToken;
    private final String keyUUID;

    public RefreshCloneDetectionParams(String accountUUID, String requestData, String requestDataEncoding, String freshnessToken, String keyUUID) {
        this.accountUUID = accountUUID;
        this.requestData = requestData;
        this.requestDataEncoding = requestDataEncoding;
        this.freshnessToken = freshnessToken;
        this.keyUUID = keyUUID;
    }

    public String getAccountUUID() {
        return accountUUID;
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

    public String getKeyUUID() {
        return keyUUID;
    }
}
