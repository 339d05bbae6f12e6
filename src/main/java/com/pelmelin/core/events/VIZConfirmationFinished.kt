package com.pelmelin.core.events

/**
 * The VIZ confirmation screen has ended: status "succeeded", "cancelled" or "paused".
 */
class VIZConfirmationFinished(val status: String) : ReadIDEvent()
