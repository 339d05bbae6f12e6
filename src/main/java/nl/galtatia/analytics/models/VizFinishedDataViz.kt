/*
 * Groups back, front and custom capture results; each is optional and stays null when absent.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class VizFinishedDataViz(
    @field:SerializedName("back") val back: VizCapture? = null,
    @field:SerializedName("front") val front: VizCapture? = null,
    @field:SerializedName("custom") val custom: VizCaptureCustom? = null,
)
