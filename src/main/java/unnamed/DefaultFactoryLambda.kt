/*
 * Supplies the ViewModelProvider.Factory for VizConfirmationFragment, preferring the store owner's
 * default factory and falling back to the fragment's.
 */
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class DefaultFactoryLambda(
    private val fragment: VizConfirmationFragment,
    private val lazyViewModel: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * The owner is resolved from the Lazy only when a factory is requested.
     */
    override fun invoke(): ViewModelProvider.Factory = lazyViewModel.value.let {
        return (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
