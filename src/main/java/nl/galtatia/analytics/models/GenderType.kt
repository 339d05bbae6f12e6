package nl.galtatia.analytics.models

import unnamed.MemberRef

/** Represents the gender of a subject. */
enum class GenderType(val value: String) {
    /** Specified gender */
    @MemberRef(value = "SPECIFIED")
    SPECIFIED("SPECIFIED"),
    /** Unspecified gender */
    @MemberRef(value = "UNSPECIFIED")
    UNSPECIFIED("UNSPECIFIED"),
    /** Non standard gender */
    @MemberRef(value = "NONSTANDARD")
    NONSTANDARD("NONSTANDARD"),
    /** Gender is not available */
    @MemberRef(value = "NOT_PRESENT")
    NOT_PRESENT("NOT_PRESENT");
}
