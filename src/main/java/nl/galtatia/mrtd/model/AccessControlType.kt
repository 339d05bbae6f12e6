package nl.galtatia.mrtd.model

/** The access-control protocol of a chip read. */
enum class AccessControlType {
    BAC,
    BAP,
    PACE,
    TA,
    UNKNOWN
}
