/*
 * Describes one checked field for JSON. Every property is nullable, so any of them may be absent
 * from a payload.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class FieldInfo(
    @field:SerializedName("format") val format: String? = null,
    @field:SerializedName("presence") val presence: Presence? = null,
    @field:SerializedName("size") val propertySize: Int? = null,
    @field:SerializedName("unicodeScripts") val unicodeScripts: List<String>? = null,
    @field:SerializedName("valid") val valid: Boolean? = null,
) {
    /**
     * Gson maps each constant through its SerializedName annotation, while value holds the same
     * text for use in code.
     */
    enum class Presence(val value: String) {
        @SerializedName("PRESENT") PRESENT("PRESENT"),
        @SerializedName("NOT_PRESENT") NOT_PRESENT("NOT_PRESENT"),
        @SerializedName("NOT_SUPPORTED") NOT_SUPPORTED("NOT_SUPPORTED"),
    }
}
