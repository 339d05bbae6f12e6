/*
 * Casts the value produced by the wrapped provider to getEdition on every call.
 */
package unnamed

class EditionProvider constructor(private val provider: ConstantProviderLambda) : () -> getEdition {
    override fun invoke(): getEdition {
        // A ClassCastException is thrown if the provider returns anything else.
        return provider.invoke() as getEdition
    }
}
