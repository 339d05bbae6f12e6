/*
 * Immutable response that carries one account's status: its UUID, an account count, a status
 * string, registration and push configuration objects, and a list of per-key statuses, plus the id
 * and error that BaseRespWithRaw handles. Every field is set once in the constructor and read
 * through getters. getDocumentNumberForKeyType searches the key list to turn a key type into a
 * document number.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import android.text.TextUtils;

import ee.talrolor.smartid.dto.jsonrpc.GetAccountStatusPushConfiguration;
import ee.talrolor.smartid.dto.jsonrpc.GetAccountStatusRegistration;
import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus;

import java.util.ArrayList;

public class GetAccountStatusResp extends BaseRespWithRaw {
    private static final long serialVersionUID = 2495230534751886263L;
    private final String accountUUID;
    private final long numberOfAccounts;
    private final String status;
    private final GetAccountStatusRegistration registration;
    private final ArrayList<ServiceAccountKeyStatus> keys;
    private final GetAccountStatusPushConfiguration pushConfiguration;

    public GetAccountStatusResp(String id, String error, String accountUUID, long numberOfAccounts,
                                String status, GetAccountStatusRegistration registration,
                                ArrayList<ServiceAccountKeyStatus> keys,
                                GetAccountStatusPushConfiguration pushConfiguration) {
        // id and error go to the parent. The other values are stored as given, with no null checks
        // and no copying.
        super(id, error);
        this.accountUUID = accountUUID;
        this.numberOfAccounts = numberOfAccounts;
        this.status = status;
        this.registration = registration;
        this.keys = keys;
        this.pushConfiguration = pushConfiguration;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public long getNumberOfAccounts() {
        return numberOfAccounts;
    }

    public String getStatus() {
        return status;
    }

    public GetAccountStatusRegistration getRegistration() {
        return registration;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it is seen by this object
     * and by getDocumentNumberForKeyType.
     */
    public ArrayList<ServiceAccountKeyStatus> getKeys() {
        return keys;
    }

    public GetAccountStatusPushConfiguration getPushConfiguration() {
        return pushConfiguration;
    }

    @Override
    public String toString() {
        return "GetAccountStatusResp{" +
                "accountUUID='" + accountUUID + '\'' +
                ", numberOfAccounts=" + numberOfAccounts +
                ", status='" + status + '\'' +
                ", registration=" + registration +
                ", keys=" + keys +
                ", pushConfiguration=" + pushConfiguration +
                "} " + super.toString();
    }

    /**
     * Returns the document number of the first key whose type equals inKeyType. It returns null
     * when inKeyType is null or empty, when the list is empty, or when no key matches. For
     * example, with keys of types A and B, asking for B returns B's number and asking for C
     * returns null.
     */
    public String getDocumentNumberForKeyType(String inKeyType) {
        if (TextUtils.isEmpty(inKeyType)) {
            return null;
        }

        if (keys.size() <= 0) {
            return null;
        }

        // Scans in list order, so with duplicate key types the earliest entry wins. The isEmpty
        // check above means inKeyType is never null here.
        for (ServiceAccountKeyStatus keyStatus : keys) {
            if (TextUtils.equals(keyStatus.getKeyType(), inKeyType)) {
                return keyStatus.getDocumentNumber();
            }
        }
        return null;
    }
}
