package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

/**
 * A lambda function that implements the provider of default CreationExtras.
 * It returns the owner's default CreationExtras when the owner has a default
 * factory, and [CreationExtras.Empty] otherwise.
 */
class DefaultExtrasProvider<VM : ViewModelStoreOwner>(
    private val viewModelLazy: Lazy<VM>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The lazy owner is created on the first call and reused by later calls.
        val vmInstance = viewModelLazy.value
        return if (vmInstance is HasDefaultViewModelProviderFactory) {
            vmInstance.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
