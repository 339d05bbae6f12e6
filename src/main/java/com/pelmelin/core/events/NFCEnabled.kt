package com.pelmelin.core.events

/**
 * NFC was switched on while the read screen was shown.
 */
class NFCEnabled : ReadIDEvent()
