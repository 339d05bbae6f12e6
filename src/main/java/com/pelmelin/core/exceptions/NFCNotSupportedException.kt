package com.pelmelin.core.exceptions

/**
 * Thrown when a flow that needs the chip is started on a device without NFC.
 */
class NFCNotSupportedException : RuntimeException("NFC is not supported on this device")
