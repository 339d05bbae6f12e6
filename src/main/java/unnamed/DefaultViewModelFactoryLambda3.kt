/*
 * Supplies a ViewModelProvider.Factory: the owner's default factory when the lazily produced owner
 * is a DefaultFactoryHolder with a non-null one, otherwise the fragment's own default factory.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryLambda3(
    private val fragment: VizPerformanceResultFragment,
    private val ownerProducer: Lazy<ViewModelStoreHolder>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        var factory: ViewModelProvider.Factory? = null
        (ownerProducer.value as? DefaultFactoryHolder)?.let {
            it.defaultViewModelProviderFactory
        }?.let {
            factory = it
        } ?: run {
            factory = fragment.defaultViewModelProviderFactory
        }
        return factory!!
    }
}
