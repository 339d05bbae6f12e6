package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Only scores is required; every other field defaults to null and can be left out.
 */
data class OcrResult(
    @field:MemberRef(name = "mrz")
    val mrz: MRZ? = null,
    @field:MemberRef(name = "assumptionsUsed")
    val assumptionsUsed: String? = null,
    @field:MemberRef(name = "customMrzValidator")
    val customMrzValidator: String? = null,
    @field:MemberRef(name = "scores")
    val scores: List<Float>,
    @field:MemberRef(name = "issuingStateOrOrganizationReplaced")
    val issuingStateOrOrganizationReplaced: String? = null
)
