/*
 * Supplies CreationExtras on demand: each call reads the lazy store owner, creating it on first
 * access, and returns its default extras, or Empty if it has no default factory.
 */
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
  private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
  override fun invoke(): CreationExtras = viewModelLazy.value.let { owner ->
    if (owner is HasDefaultViewModelProviderFactory) {
      owner.defaultViewModelCreationExtras
    } else {
      CreationExtras.Empty
    }
  }
}
