package com.pelmelin.core.events

/**
 * Reading of the chip has ended: status "succeeded", "failed" or "cancelled", with the reason of a failure.
 */
class NFCReadProcessFinished(val status: String, val reason: String? = null) : ReadIDEvent()
