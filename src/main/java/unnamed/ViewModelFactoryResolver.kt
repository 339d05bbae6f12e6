/*
 * Uses the lazy owner's default factory when the owner is a DefaultsOwner, and otherwise falls
 * back to the parent host's default factory.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryResolver(
    private val parentProvider: ViewModelHost,
    private val ownerLazy: Lazy<*>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // A value that is not a StoreOwner throws here rather than falling back.
        val owner = (ownerLazy.value as StoreOwner) as? DefaultsOwner
        val parentFactory = owner?.defaultViewModelProviderFactory
        return parentFactory ?: parentProvider.defaultViewModelProviderFactory
    }
}
