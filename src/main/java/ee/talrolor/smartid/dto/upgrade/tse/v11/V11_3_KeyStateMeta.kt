package ee.talrolor.smartid.dto.upgrade.tse.v11

/**
 * Key state metadata in the v11.3 upgrade format.
 */
data class V11_3_KeyStateMeta(
    val id: String?,
    val timestamp: Long?,
    val currentRetry: Int?,
    val keyStatusTimestamp: Long?,
    val keyStatus: V11_0_AccountKeyStatus?,
    val lastErrorCode: Long?,
    val formatVersion: Int?,
    val lastCloneDetectionTimestampMillis: Long?
) {
    /**
     * CURRENT_FORMAT_VERSION is an Int like formatVersion, and ERROR_CODE_NONE is a Long like
     * lastErrorCode, so each compares directly with its field.
     */
    companion object {
        /**
         * The current version of the [V11_3_KeyStateMeta] format.
         */
        const val CURRENT_FORMAT_VERSION = 4

        /** Error type value for a network failure. */
        const val LAST_ERROR_TYPE_NETWORK = 1

        /** Error code value meaning there was no error. */
        const val ERROR_CODE_NONE = -1L
    }
}
