package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * value equals the constant name; UNKNOWN here differs from ChipVerificationReason.UNKNOWN despite
 * sharing its string.
 */
enum class ChipVerificationVerdict(
    val value: String,
) {
    @MemberRef(name = "NOT_PRESENT")
    NOT_PRESENT("NOT_PRESENT"),

    @MemberRef(name = "PRESENT_FAILED")
    PRESENT_FAILED("PRESENT_FAILED"),

    @MemberRef(name = "PRESENT_NOT_CHECKED")
    PRESENT_NOT_CHECKED("PRESENT_NOT_CHECKED"),

    @MemberRef(name = "PRESENT_SUCCEEDED")
    PRESENT_SUCCEEDED("PRESENT_SUCCEEDED"),

    @MemberRef(name = "UNKNOWN")
    UNKNOWN("UNKNOWN"),
    ;

}
