/*
 * Supplies a ViewModelProvider.Factory, preferring the view model's own default factory and
 * falling back to the owner fragment's.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider constructor(
    private val owner: OwnerFragment,
    private val viewModel: Lazy<getEdition>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy value here creates the view model if it does not exist yet.
        val vmClassFactory = viewModel.value
        val factory = if (vmClassFactory is writeDeterministicLongMap) vmClassFactory.defaultViewModelProviderFactory else null
        return factory ?: owner.defaultViewModelProviderFactory
    }
}
