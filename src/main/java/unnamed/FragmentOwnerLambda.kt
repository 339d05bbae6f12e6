/*
 * Returns the wrapped FragmentProviderLambda's receiver on each call.
 */
package unnamed

class FragmentOwnerLambda(
    private val wrapper: FragmentProviderLambda,
) : () -> Any {
    override fun invoke(): Any = wrapper.receiver
}
