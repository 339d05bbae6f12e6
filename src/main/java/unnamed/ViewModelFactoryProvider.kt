package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Provides the view model factory for [VizScanFragment]: the default factory of the
 * view model store owner if it has one, otherwise the fragment's default factory.
 */
class ViewModelFactoryProvider(
    private val fragment: VizScanFragment,
    private val lazyModel: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * Reading lazyModel.value initialises the lazy owner. An owner without a default factory gives
     * null here.
     */
    override fun invoke(): ViewModelProvider.Factory = with(lazyModel.value as? HasDefaultViewModelProviderFactory) {
        this?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
