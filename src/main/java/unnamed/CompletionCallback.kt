/*
 * A callback with one method and no arguments, signalled once some work has finished.
 */
package unnamed

internal fun interface CompletionCallback {

    fun onResult()
}
