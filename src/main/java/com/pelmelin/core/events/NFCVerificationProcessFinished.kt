package com.pelmelin.core.events

/**
 * Verification of the read chip data has ended: status "succeeded" or "failed", "local" or "remote".
 */
class NFCVerificationProcessFinished(val status: String, val verificationType: String) : ReadIDEvent()
