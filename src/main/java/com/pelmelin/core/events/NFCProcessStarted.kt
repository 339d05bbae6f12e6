package com.pelmelin.core.events

/**
 * The NFC part of a flow has started.
 */
class NFCProcessStarted : ReadIDEvent()
