package unnamed

import androidx.lifecycle.ViewModelStoreOwner as StoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory as DefaultsOwner
import androidx.lifecycle.viewmodel.CreationExtras as Extras

class LazyOwnerExtras(private val ownerLazy: Lazy<*>) : () -> Any {
    override fun invoke(): Any {
        // An owner that is not a DefaultsOwner yields Extras.Empty.
        val owner = (ownerLazy.value as StoreOwner) as? DefaultsOwner
        return owner?.defaultViewModelCreationExtras ?: Extras.Empty
    }
}
