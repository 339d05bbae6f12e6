/*
 * Resolves the lazy owner as getEdition and returns its viewModelStore.
 */
package unnamed

import kotlin.Lazy

class ViewModelStoreOwnerLambda(
    private val lazyOwner: Lazy<*>,
) : () -> Any? {
    override fun invoke(): Any? {
        val owner = lazyOwner.value as getEdition
        return owner.viewModelStore
    }
}
