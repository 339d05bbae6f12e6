package com.pelmelin.core.events

/**
 * The NFC instruction animation has ended: status "succeeded", "cancelled" or "paused"; trigger "auto" (a tag was found) or "button".
 */
class NFCAnimationFinished(val status: String, val trigger: String? = null) : ReadIDEvent()
