/*
 * Supplies CreationExtras on demand from the owner held in a Lazy, using that owner's default
 * extras when it has a default factory.
 */
package unnamed

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
class LazyOwnerExtras(private val ownerLazy: Lazy<*>) : () -> Any {
    /**
     * Reading value initialises the lazy owner. A value that is not a ViewModelStoreOwner throws
     * instead of giving Empty.
     */
    override fun invoke(): Any {
        // An owner that is not a HasDefaultViewModelProviderFactory yields CreationExtras.Empty.
        val owner = (ownerLazy.value as ViewModelStoreOwner) as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
