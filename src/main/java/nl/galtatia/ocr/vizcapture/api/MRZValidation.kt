package nl.galtatia.ocr.vizcapture.api

/**
 * How an MRZ read from a page is checked: not at all, every check digit of its layout, or the check digits of the
 * fields an NFC access key is made from (document number, date of birth, date of expiry).
 */
enum class MRZValidation {
    NO_VALIDATION,
    FULL,
    ACCESS_CONTROL
}
