package com.pelmelin.core.events

/**
 * Verification of the read chip data has started, "local" or "remote".
 */
class NFCVerificationProcessStarted(val verificationType: String) : ReadIDEvent()
