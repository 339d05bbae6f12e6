/*
 * Returns the wrapped owner's ViewModelStore, reading it anew on each invocation.
 */
package unnamed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
class OwnerViewModelStore(private val owner: ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.viewModelStore
}
