package nl.galtatia.analytics.models

import unnamed.JsonName

/**
 * The flow is required, nested under the single "flow" key.
 */
data class FlowFinishedData(
    @field:JsonName("flow")
    val flow: FlowFinishedDataFlow
)
