package com.pelmelin.core.events

/**
 * The VIZ result screen has ended: status "succeeded", "cancelled" or "paused".
 */
class VIZResultFinished(val status: String) : ReadIDEvent()
