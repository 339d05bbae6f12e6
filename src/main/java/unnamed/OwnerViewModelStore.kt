package unnamed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner as ViewModelOwner

class OwnerViewModelStore(private val owner: ViewModelOwner) : () -> ViewModelStore {
    /**
     * Reads the store on each call rather than holding one.
     */
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
