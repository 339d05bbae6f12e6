/*
 * Wraps one nullable string, the value of a single library feature.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class LibFeature (
    @SerializedName("value")
    val value: String?
)
