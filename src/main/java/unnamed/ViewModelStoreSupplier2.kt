package unnamed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
/**
 * Returns the view model store of the lazily resolved owner.
 */
class ViewModelStoreSupplier2(
    private val owner: Lazy<*>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Forces the lazy owner; a value that is not a ViewModelStoreOwner throws
        // ClassCastException.
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
