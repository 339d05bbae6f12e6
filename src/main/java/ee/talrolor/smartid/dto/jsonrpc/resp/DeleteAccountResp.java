/*
 * Immutable result of an account deletion, holding an account UUID and a list of V1AccountWrapper
 * accounts next to the raw response passed to BaseResp.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.smartid.dto.upgrade.v1.V1AccountWrapper;

import java.util.ArrayList;

/**
 * POJO representation of server response
 */
public class DeleteAccountResp extends BaseResp {

    public DeleteAccountResp(String rawResp, String accountUUID, ArrayList<V1AccountWrapper> accounts) {
        super(rawResp);
        this.accountUUID = accountUUID;
        this.accounts = accounts;
    }

    public String getAccountUUID() {
        return accountUUID;
    }

    /**
     * Returns the list the constructor received, not a copy, so changes made through it alter this
     * object's contents and those of any other holder of the same list.
     */
    public ArrayList<V1AccountWrapper> getAccounts() {
        return accounts;
    }

    @Override
    public String toString() {
        return "DeleteAccountResp{" +
                "accounts=" + accounts +
                ", accountUUID='" + accountUUID + '\'' +
                '}';
    }

    private static final long serialVersionUID = -7492056241420709870L;

    private final ArrayList<V1AccountWrapper> accounts;

    private final String accountUUID;
}
