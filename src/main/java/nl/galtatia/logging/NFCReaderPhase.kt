package nl.galtatia.logging

/**
 * The phases of a chip read that the NFC log keeps traffic and status words for.
 */
enum class NFCReaderPhase {
    ACCESS_CONTROL,
    DOCUMENT,
    LDS_BUFFERING,
    VERIFICATION
}
