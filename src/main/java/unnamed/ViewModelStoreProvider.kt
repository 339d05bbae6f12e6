package unnamed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
/**
 * Returns the view model store of the lazily resolved owner.
 */
class ViewModelStoreProvider(
    private val owner: Lazy<*>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // The first call resolves the lazy owner; a non-holder value throws ClassCastException.
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
