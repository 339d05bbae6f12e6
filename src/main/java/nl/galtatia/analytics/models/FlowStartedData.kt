/*
 * Gson payload wrapper that holds the started flow under the JSON key flow.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class FlowStartedData(
    @field:SerializedName("flow")
    val flow: FlowStartedDataFlow
)
