package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Every attribute is nullable and defaults to null, so an unset attribute reads as null.
 */
data class FieldInfo(
    @field:MemberRef(name = "format") val format: String? = null,
    @field:MemberRef(name = "presence") val presence: Presence? = null,
    @field:MemberRef(name = "size") val propertySize: Int? = null,
    @field:MemberRef(name = "unicodeScripts") val unicodeScripts: List<String>? = null,
    @field:MemberRef(name = "valid") val valid: Boolean? = null,
) {
    /**
     * Each value string repeats its constant's name. Keep the two identical when adding constants.
     */
    enum class Presence(val value: String) {
        @MemberRef(name = "PRESENT") PRESENT("PRESENT"),
        @MemberRef(name = "NOT_PRESENT") NOT_PRESENT("NOT_PRESENT"),
        @MemberRef(name = "NOT_SUPPORTED") NOT_SUPPORTED("NOT_SUPPORTED"),
    }
}
