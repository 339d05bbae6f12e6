package ee.talrolor.tse.v11.internal.dto.jsonrpc.param;

import java.io.Serializable;

public class NewFreshnessTokenParams implements Serializable {
    private String accountUUID;
    private String keyType;

    public String getAccountUUID() {
        return accountUUID;
    }

    public void setAccountUUID(String accountUUID) {
        this.accountUUID = accountUUID;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }
}
