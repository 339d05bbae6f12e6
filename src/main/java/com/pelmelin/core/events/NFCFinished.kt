package com.pelmelin.core.events

/**
 * The NFC read screen has ended: status "succeeded", "failed", "cancelled" or "paused".
 */
class NFCFinished(val status: String) : ReadIDEvent()
