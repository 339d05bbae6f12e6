/*
 * Wraps the Transaction returned when a PIN change is started; isValid only checks that a
 * transaction is present.
 */
package ee.talrolor.smartid.dto.jsonrpc.result;

import ee.talrolor.smartid.dto.jsonrpc.Transaction;

import java.io.Serializable;

/**
 * Result of PIN change.
 */
public class InitiatePinChangeResult implements Serializable {
    private static final long   serialVersionUID = 6319198028117543710L;
    private Transaction transaction;

    public boolean isValid() {
        // The transaction's own contents are not checked here, so any non-null transaction passes.
        return (transaction != null);
    }

    public Transaction getTransaction() {
        return transaction;
    }

    @Override
    public String toString() {
        return "InitiatePinChangeResult{" +
               "transaction=" + transaction +
               '}';
    }
}
