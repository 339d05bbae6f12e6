package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

/**
 * A size in pixels (screen, preview, captured image) as the analytics events report it.
 */
data class Dimensions(
    @field:SerializedName("width")
    val width: Int,

    @field:SerializedName("height")
    val height: Int
)
