package com.pelmelin.core.events

/**
 * The manual input screen has ended: status "succeeded", "cancelled" or "paused".
 */
class VIZManualInputFinished(val status: String) : ReadIDEvent()
