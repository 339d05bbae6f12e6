package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Each value string equals its constant's name; keep them equal when adding constants.
 */
enum class MrzValidation(
    val value: String
) {
    @MemberRef(name = "NO_VALIDATION") NO_VALIDATION("NO_VALIDATION"),
    @MemberRef(name = "ACCESS_CONTROL") ACCESS_CONTROL("ACCESS_CONTROL"),
    @MemberRef(name = "FULL") FULL("FULL"),
    @MemberRef(name = "FULL_WITH_COUNTRY_CODE") FULL_WITH_COUNTRY_CODE("FULL_WITH_COUNTRY_CODE")
}
