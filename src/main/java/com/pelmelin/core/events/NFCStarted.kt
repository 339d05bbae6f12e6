package com.pelmelin.core.events

/**
 * The NFC read screen is shown.
 */
class NFCStarted : ReadIDEvent()
