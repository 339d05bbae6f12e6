/*
 * Produces the view model factory lazily as a zero-argument function, reading the owner only when
 * invoked.
 */
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the owner's default view model factory, falling back to the fragment's own.
 */
class DefaultFactoryProducer(
    private val fragment: HostFragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // If the owner does not supply a default factory, the host fragment's default factory is
        // returned instead.
        val owner = ownerLazy.value as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
