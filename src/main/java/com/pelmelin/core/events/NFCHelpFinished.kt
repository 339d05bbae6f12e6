package com.pelmelin.core.events

/**
 * The NFC help sheet was closed.
 */
object NFCHelpFinished : ReadIDEvent()
