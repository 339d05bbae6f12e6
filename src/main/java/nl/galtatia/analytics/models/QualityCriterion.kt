package nl.galtatia.analytics.models

import unnamed.MemberRef

data class QualityCriterion(
    @field:MemberRef(name = "result")
    val result: Result
) {

    /**
     * Each constant's value string equals its own name, so value and name never differ.
     */
    enum class Result(val value: String) {
        @MemberRef(name = "PASSED")
        PASSED("PASSED"),
        @MemberRef(name = "FAILED")
        FAILED("FAILED"),
        @MemberRef(name = "DEGRADED")
        DEGRADED("DEGRADED"),
        @MemberRef(name = "DISABLED")
        DISABLED("DISABLED")
    }
}
