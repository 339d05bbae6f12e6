/*
 * Supplies the ViewModelProvider.Factory for VizDataResultFragment: the store owner's default
 * factory when it has one, else the fragment's own default.
 */
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class DataResultFactoryLambda(
    private val fragment: VizDataResultFragment,
    private val lazyViewModel: Lazy<ViewModelStoreOwner>,
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * Reading the Lazy here resolves the owner on first call, not at construction.
     */
    override fun invoke(): ViewModelProvider.Factory = lazyViewModel.value.let {
        return (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
