package com.pelmelin.core.events

/**
 * Reading of the chip has started.
 */
class NFCReadProcessStarted : ReadIDEvent()
