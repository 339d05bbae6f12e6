/*
 * Wraps a single required Completion value under the JSON key completion.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class VizCaptureCustom(
    @field:SerializedName("completion")
    val completion: Completion,
)
