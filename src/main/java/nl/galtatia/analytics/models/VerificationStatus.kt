/*
 * Records the outcome of several chip verification checks for Gson, grouped by prefix (aa, cs, ds,
 * eacCa, ht) into a verdict and a reason, plus a result object for aa and eacCa. The @field:
 * target puts each SerializedName on the backing field, which is where Gson looks for names.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * Only certificateChain is required and non-nullable, while every other property defaults to null
 * when built from Kotlin.
 */
data class VerificationStatus(
    @field:SerializedName("aaReason")
    val aaReason: ChipVerificationReason? = null,
    @field:SerializedName("aaResult")
    val aaResult: ActiveAuthenticationResult? = null,
    @field:SerializedName("aaVerdict")
    val aaVerdict: ChipVerificationVerdict? = null,
    @field:SerializedName("certificateChain")
    val certificateChain: List<Certificate>,
    @field:SerializedName("csReason")
    val csReason: ChipVerificationReason? = null,
    @field:SerializedName("csVerdict")
    val csVerdict: ChipVerificationVerdict? = null,
    @field:SerializedName("dsReason")
    val dsReason: ChipVerificationReason? = null,
    @field:SerializedName("dsVerdict")
    val dsVerdict: ChipVerificationVerdict? = null,
    @field:SerializedName("eacCaReason")
    val eacCaReason: ChipVerificationReason? = null,
    @field:SerializedName("eacCaResult")
    val eacCaResult: EacCaResult? = null,
    @field:SerializedName("eacCaVerdict")
    val eacCaVerdict: ChipVerificationVerdict? = null,
    @field:SerializedName("htReason")
    val htReason: ChipVerificationReason? = null,
    @field:SerializedName("htVerdict")
    val htVerdict: ChipVerificationVerdict? = null,
)
