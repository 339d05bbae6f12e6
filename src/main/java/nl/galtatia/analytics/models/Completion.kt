package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * value equals the constant name; declaration order fixes ordinal().
 */
enum class Completion(
    val value: String,
) {
    @MemberRef(name = "SUCCESS")
    SUCCESS("SUCCESS"),

    @MemberRef(name = "CANCELLED")
    CANCELLED("CANCELLED"),

    @MemberRef(name = "FAILURE")
    FAILURE("FAILURE"),
    ;

}
