/*
 * Holds one error record as a single immutable value; every field is nullable, so any may be
 * absent.
 */
package ee.talrolor.smartid.dto.upgrade.service.v11

/**
 * Properties are private, so outside code sees them only through generated members such as
 * toString; generated equals compares prngTestResults by array reference.
 */
data class V11TseError(
        private val code: Long?,
        private val message: String?,
        private val trace: String?,
        private val createdAtTimestamp: Long?,
        private val technicalErrorCode: String?,
        private val rawErrorData: String?,
        private val transactionUUID: String?,
        private val invalidTransactionStateCause: V11InterfaceInvalidTransactionStateCause?,
        private val httpResponseCode: Int?,
        private val prngTestResults: Array<V11TestResult>?,
        private val nonRetriable: Boolean?,
        private val keyStatus: V11ApiAccountKeyStatus?,
        private val keyId: String?
)
