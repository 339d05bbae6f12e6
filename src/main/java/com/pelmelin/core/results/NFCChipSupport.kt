package com.pelmelin.core.results

/**
 * The conclusion whether Near Field Communication (NFC) is supported
 *
 * @property SUPPORTED NFC is supported
 * @property UNSUPPORTED NFC is not supported
 * @property NO_NFC_CHIP NFC is not supported, due to the fact that the device doesn't have an NFC
 * chip
 * @property UNKNOWN NFC state is unknown
 */
enum class NFCChipSupport {
    SUPPORTED,
    UNSUPPORTED,
    /**
     * NO_NFC_CHIP is a specific case of unsupported, while UNKNOWN means no conclusion was
     * reached.
     */
    NO_NFC_CHIP,
    UNKNOWN
}
