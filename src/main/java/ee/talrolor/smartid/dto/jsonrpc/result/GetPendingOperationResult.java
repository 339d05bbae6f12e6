package ee.talrolor.smartid.dto.jsonrpc.result;

import android.text.TextUtils;

import ee.talrolor.smartid.dto.jsonrpc.RPRequest;
import ee.talrolor.smartid.dto.jsonrpc.Transaction;
import ee.talrolor.smartid.inter.Validatable;

/**
 * Get pending operation result.
 */
public class GetPendingOperationResult extends TransactionContainerResult implements Validatable {
    private static final long  serialVersionUID = 263239490941166300L;

    private RPRequest rpRequest = null;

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
    @Override
    public Transaction getTransaction() {
        return super.getTransaction();
    }

    @Override
    public boolean isValid() {
        // Either branch alone is enough: a freshness token with a valid transaction, or a valid
        // rpRequest. An invalid transaction still passes when rpRequest is valid.
        return ((!TextUtils.isEmpty(freshnessToken)
                 && transaction != null
                 && transaction.isValid())
                || (rpRequest != null
                    && rpRequest.isValid()));
    }

    @Override
    public String toString() {
        return "GetPendingOperationResult{" +
               "rpRequest=" + rpRequest +
               ", transaction=" + transaction +
               ", freshnessToken='" + freshnessToken + '\'' +
               '}';
    }
}
