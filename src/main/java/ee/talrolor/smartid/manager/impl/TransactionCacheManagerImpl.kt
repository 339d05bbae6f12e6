package ee.talrolor.smartid.manager.impl

import ee.talrolor.smartid.dto.TransactionCached
import ee.talrolor.smartid.dto.TransactionCachedHolder
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.inter.TransactionCacheManager
import ee.talrolor.tse.v11.inter.AlarmAccess
import ee.talrolor.tse.v11.inter.WallClock

/**
 * Keeps the received transactions in memory, each until its time to live (from when it was cached)
 * runs out; an alarm at the next expiry removes the expired ones.
 */
class TransactionCacheManagerImpl(
    private val serviceAccess: ServiceAccess,
    private val clock: WallClock,
    private val alarmAccess: AlarmAccess
) : TransactionCacheManager {
    private val cache = LinkedHashMap<String, TransactionCachedHolder>()

    override fun cacheTransaction(transaction: TransactionCached) {
        synchronized(cache) {
            cache[transaction.getTransactionUUID()] = TransactionCachedHolder(clock.currentTimeMillis(), transaction)
        }
    }

    override fun getCachedTransaction(transactionUuid: String?): TransactionCached? {
        synchronized(cache) {
            val holder = cache[transactionUuid] ?: return null
            return if (holder.isExpired(clock)) null else holder.transactionCache
        }
    }

    override fun removeCachedTransactionByAccountUUID(accountUuid: String?) {
        synchronized(cache) {
            cache.values.removeAll { it.accountUUID == accountUuid }
        }
    }

    override fun removeExpiredTransactionsFromCache() {
        synchronized(cache) {
            cache.values.removeAll { it.isExpired(clock) }
        }
    }

    override fun setNextRemoveExpiredTransactionsAlarm() {
        val action = serviceAccess.removeExpiredTransactionActionId
        val nextDelay = synchronized(cache) {
            cache.values.minOfOrNull { it.getExpirationDelay(clock) }
        }
        if (nextDelay == null) {
            alarmAccess.clearAlarmFor(action, null)
        } else {
            alarmAccess.scheduleAlarmFor(action, nextDelay.coerceAtLeast(0L), null)
        }
    }
}
