/*
 * Holds the state reported when a finish step transitions, as Gson reads it from JSON.
 */
package nl.galtatia.analytics.models

import com.google.gson.annotations.SerializedName

data class FinishTransitionedDataFinish(
    @field:SerializedName("state") val state: State,
) {
    /**
     * For each constant, its JSON name and its value string both equal the constant's own name.
     */
    enum class State(val value: String) {
        @SerializedName("BUSY") BUSY("BUSY"),
        @SerializedName("TIMEOUT") TIMEOUT("TIMEOUT"),
        @SerializedName("ABORTED_DELETE") ABORTED_DELETE("ABORTED_DELETE"),
        @SerializedName("PENDING_WEBHOOK") PENDING_WEBHOOK("PENDING_WEBHOOK"),
        @SerializedName("DONE") DONE("DONE"),
    }
}
