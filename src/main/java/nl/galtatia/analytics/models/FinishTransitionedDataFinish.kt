package nl.galtatia.analytics.models

import unnamed.MemberRef

data class FinishTransitionedDataFinish(
    @field:MemberRef(name = "state") val state: State,
) {
    /**
     * Each value string equals its constant name. Keep them identical when adding states.
     */
    enum class State(val value: String) {
        @MemberRef(name = "BUSY") BUSY("BUSY"),
        @MemberRef(name = "TIMEOUT") TIMEOUT("TIMEOUT"),
        @MemberRef(name = "ABORTED_DELETE") ABORTED_DELETE("ABORTED_DELETE"),
        @MemberRef(name = "PENDING_WEBHOOK") PENDING_WEBHOOK("PENDING_WEBHOOK"),
        @MemberRef(name = "DONE") DONE("DONE"),
    }
}
