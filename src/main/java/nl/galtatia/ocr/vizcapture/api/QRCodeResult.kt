package nl.galtatia.ocr.vizcapture.api

/**
 * A QR code read from a page: its text and how it was checked.
 */
class QRCodeResult(val value: String, val validation: QRCodeValidation)
