/*
 * Returns the wrapped FragmentLambda's receiver on each call.
 */
package unnamed

class OwnerFieldLambda(
    private val owner: FragmentLambda,
) : () -> Any {
    override fun invoke(): Any = owner.receiver
}
