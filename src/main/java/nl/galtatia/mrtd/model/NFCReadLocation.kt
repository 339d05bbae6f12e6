package nl.galtatia.mrtd.model

/**
 * Where the chip sits in the document.
 */
enum class NFCReadLocation {
    PASSPORT_FRONT_MIDDLE,
    PASSPORT_FRONT_LOW,
    PASSPORT_INNER_BACK_MIDDLE,
    ID_MIDDLE,
    DL_MIDDLE
}
