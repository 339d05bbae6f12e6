package ee.talrolor.smartid.dto

import ee.talrolor.smartid.dto.jsonrpc.Transaction

/**
 * <p>Cached transaction together with the params it was initiated with</p>
 */
data class TransactionCached @JvmOverloads constructor(
    val transaction: Transaction,

    /**
     * Initiate Transaction params used (if any)
     *
     */
    val params: TransactionParams? = null) {
    /**
     * Transaction UUID
     */
    fun getTransactionUUID(): String {
        // Read from the wrapped transaction on each call rather than stored separately.
        return transaction.transactionUUID
    }

    /**
     * Account UUID
     */
    fun getAccountUUID(): String {
        return transaction.accountUUID
    }

    /**
     * Transaction type
     */
    fun getTransactionType(): String {
        return transaction.transactionType
    }

    /**
     * JvmStatic and JvmOverloads let Java call TransactionCached.from(transaction) directly, with
     * params defaulting to null.
     */
    companion object {
        @JvmStatic
        @JvmOverloads
        fun from(transaction: Transaction, params: TransactionParams? = null): TransactionCached {
            return TransactionCached(transaction, params)
        }
    }
}
