package ee.talrolor.smartid.dto

/**
 * <p>
 *     TSE version codes of an account's authentication and signing keys.
 * </p>
 */
data class AccountTseVersionReport(
    val accountUuid: String,
    val authKeyTseVersionCode: Long,
    val signKeyTseVersionCode: Long
)
