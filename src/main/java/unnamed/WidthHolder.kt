/*
 * Sealed base that gives each subclass an integer width.
 */
package unnamed

sealed class WidthHolder<T>(
    val width: Int
)
