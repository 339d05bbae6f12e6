package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Both fields are required, so a language always has an identifier and a direction.
 */
data class DeviceLanguage(
    @field:MemberRef(name = "identifier")
    val identifier: String,

    @field:MemberRef(name = "textDirection")
    val textDirection: TextDirection
) {
    enum class TextDirection(val value: String) {
        @MemberRef(name = "LTR")
        LTR("LTR"),
        @MemberRef(name = "RTL")
        RTL("RTL"),
    }
}
