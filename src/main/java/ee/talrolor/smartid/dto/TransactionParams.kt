/*
 * Carries two optional transaction values; each defaults to null, so either may be omitted.
 */
package ee.talrolor.smartid.dto

data class TransactionParams(
    val deviceLinkParams: DeviceLinkParams? = null,
    val userChallengeVerifierValue: String? = null,
)
