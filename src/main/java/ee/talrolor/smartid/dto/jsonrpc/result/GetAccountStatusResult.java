package ee.talrolor.smartid.dto.jsonrpc.result;

import android.text.TextUtils;

import ee.talrolor.smartid.dto.jsonrpc.GetAccountStatusPushConfiguration;
import ee.talrolor.smartid.dto.jsonrpc.GetAccountStatusRegistration;
import ee.talrolor.smartid.dto.jsonrpc.ServiceAccountKeyStatus;
import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result of the Get account status call.
 */
public class GetAccountStatusResult implements Serializable, Validatable {
    /**
     * Known status values. isValid only requires status to be non-empty, not one of these.
     */
    public static final String ACCOUNT_STATUS_ENABLED  = "ENABLED";
    public static final String ACCOUNT_STATUS_DISABLED = "DISABLED";
    private static final long  serialVersionUID        = -4111742688206212594L;

    private String                             accountUUID;
    private long                               numberOfAccounts;
    private String                             status;
    private GetAccountStatusRegistration       registration;
    private ArrayList<ServiceAccountKeyStatus> keys;
    private GetAccountStatusPushConfiguration  pushConfiguration;

    /**
     * Getter for property 'accountUUID'.
     *
     * @return Value for property 'accountUUID'.
     */
    public String getAccountUUID() {
        return accountUUID;
    }

    /**
     * Getter for property 'keys'.
     *
     * @return Value for property 'keys'.
     */
    public ArrayList<ServiceAccountKeyStatus> getKeys() {
        return keys;
    }

    /**
     * Getter for property 'numberOfAccounts'.
     *
     * @return Value for property 'numberOfAccounts'.
     */
    public long getNumberOfAccounts() {
        return numberOfAccounts;
    }

    /**
     * Getter for property 'pushConfiguration'.
     *
     * @return Value for property 'pushConfiguration'.
     */
    public GetAccountStatusPushConfiguration getPushConfiguration() {
        return pushConfiguration;
    }

    /**
     * Getter for property 'registration'.
     *
     * @return Value for property 'registration'.
     */
    public GetAccountStatusRegistration getRegistration() {
        return registration;
    }

    /**
     * Getter for property 'status'.
     *
     * @return Value for property 'status'.
     */
    public String getStatus() {
        return status;
    }

    /**
     * Expects a non-null list with non-null elements. An empty list counts as valid, because the
     * loop never runs.
     */
    private boolean areKeysValid(ArrayList<ServiceAccountKeyStatus> keys) {
        for (ServiceAccountKeyStatus key : keys) {
            if (!key.isValid()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isValid() {

        // && short-circuits, so registration is only examined once UUID and status are non-empty,
        // and keys only after registration passes. A null registration or keys makes the result
        // invalid. pushConfiguration is only checked for presence, not validated itself.
        // numberOfAccounts is not checked at all.
        return ( !TextUtils.isEmpty(getAccountUUID())
                 && !TextUtils.isEmpty(getStatus())
                 && getRegistration() != null && getRegistration().isValid()
                 && getKeys() != null && areKeysValid(getKeys())
                 && getPushConfiguration() != null
        );
    }

    @Override
    public String toString() {
        return "GetAccountStatusResult{" +
               "accountUUID='" + accountUUID + '\'' +
               ", numberOfAccounts=" + numberOfAccounts +
               ", status='" + status + '\'' +
               ", registration=" + registration +
               ", keys=" + keys +
               ", pushConfiguration=" + pushConfiguration +
               '}';
    }
}
