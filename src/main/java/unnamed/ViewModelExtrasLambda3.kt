package unnamed

import androidx.lifecycle.ViewModelStoreOwner as ViewModelStoreHolder
import androidx.lifecycle.HasDefaultViewModelProviderFactory as DefaultExtrasProvider
import androidx.lifecycle.viewmodel.CreationExtras as ViewModelExtras

class ViewModelExtrasLambda3(
    private val lazyOwner: Lazy<ViewModelStoreHolder>,
) : () -> ViewModelExtras {

    override operator fun invoke(): ViewModelExtras {
        // The lazy owner is resolved on first call. Owners without default extras get Empty.
        val owner = lazyOwner.value
        return when (owner) {
            is DefaultExtrasProvider -> owner.defaultViewModelCreationExtras
            else -> ViewModelExtras.Empty
        }
    }
}
