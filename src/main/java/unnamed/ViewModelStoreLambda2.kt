/*
 * Returns the lazily resolved owner's viewModelStore, resolving the owner on first call.
 */
package unnamed

import androidx.lifecycle.ViewModelStoreOwner
class ViewModelStoreLambda2(
    private val lazyOwner: Lazy<ViewModelStoreOwner>,
) : () -> Any {
    override operator fun invoke(): Any = lazyOwner.value.viewModelStore
}
