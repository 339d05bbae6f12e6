package unnamed

/**
 * Marks the properties of a ReadID session that belong to its session record.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class SessionField
