/*
 * Carries one transaction UUID as a call parameter object. The value is final and set only in the
 * constructor, so each instance names a single transaction for its whole life, and toString prints
 * it in quotes.
 */
package ee.talrolor.smartid.dto.jsonrpc.param;

import ee.talrolor.smartid.dto.jsonrpc.base.RPCParams;

public class GetTransactionParams extends RPCParams {

    private static final long serialVersionUID = -8518452825384599982L;

    private final String transactionUUID;

    public GetTransactionParams(String transactionUUID) {
        super();
        this.transactionUUID = transactionUUID;
    }

    @Override
    public String toString() {
        return "GetTransactionParams{" +
                "transactionUUID='" + transactionUUID + '\'' +
                '}';
    }

}
