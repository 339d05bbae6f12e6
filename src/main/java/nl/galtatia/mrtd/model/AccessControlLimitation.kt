package nl.galtatia.mrtd.model

/**
 * Access control that a document is known not to offer.
 */
enum class AccessControlLimitation {
    NONE,
    NO_BAC,
    NO_PACE,
    UNKNOWN
}
