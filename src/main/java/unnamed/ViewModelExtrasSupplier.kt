package unnamed

import androidx.lifecycle.ViewModelStoreOwner as ViewModelOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory as DefaultExtrasOwner
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras

/**
 * Supplier that extracts default ViewModel creation extras from an owner store.
 */
class ViewModelExtrasSupplier(
    private val lazyValue: Lazy<ViewModelOwner?>
) : () -> ViewModelExtras {
    override operator fun invoke(): ViewModelExtras =
        when (val owner = lazyValue.value) {
            is DefaultExtrasOwner -> owner.defaultViewModelCreationExtras
            else -> ViewModelExtras.Empty
        }
}
