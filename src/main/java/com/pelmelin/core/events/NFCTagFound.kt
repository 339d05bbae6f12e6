package com.pelmelin.core.events

/**
 * A chip was found in the NFC field.
 */
class NFCTagFound : ReadIDEvent()
