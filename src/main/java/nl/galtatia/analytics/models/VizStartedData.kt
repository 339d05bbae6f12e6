package nl.galtatia.analytics.models

import unnamed.MemberRef

/**
 * Wraps the started details in one viz field; equality depends on that field alone.
 */
data class VizStartedData(@field:MemberRef(name = "viz") val viz: VizStartedDataViz)
