package nl.galtatia.logging.data

/**
 * A tag technology as the log names it; UNKNOWN for one the log has no name for.
 */
enum class ChipType {
    ISO_DEP,
    MIFARE_CLASSIC,
    MIFARE_ULTRA_LIGHT,
    NDEF,
    NDEF_FORMATABLE,
    NFC_A,
    NFC_B,
    NFC_BARCODE,
    NFC_F,
    NFC_V,
    UNKNOWN
}
