/*
 * Response reporting the PIN length for one key type of one account, together with an Android
 * Bundle of extras. All values are fixed at construction and read through getters.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import android.os.Bundle;

public class GetKeyPinLengthResp extends BaseResp {
    private static final long serialVersionUID = 4593728133989491809L;
    private final String accountId;
    private final String keyType;
    private final int keyPinLength;
    /**
     * Kept as passed in and returned by getExtras, but left out of toString.
     */
    private final Bundle extras;

    public GetKeyPinLengthResp(String id, String accountId, String keyType, int keyPinLength,
                               Bundle extras) {
        super(id);
        this.accountId = accountId;
        this.keyType = keyType;
        this.keyPinLength = keyPinLength;
        this.extras = extras;
    }

    public String getAccountId() {
        return accountId;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getKeyPinLength() {
        return keyPinLength;
    }

    public String getKeyType() {
        return keyType;
    }

    @Override
    public String toString() {
        // Covers only the account, key type and PIN length; the parent's text is not appended
        // here.
        return "GetKeyPinLengthResp{" +
                "accountId='" + accountId + '\'' +
                ", keyType='" + keyType + '\'' +
                ", keyPinLength=" + keyPinLength +
                '}';
    }
}
