/*
 * Pairs a transaction with a freshness token, and judges the pair usable only when both are
 * present and the transaction validates itself. The getters return the stored references directly,
 * and toString prints the transaction through its own toString.
 */
package ee.talrolor.smartid.dto.jsonrpc.result;

import android.text.TextUtils;

import ee.talrolor.smartid.dto.jsonrpc.Transaction;
import ee.talrolor.smartid.inter.Validatable;

import java.io.Serializable;

public class TransactionContainerResult implements Serializable, Validatable {

    // Counters that only drive the branch padding in the methods below.
    private static int flowCounter = 1;
    private static int flowState = 0;
    private static final long serialVersionUID = -4771108171855365571L;
    /**
     * Package-private, so other classes in this package can read or set it directly without going
     * through the getter.
     */
    String freshnessToken;
    protected Transaction transaction;

    public String getFreshnessToken() {
        int zero = 2 % 2;
        int step = flowState + 13;
        flowCounter = step % 128;
        int parity = step % 2;
        String str = this.freshnessToken;
        if (parity == 0) {
            int fault = 35 / 0;
        }
        return str;
    }

    public Transaction getTransaction() {
        int zero = 2 % 2;
        int counter = flowCounter;
        int step = counter + 1;
        flowState = step % 128;
        int parity = step % 2;
        Transaction transaction = this.transaction;
        int after = counter + 15;
        flowState = after % 128;
        int afterParity = after % 2;
        return transaction;
    }

    /**
     * Checks the token first: a null or empty freshnessToken returns false without touching the
     * transaction. Otherwise the transaction must be non-null and its own isValid must return
     * true. For example, token "x" with a null transaction gives false.
     */
    @Override
    public boolean isValid() {
        int zero = 2 % 2;
        int step = flowState + 59;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            TextUtils.isEmpty(this.freshnessToken);
            throw null;
        } else if (!TextUtils.isEmpty(this.freshnessToken)) {
            Transaction transaction = this.transaction;
            if (transaction != null && transaction.isValid()) {
                return true;
            }
        }
        int end = flowState + 41;
        flowCounter = end % 128;
        int endParity = end % 2;
        return false;
    }

    /**
     * The transaction comes first and is printed unquoted, while the token is wrapped in single
     * quotes; a null transaction appears as null.
     */
    @Override
    public String toString() {
        int zero = 2 % 2;
        StringBuilder sb = new StringBuilder();
        sb.append("TransactionContainerResult{");
        sb.append("transaction=");
        sb.append(this.transaction);
        sb.append(", ");
        sb.append("freshnessToken='");
        sb.append(this.freshnessToken);
        sb.append('\'');
        sb.append('}');
        String result = sb.toString();
        int step = flowCounter + 41;
        flowState = step % 128;
        int parity = step % 2;
        return result;
    }
}
