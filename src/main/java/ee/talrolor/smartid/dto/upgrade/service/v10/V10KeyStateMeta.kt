/*
 * Immutable data class holding a V10 key's state metadata: identifier, timestamps, retry count,
 * status, last error type and format version.
 */
package ee.talrolor.smartid.dto.upgrade.service.v10

data class V10KeyStateMeta(
    val id: String?,
    val timestamp: Long,

    val currentRetry: Int,

    val keyStatusTimestamp: Long,
    val keyStatus: V10ApiAccountKeyStatus?,
    val lastErrorType: Int,

    val formatVersion: Int
)
