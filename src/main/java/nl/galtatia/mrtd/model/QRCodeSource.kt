package nl.galtatia.mrtd.model

/**
 * Where a decoded QR code was obtained.
 */
enum class QRCodeSource {
    /** The decoded QR code comes from the SDK. */
    SDK,
    /** The Decoded QRCode is received from the server. */
    SERVER
}
