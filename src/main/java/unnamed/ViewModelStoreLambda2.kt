package unnamed

import androidx.lifecycle.ViewModelStoreOwner as ViewModelStoreHolder

class ViewModelStoreLambda2(
    private val lazyOwner: Lazy<ViewModelStoreHolder>,
) : () -> Any {
    /**
     * Reading the store forces the lazy owner to initialise.
     */
    override operator fun invoke(): Any = lazyOwner.value.viewModelStore
}
