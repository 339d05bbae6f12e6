package unnamed

/**
 * Holds the shared AccessControlProjector that AccessControlProjector.getDefault() returns.
 */
internal object AccessControlStatusMappers {
    val DEFAULT_CHOICES = AccessControlProjector()
}
