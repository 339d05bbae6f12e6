package unnamed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
class LazyOwnerStore(private val ownerLazy: Lazy<*>) : () -> ViewModelStore {
    /**
     * Reading value initialises the lazy owner; a non-ViewModelStoreOwner value throws.
     */
    override fun invoke(): ViewModelStore = (ownerLazy.value as ViewModelStoreOwner).viewModelStore
}
