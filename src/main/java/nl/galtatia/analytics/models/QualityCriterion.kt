/*
 * Wraps the outcome of one image quality check, stored under the JSON key result as one of four
 * enum states.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class QualityCriterion(
    @field:SerializedName("result")
    val result: Result
) {

    /**
     * Each value string repeats its constant's JSON name, so FAILED holds "FAILED".
     */
    enum class Result(val value: String) {
        @SerializedName("PASSED")
        PASSED("PASSED"),
        @SerializedName("FAILED")
        FAILED("FAILED"),
        @SerializedName("DEGRADED")
        DEGRADED("DEGRADED"),
        @SerializedName("DISABLED")
        DISABLED("DISABLED")
    }
}
