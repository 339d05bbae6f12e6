package com.pelmelin.core.events

/**
 * The user chose to skip reading the chip.
 */
class NFCSkipClicked : ReadIDEvent()
