package ee.talrolor.smartid.dto

import ee.talrolor.smartid.dto.jsonrpc.Transaction
import ee.talrolor.tse.v11.inter.WallClock

/**
 * Holder of a TransactionCached together with its creation time
 */
data class TransactionCachedHolder(private val createdAt: Long /* = kotlin.Long */, val transactionCache: TransactionCached) {

    val accountUUID: String /* = java.lang.String */ = transactionCache.transaction.accountUUID

    val transactionUUID: String /* = java.lang.String */ = transactionCache.transaction.transactionUUID

    /**
     * Raw value; expiry substitutes 300 seconds when this is zero or negative.
     */
    val ttlSec: Long /* = kotlin.Long */ = transactionCache.transaction.ttlSec

    /**
     * Expired at the deadline itself, since the delay is clamped to zero there.
     */
    fun isExpired(clockAccess: WallClock /* = ee.talrolor.tse.v11.inter.WallClock */): Boolean { return getExpirationDelay(clockAccess) <= 0L }

    fun getExpirationDelay(clockAccess: WallClock /* = ee.talrolor.tse.v11.inter.WallClock */): Long { return getExpirationDelay(transactionCache.transaction, createdAt, clockAccess.currentTimeMillis()) }

    companion object {

        /**
         *  <p>Returns expiration delay of the transaction in ms</p>
         *
         *  @param transaction to be checked for expiration
         *  @param createAtTimeMillis transaction creation time in ms
         *  @param currentTimeMillis of checking for expired state in ms
         *  @return expiration delay in ms
         */
        @JvmStatic
        fun getExpirationDelay(transaction: Transaction?, createAtTimeMillis: Long, currentTimeMillis: Long): Long {
            // A null transaction counts as already expired.
            if (transaction == null) {
                return 0L
            }

            // A non-positive TTL falls back to 300 seconds
            val ttlSec = transaction.ttlSec
            // Example: created at 1000 ms, ttlSec 0, checked at 200000 ms gives 1000 + 300000 -
            // 200000 = 101000 ms.
            val delay = createAtTimeMillis +
                (if (ttlSec <= 0L) 300L else ttlSec) * 1000L - currentTimeMillis

            // Clamped so callers never see a negative delay.
            return if (delay > 0L) {
                 delay
            } else {
                0L
            }
        }
    }
}
