package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * viz is non-null with no default, so it must always be supplied.
 */
data class VizFinishedData(
    @field:MemberRef(name = "viz") val viz: VizFinishedDataViz,
)
