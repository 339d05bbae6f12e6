package com.pelmelin.core.events

/**
 * Tracker for key events during an identification flow.
 */
fun interface ReadIDTracker {
    fun trackEvent(event: ReadIDEvent)
}
