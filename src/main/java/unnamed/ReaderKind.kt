/*
 * An inline value class that wraps an Int mask and has an empty companion object.
 */
package unnamed

@JvmInline
value class ReaderKind(private val mask: Int) {
    companion object
}
