/*
 * Returns the owner's default ViewModelProvider.Factory, reading it on each invocation rather than
 * at construction.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.HasDefaultViewModelProviderFactory
class OwnerViewModelFactory(private val owner: HasDefaultViewModelProviderFactory) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = owner.defaultViewModelProviderFactory
}
