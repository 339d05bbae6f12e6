package unnamed

import kotlin.jvm.internal.Lambda

/**
 * Returns the edition produced by [provider].
 */
class EditionLambda(private val provider: ProviderLambda) : Lambda<getEdition>(0), () -> getEdition {
    /**
     * Throws ClassCastException if provider returns another type.
     */
    override fun invoke(): getEdition = provider.invoke() as getEdition
}
