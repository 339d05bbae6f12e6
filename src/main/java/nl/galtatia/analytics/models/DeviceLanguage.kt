/*
 * Pairs a required language identifier with a required text direction; the TextDirection constants
 * serialize to their own names, LTR or RTL.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class DeviceLanguage(
    @field:SerializedName("identifier")
    val identifier: String,

    @field:SerializedName("textDirection")
    val textDirection: TextDirection
) {
    enum class TextDirection(val value: String) {
        @SerializedName("LTR")
        LTR("LTR"),
        @SerializedName("RTL")
        RTL("RTL"),
    }
}
