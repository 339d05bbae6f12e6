package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Holds only the verificationStatus, which is required and non-null.
 */
data class NfcVerifiedDataNfc(
    @field:MemberRef(name = "verificationStatus")
    val verificationStatus: VerificationStatus
)
