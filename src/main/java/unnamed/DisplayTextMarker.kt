package unnamed

/**
 * Marks the display texts of a transaction interaction (TransactionInteraction.displayText60 and
 * displayText200).
 */
@Target(AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class DisplayTextMarker
