/*
 * Supplies CreationExtras from a lazily resolved ViewModelStoreOwner, using the owner's defaults
 * when it provides them.
 */
package unnamed

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
/**
 * Supplier that extracts default ViewModel creation extras from an owner store.
 */
class ViewModelExtrasSupplier(
    private val lazyValue: Lazy<ViewModelStoreOwner?>
) : () -> CreationExtras {
    /**
     * Reading lazyValue.value resolves the lazy on first call. A null owner, or one without a
     * default factory, yields CreationExtras.Empty.
     */
    override operator fun invoke(): CreationExtras =
        when (val owner = lazyValue.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
}
