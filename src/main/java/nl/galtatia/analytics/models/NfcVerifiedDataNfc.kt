/*
 * Holds the NFC verification status, serialized under the key verificationStatus.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class NfcVerifiedDataNfc(
    @field:SerializedName("verificationStatus")
    val verificationStatus: VerificationStatus
)
