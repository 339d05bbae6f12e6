/*
 * Placement step for PathRendererLayout; invoking it places nothing.
 */
package unnamed

internal object PathRendererLayoutCallback : (setStartIconDrawable.read) -> Unit {
    override fun invoke(scope: setStartIconDrawable.read) {
        // Nothing to place
    }
}
