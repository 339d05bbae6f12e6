/*
 * Immutable value holding five nullable fields, the last nesting lock details.
 */
package ee.talrolor.smartid.dto.upgrade.service.v11

data class V11ApiAccountKeyStatus(
    val keyType: String?,
    val status: String?,
    val documentNumber: String?,
    val documentCreationTime: String?,
    val lockInfo: V11AccountKeyLockInfo?
)
