package nl.galtatia.ocr.vizcapture.api

/**
 * How a QR code read from a page is checked: not at all, or as a Dutch personal number (BSN).
 */
enum class QRCodeValidation {
    NO_VALIDATION,
    DUTCH_BSN
}
