package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Value and MemberRef name mirror each constant; UNKNOWN is kept distinct from NOT_PRESENT.
 */
enum class AccessControlVerdict(val value: String) {
    @MemberRef(name = "NOT_PRESENT") NOT_PRESENT("NOT_PRESENT"),
    @MemberRef(name = "PRESENT_FAILED") PRESENT_FAILED("PRESENT_FAILED"),
    @MemberRef(name = "PRESENT_NOT_PERFORMED") PRESENT_NOT_PERFORMED("PRESENT_NOT_PERFORMED"),
    @MemberRef(name = "PRESENT_SUCCEEDED") PRESENT_SUCCEEDED("PRESENT_SUCCEEDED"),
    @MemberRef(name = "UNKNOWN") UNKNOWN("UNKNOWN")
}
