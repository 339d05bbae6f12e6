/*
 * Pairs a decoded QR code string with a validation kind.
 */
package com.pelmelin.mrz.results

class QRCodeResult(
    val value: String,
    val validation: QRCodeValidation
) {
    enum class QRCodeValidation {
        NO_VALIDATION,
        DUTCH_BSN
    }
}
