package unnamed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * A lambda function that implements the provider of  a [ViewModelStore]
 * from a ViewModel's owner.
 */
class LazyViewModelStoreProvider<VM : ViewModelStoreOwner>(
    private val viewModelLazy: Lazy<VM>
) : Function0<ViewModelStore> {
    /**
     * The owner is resolved only when the store is requested.
     */
    override fun invoke(): ViewModelStore = viewModelLazy.value.viewModelStore
}
