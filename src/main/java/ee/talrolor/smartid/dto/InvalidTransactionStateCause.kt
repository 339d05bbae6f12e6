/*
 * Serializable record of why a transaction state was invalid: a source code, an error code and
 * whether a network failure caused it.
 */
package ee.talrolor.smartid.dto

import java.io.Serializable

data class InvalidTransactionStateCause(
    val source: Int,
    val errorCode: Long,
    val isNetworkError: Boolean,
) : Serializable {

    companion object {
        const val ERROR_CODE_UNKNOWN: Long = -1

        /**
         * These are the defined values for source, but the constructor accepts any Int without
         * checking it.
         */
        const val INVALID_TRANSACTION_STATE_SOURCE_UNKNOWN: Int = 1
        const val INVALID_TRANSACTION_STATE_SOURCE_TRANSITIVE_ERROR: Int = 2
        private const val serialVersionUID: Long = -4L

        /**
         * SOURCE retention discards this annotation at compile time, so it is absent at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class InvalidTransactionStateSource
    }
}
