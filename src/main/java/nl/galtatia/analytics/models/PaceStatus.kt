package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * Only reason is required. Algorithm, domain parameter and verdict default to null, so a reason
 * can be recorded without a verdict.
 */
data class PaceStatus(

    /**
     * Algorithm identifier
     */
    @field:SerializedName("algorithm")
    val algorithm: String? = null,

    /**
     * Domain parameter identifier
     */
    @field:SerializedName("domainParameter")
    val domainParameter: Long? = null,

    /**
     * Reason of the PACE outcome
     */
    @field:SerializedName("reason")
    val reason: AccessControlReason,

    /**
     * Result of PACE operation
     */
    @field:SerializedName("verdict")
    val verdict: AccessControlVerdict? = null,

)
