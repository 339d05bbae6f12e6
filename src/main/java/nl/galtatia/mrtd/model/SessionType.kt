package nl.galtatia.mrtd.model

/**
 * STANDARD sessions are verified in full; LIGHT sessions skip part of the verification.
 */
enum class SessionType {
    LIGHT,
    STANDARD
}
