/*
 * Immutable result of cancelling a transaction: the constructor passes the raw response to
 * BaseResp and stores the transaction UUID, which getTransactionUUID and toString report
 * unchanged.
 */
package ee.talrolor.smartid.dto.jsonrpc.resp;

/**
 * This class holds the transaction UUID received from server.
 */
public class CancelTransactionResp extends BaseResp {

    public CancelTransactionResp(String rawResp, String transactionUUID) {
        super(rawResp);
        this.transactionUUID = transactionUUID;
    }

    public String getTransactionUUID() {
        return transactionUUID;
    }

    @Override
    public String toString() {
        return "CancelTransactionResp{" +
                "transactionUUID='" + transactionUUID + '\'' +
                "} " + super.toString();
    }

    private static final long serialVersionUID = 7052926748667185963L;

    private final String transactionUUID;
}
