/*
 * Gson payload wrapper that holds the finished flow under the JSON key flow.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class FlowFinishedData(
    @field:SerializedName("flow")
    val flow: FlowFinishedDataFlow
)
