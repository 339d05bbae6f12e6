package ee.talrolor.tse.v11.internal.dto

/** When the key's clone detection was last refreshed: never, unknown (older data), or at a time. */
sealed class LastCloneDetectionInfo {
    object NoneMade : LastCloneDetectionInfo()

    object Unknown : LastCloneDetectionInfo()

    data class Timestamp(val timestampMillis: Long) : LastCloneDetectionInfo()
}
