package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Only certificateChain is required; every verdict, reason and result defaults to null, so a
 * status can be built from a chain alone, and an empty list is accepted. Each MemberRef name
 * matches its property name.
 */
data class VerificationStatus(
    @field:MemberRef("aaReason")
    val aaReason: ChipVerificationReason? = null,
    @field:MemberRef("aaResult")
    val aaResult: ActiveAuthenticationResult? = null,
    @field:MemberRef("aaVerdict")
    val aaVerdict: ChipVerificationVerdict? = null,
    @field:MemberRef("certificateChain")
    val certificateChain: List<Certificate>,
    @field:MemberRef("csReason")
    val csReason: ChipVerificationReason? = null,
    @field:MemberRef("csVerdict")
    val csVerdict: ChipVerificationVerdict? = null,
    @field:MemberRef("dsReason")
    val dsReason: ChipVerificationReason? = null,
    @field:MemberRef("dsVerdict")
    val dsVerdict: ChipVerificationVerdict? = null,
    @field:MemberRef("eacCaReason")
    val eacCaReason: ChipVerificationReason? = null,
    @field:MemberRef("eacCaResult")
    val eacCaResult: EacCaResult? = null,
    @field:MemberRef("eacCaVerdict")
    val eacCaVerdict: ChipVerificationVerdict? = null,
    @field:MemberRef("htReason")
    val htReason: ChipVerificationReason? = null,
    @field:MemberRef("htVerdict")
    val htVerdict: ChipVerificationVerdict? = null,
)
