package nl.galtatia.mrtd.model

/**
 * Whether the document's chip can be read, as the document metadata says.
 */
enum class NFCChipSupport {
    SUPPORTED,
    UNSUPPORTED,
    NO_NFC_CHIP,
    UNKNOWN
}
