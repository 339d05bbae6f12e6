/*
 * Gson model that pairs an optional rawData string with a required list of supportedPaceAlgorithms
 * strings.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class IcaoDocumentDG14
    (
    @field:SerializedName("rawData")
    val rawData: String? = null,
    @field:SerializedName("supportedPaceAlgorithms")
    val supportedPaceAlgorithms: List<String>
)
