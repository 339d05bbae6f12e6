/*
 * Wraps the finish state so that it sits under a finish key in JSON.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class FinishTransitionedData(
    @field:SerializedName("finish") val finish: FinishTransitionedDataFinish
)
