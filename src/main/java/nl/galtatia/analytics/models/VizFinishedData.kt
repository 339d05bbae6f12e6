/*
 * Wraps capture results under the JSON key viz, which has no default.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class VizFinishedData(
    @field:SerializedName("viz") val viz: VizFinishedDataViz,
)
