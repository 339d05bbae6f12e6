package unnamed

/**
 * Marks analytics model properties that only some platforms fill in.
 */
@Target(AnnotationTarget.PROPERTY)
annotation class PropertyMarker
