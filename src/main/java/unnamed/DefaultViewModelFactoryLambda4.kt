/*
 * Supplies a ViewModel factory when invoked. It resolves the lazy owner, returns that owner's
 * default factory when it casts to writeDeterministicLongMap, and otherwise returns the fragment's
 * default factory.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import kotlin.Lazy

class DefaultViewModelFactoryLambda4(
    private val fragment: HostFragment,
    private val lazyOwner: Lazy<*>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = lazyOwner.value as getEdition
        val hasFactory = owner as? writeDeterministicLongMap
        return hasFactory?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
