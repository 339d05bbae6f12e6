/*
 * Response holding a request id and a list of V1AccountWrapper objects. The list is stored and
 * returned by reference, without copying, and toString prints only the list.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

import ee.talrolor.smartid.dto.upgrade.v1.V1AccountWrapper;

import java.util.ArrayList;

public class GetAccountsResp extends BaseResp {
    private static final long serialVersionUID = -6863101968793402567L;
    private final ArrayList<V1AccountWrapper> accounts;

    public GetAccountsResp(String id, ArrayList<V1AccountWrapper> accounts) {
        super(id);
        this.accounts = accounts;
    }

    public ArrayList<V1AccountWrapper> getAccounts() {
        return accounts;
    }

    @Override
    public String toString() {
        return "GetAccountsResp{" +
                "accounts=" + accounts +
                '}';
    }
}
