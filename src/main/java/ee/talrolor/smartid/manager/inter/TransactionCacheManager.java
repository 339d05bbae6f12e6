package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.TransactionCached;

/**
 * The transactions received from the server, kept until their time to live runs out.
 */
public interface TransactionCacheManager {

    void cacheTransaction(TransactionCached transaction);

    TransactionCached getCachedTransaction(String transactionUuid);

    void removeCachedTransactionByAccountUUID(String accountUuid);

    void removeExpiredTransactionsFromCache();

    void setNextRemoveExpiredTransactionsAlarm();
}
