package unnamed

import androidx.lifecycle.ViewModelProvider

/**
 * Uses the owner's default factory when it has one, otherwise the fragment's default factory.
 */
class DefaultViewModelFactoryLambda2(
    private val fragment: ViewModelHostFragment,
    private val owner: Lazy<*>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the lazy owner. A non-null value that is not a ViewModelStoreHolder
        // throws ClassCastException; null falls back to the fragment's factory.
        val ownerValue = owner.value as ViewModelStoreHolder?
        return (ownerValue as? DefaultFactoryHolder)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
