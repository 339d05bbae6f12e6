/*
 * Immutable record of key state fields, each nullable, so any value may be absent.
 */
package ee.talrolor.smartid.dto.upgrade.tse.v11

data class V11_0_KeyStateMeta(
    val id: String?,
    val timestamp: Long?,
    val currentRetry: Int?,
    val keyStatusTimestamp: Long?,
    val keyStatus: V11_0_AccountKeyStatus?,
    val lastErrorType: Int?,
    val formatVersion: Int?,
    val lastCloneDetectionTimestampMillis: Long?
) {

    companion object {
        const val CURRENT_FORMAT_VERSION = 2

        /**
         * Zero marks lastCloneDetectionTimestampMillis as unknown, which is distinct from the
         * field being null.
         */
        const val LAST_CLONE_DETECTION_TIMESTAMP_UNKNOWN = 0L
    }
}
