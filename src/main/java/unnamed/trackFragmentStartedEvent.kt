package unnamed

/**
 * Marks model members that the analytics layer records.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class trackFragmentStartedEvent
