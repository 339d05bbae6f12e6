/*
 * Image metadata for analytics.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * Height, width, mimeType and recordSize must be given at construction. The integers colorSpace
 * and type are optional and default to null.
 */
data class AnalyticsImage(
    @field:SerializedName("colorSpace") val colorSpace: Int? = null,
    @field:SerializedName("height") val height: Int,
    @field:SerializedName("mimeType") val mimeType: String,
    @field:SerializedName("recordSize") val recordSize: Int,
    @field:SerializedName("type") val type: Int? = null,
    @field:SerializedName("width") val width: Int
)
