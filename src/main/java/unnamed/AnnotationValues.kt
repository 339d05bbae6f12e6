/*
 * Returns the name of the first NameOverride annotation, or the context's default name when there
 * is none.
 */
package unnamed

fun resolveAnnotationValue(annotations: AnnotatedDescriptor, default: NamingContext): String {
    return annotations.getAnnotations().filterIsInstance<NameOverride>().firstOrNull()?.name
            ?: default.settings.defaultName
}
