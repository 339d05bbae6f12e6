/*
 * Enumerates four MrzValidation levels; Gson reads and writes each by its @SerializedName, and
 * value carries that same string.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

enum class MrzValidation(
    val value: String
) {
    @SerializedName("NO_VALIDATION") NO_VALIDATION("NO_VALIDATION"),
    @SerializedName("ACCESS_CONTROL") ACCESS_CONTROL("ACCESS_CONTROL"),
    @SerializedName("FULL") FULL("FULL"),
    @SerializedName("FULL_WITH_COUNTRY_CODE") FULL_WITH_COUNTRY_CODE("FULL_WITH_COUNTRY_CODE")
}
