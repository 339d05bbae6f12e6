/*
 * Supplies a ViewModelProvider.Factory on demand: invoking it resolves the lazy owner and returns
 * that owner's default factory when it is a FactoryOwner with a non-null one, otherwise the
 * fragment's.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import com.pelmelin.core.fragments.ScreenFragment

class DefaultViewModelFactoryLambda(
    private val fragment: ScreenFragment,
    private val viewModelLazy: Lazy<ViewModelOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = viewModelLazy.value
        if (owner is FactoryOwner) {
            val factory = owner.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }

}
