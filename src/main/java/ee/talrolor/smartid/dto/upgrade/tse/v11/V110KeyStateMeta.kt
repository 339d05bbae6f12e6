/*
 * Immutable record of a key's retry count, status, last error, format version and clone detection
 * time, with every field nullable.
 */
package ee.talrolor.smartid.dto.upgrade.tse.v11

data class V110KeyStateMeta(
    val id: String?,
    val timestamp: Long?,
    val currentRetry: Int?,
    val keyStatusTimestamp: Long?,
    val keyStatus: V110AccountKeyStatus?,
    val lastErrorType: Int?,
    val formatVersion: Int?,
    val lastCloneDetectionTimestampMillis: Long?
) {

    companion object {

        const val CURRENT_FORMAT_VERSION = 2

        /**
         * Zero is the value named as unknown for the clone detection timestamp in milliseconds.
         */
        const val LAST_CLONE_DETECTION_TIMESTAMP_UNKNOWN = 0L
    }
}
