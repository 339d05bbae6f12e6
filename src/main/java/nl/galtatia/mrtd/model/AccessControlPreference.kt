package nl.galtatia.mrtd.model

/** The access control the app asked for in a chip read. */
enum class AccessControlPreference {
    AUTO,
    BAC_ONLY,
    PACE_ONLY,
    BAC_PREFERRED,
    PACE_PREFERRED,
}
