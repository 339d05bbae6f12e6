/*
 * Returns the fragment it was constructed with on every invocation.
 */
package unnamed

class DocumentSelectionValueLambda(
    private val fragment: DocumentSelectionFragment
) : () -> DocumentSelectionFragment {
    override fun invoke(): DocumentSelectionFragment = fragment
}
