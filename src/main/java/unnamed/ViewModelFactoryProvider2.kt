/*
 * Gives the ViewModel factory on demand: it reads the lazy store owner and uses that owner's
 * default factory if it offers one, otherwise it falls back to the fragment's own default factory.
 */
package unnamed

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider2(
  private val owner: NfcDataResultFragment,
  private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

  override fun invoke(): ViewModelProvider.Factory {
    val owner = viewModelLazy.value
    return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
      ?: this@ViewModelFactoryProvider2.owner.defaultViewModelProviderFactory
  }
}
