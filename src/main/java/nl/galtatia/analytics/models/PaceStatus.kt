package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Only reason is required. Algorithm, domain parameter and verdict default to null, so a reason
 * can be recorded without a verdict.
 */
data class PaceStatus(

    /**
     * Algorithm identifier
     */
    @field:MemberRef(name = "algorithm")
    val algorithm: String? = null,

    /**
     * Domain parameter identifier
     */
    @field:MemberRef(name = "domainParameter")
    val domainParameter: Long? = null,

    /**
     * Reason of the PACE outcome
     */
    @field:MemberRef(name = "reason")
    val reason: AccessControlReason,

    /**
     * Result of PACE operation
     */
    @field:MemberRef(name = "verdict")
    val verdict: AccessControlVerdict? = null,

)
