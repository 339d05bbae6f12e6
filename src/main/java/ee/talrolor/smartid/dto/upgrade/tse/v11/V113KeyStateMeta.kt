package ee.talrolor.smartid.dto.upgrade.tse.v11

/**
 * Key state meta in the V1.13 format.
 */
data class V113KeyStateMeta(
        val id: String?,
        val timestamp: Long?,
        val currentRetry: Int?,
        val keyStatusTimestamp: Long?,
        val keyStatus: V110AccountKeyStatus?,
        val lastErrorCode: Long?,
        val formatVersion: Int?,
        @property:Suppress("unused")
        val lastCloneDetectionTimestampMillis: Long?
) {
    companion object {
        const val LAST_ERROR_TYPE_NETWORK = 1
        /**
         * Typed Long so it compares directly with lastErrorCode; -1 marks that no error was
         * recorded.
         */
        const val ERROR_CODE_NONE = -1L
        /** Current format version of the key state meta. */
        const val CURRENT_FORMAT_VERSION: Int = 4
    }
}
