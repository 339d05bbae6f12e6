package com.pelmelin.core.events

/**
 * The NFC part of a flow has ended, read or not.
 */
class NFCProcessFinished : ReadIDEvent()
