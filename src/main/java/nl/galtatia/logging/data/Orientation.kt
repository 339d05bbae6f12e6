package nl.galtatia.logging.data

/**
 * How the device is held, as logged for the NFC screens.
 */
enum class Orientation {
    LANDSCAPE_LEFT,
    LANDSCAPE_RIGHT,
    PORTRAIT,
    PORTRAIT_UPSIDE_DOWN,
    FACE_UP,
    FACE_DOWN,
    UNKNOWN
}
