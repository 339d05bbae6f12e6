/*
 * Immutable holder for the result of adding an account. Alongside the raw response kept by
 * BaseResp, it carries the account UUID, the UUIDs of the authentication and signing CSR
 * transactions, the identity data, a list of V1AccountWrapper accounts and the initiation type.
 * Every field is final and set once in a constructor, and the getters return the values unchanged.
 * The second constructor lets a caller attach a different raw response to an existing result while
 * keeping every other field.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.smartid.dto.upgrade.v1.V1AccountWrapper;
import ee.talrolor.smartid.dto.jsonrpc.IdentityData;

import java.util.ArrayList;

/**
 * POJO representation of server response
 */
public class AddAccountResp extends BaseResp {

    public AddAccountResp(String rawResp, String accountUUID, String authCsrTransactionUUID, String signCsrTransactionUUID, IdentityData identityData, ArrayList<V1AccountWrapper> accounts, String accountInitiationType) {
        super(rawResp);
        this.accountUUID                  = accountUUID;
        this.authCsrTransactionUUID       = authCsrTransactionUUID;
        this.signCsrTransactionUUID       = signCsrTransactionUUID;
        this.identityData                 = identityData;
        this.accounts                     = accounts;
        this.accountInitiationType        = accountInitiationType;
    }

    /**
     * Copies each field reference from orig, so the new object and orig share the same accounts
     * list and IdentityData instance; a change made to that list through either object is seen by
     * both. orig must be non-null, or a NullPointerException is thrown on the first field read.
     */
    public AddAccountResp(String rawResp, AddAccountResp orig) {
        super(rawResp);
        this.accounts                     = orig.accounts;
        this.accountUUID                  = orig.accountUUID;
        this.authCsrTransactionUUID       = orig.authCsrTransactionUUID;
        this.signCsrTransactionUUID       = orig.signCsrTransactionUUID;
        this.accountInitiationType        = orig.accountInitiationType;
        this.identityData                 = orig.identityData;
    }

    public String getAccountInitiationType() {
        return accountInitiationType;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    public ArrayList<V1AccountWrapper> getAccounts() {
        return accounts;
    }

    public String getAuthCsrTransactionUUID() {
        return authCsrTransactionUUID;
    }

    public IdentityData getIdentityData() {
        return identityData;
    }

    public String getSignCsrTransactionUUID() {
        return signCsrTransactionUUID;
    }

    @Override
    public String toString() {
        // Prints only the six fields of this class; nothing from BaseResp, including the raw
        // response, is added.
        return "AddAccountResp{" +
                "accounts="                       + accounts +
                ", accountUUID='"                 + accountUUID + '\'' +
                ", authCsrTransactionUUID='"      + authCsrTransactionUUID + '\'' +
                ", signCsrTransactionUUID='"      + signCsrTransactionUUID + '\'' +
                ", accountInitiationType='"       + accountInitiationType + '\'' +
                ", identityData='"                + identityData + '\'' +
                "}";
    }

    private static final long serialVersionUID = -7610764297893696509L;

    private final ArrayList<V1AccountWrapper> accounts;

    private final String accountUUID;

    private final String authCsrTransactionUUID;

    private final String signCsrTransactionUUID;

    private final String accountInitiationType;

    private final IdentityData identityData;
}
