/*
 * Lists the visual features a capture returned, each as an optional JSON string that defaults to
 * null.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class VizFeatures(
    @field:SerializedName("faceImage") val faceImage: String? = null,
    @field:SerializedName("mrz") val mrz: String? = null,
    @field:SerializedName("qrCode") val qrCode: String? = null,
)
