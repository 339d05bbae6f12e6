/*
 * Enumerates QR code kinds: a Dutch BSN code, or an unrecognized one.
 */
package nl.galtatia.mrtd.model

enum class QRCodeType {
    DUTCH_BSN,
    UNKNOWN
}
