package unnamed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner as StoreOwner

class LazyOwnerStore(private val ownerLazy: Lazy<*>) : () -> ViewModelStore {
    /**
     * Reading value initialises the lazy owner; a non-StoreOwner value throws.
     */
    override fun invoke(): ViewModelStore = (ownerLazy.value as StoreOwner).viewModelStore
}
