package unnamed

/**
 * Holds the shared VerificationProjector that VerificationProjector.instance() returns.
 */
internal object MrtdResultMapperHolder {
    val instance = VerificationProjector(KeyIdConverter())
}
