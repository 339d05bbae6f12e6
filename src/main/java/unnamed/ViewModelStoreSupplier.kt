package unnamed

import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(
    private val lazy: Lazy<ViewModelStoreHolder>,
) : () -> ViewModelStore {
    /**
     * The holder is resolved on the first call, not at construction.
     */
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
