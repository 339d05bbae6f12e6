package ee.talrolor.smartid.util;

import ee.talrolor.smartid.dto.NoSuchTransactionException;
import ee.talrolor.smartid.dto.SmartIdError;
import ee.talrolor.smartid.dto.TransactionCached;
import ee.talrolor.smartid.inter.ServiceAccess;

/**
 * Finds a transaction that the service has cached (received from the server); an unknown UUID is
 * the error "no such transaction".
 */
public class TransactionFinder {
    private final ServiceAccess serviceAccess;

    public TransactionFinder(ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }

    public TransactionCached findTransactionOrThrow(String transactionUuid) throws NoSuchTransactionException {
        TransactionCached cached = serviceAccess.getTransactionCacheManager().getCachedTransaction(transactionUuid);
        if (cached == null) {
            throw new NoSuchTransactionException(SmartIdError.ERROR_CODE_NO_SUCH_TRANSACTION,
                    "No transaction with UUID " + transactionUuid, transactionUuid);
        }
        return cached;
    }
}
