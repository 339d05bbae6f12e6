/*
 * Returns the wrapped FactoryLambda's receiver on each call.
 */
package unnamed

class ProviderLambda2(
    private val provider: FactoryLambda,
) : () -> Any {
    override fun invoke(): Any = provider.receiver
}
