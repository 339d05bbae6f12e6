package com.pelmelin.core.events

/**
 * The document selection screen has ended: status "succeeded", "cancelled" or "paused".
 */
class DocumentSelectionFinished(val status: String) : ReadIDEvent()
