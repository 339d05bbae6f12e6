/*
 * Carries one account key's status; every field is nullable, and lock details are nested.
 */
package ee.talrolor.smartid.dto.upgrade.service.v10

data class V10ApiAccountKeyStatus(
    val keyType: String?,
    val status: String?,
    val documentNumber: String?,
    val documentCreationTime: String?,
    val lockInfo: V10AccountKeyLockInfo?
)
