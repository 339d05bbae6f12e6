/*
 * Wraps a free-form string-keyed map that Gson writes under the JSON key debug.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class DebugOccurredData(
    @field:SerializedName("debug")
    val debug: Map<String, Any>,
)
