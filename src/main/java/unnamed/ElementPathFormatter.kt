package unnamed

/**
 * Builds element paths by joining element names with dots.
 */
abstract class ElementPathFormatter : PathFormatter<String>() {
    /**
     * Same result as formatPath; final, so subclasses shape paths only via resolveElement and
     * joinPath.
     */
    final override fun formatParameter(parent: ServiceProperties, index: Int): String =
        joinPath(basePath ?: "", resolveElement(parent, index))

    /**
     * Path of the child with [index] in [parent], relative to the current base path.
     */
    protected fun formatPath(parent: ServiceProperties, index: Int): String =
        joinPath(basePath ?: "", resolveElement(parent, index))

    /**
     * Allows to compute representing element for a child by [index] of [parent].
     */
    protected open fun resolveElement(parent: ServiceProperties, index: Int): String = parent.getParameterName(index)
    /**
     * Empty base gives the bare element, so no leading dot: "a", then "a.b".
     */
    protected open fun joinPath(base: String, element: String) = if (base.isEmpty()) element else "$base.$element"
    fun buildPathString(): String =
        pathElements.let {
            // No elements gives "$"; elements [a, b] give "$.a.b".
            if (it.isEmpty()) "$" else it.joinToString(".", "$.")
        }
}
