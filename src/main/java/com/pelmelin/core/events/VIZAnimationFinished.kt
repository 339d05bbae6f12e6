package com.pelmelin.core.events

/**
 * The VIZ instruction animation screen has ended: status "succeeded", "cancelled" or "paused"; trigger "button" when the primary button ended it.
 */
class VIZAnimationFinished(val status: String, val trigger: String? = null) : ReadIDEvent()
