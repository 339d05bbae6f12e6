package com.pelmelin.core.events

/**
 * NFC was switched off while the read screen was shown.
 */
class NFCDisabled : ReadIDEvent()
