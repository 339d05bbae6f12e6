package ee.talrolor.smartid.dto.jsonrpc.result;

import ee.talrolor.smartid.dto.jsonrpc.RPRequest;
import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;

/**
 * Get pending operation result: a running transaction (with its freshness token) or an RP request.
 */
public class GetPendingOperationResult implements Serializable, Validatable {
    private static final long  serialVersionUID = 263239490941166300L;

    private RPRequest rpRequest = null;
    private TransactionContainerResult transaction = null;

    /**
     * Getter for rpRequest.
     *
     * @return rp rpRequest.
     */
    public RPRequest getRpRequest() {
        return rpRequest;
    }

    /**
     * Getter for transaction.
     *
     * @return transaction.
     */
    public TransactionContainerResult getTransaction() {
        return transaction;
    }

    @Override
    public boolean isValid() {
        // Either branch alone is enough: a valid transaction with its freshness token, or a valid
        // rpRequest. An invalid transaction still passes when rpRequest is valid.
        return ((transaction != null
                 && transaction.isValid())
                || (rpRequest != null
                    && rpRequest.isValid()));
    }

    @Override
    public String toString() {
        return "GetPendingOperationResult{" +
               "rpRequest=" + rpRequest +
               ", transaction=" + transaction +
               '}';
    }
}
