/*
 * Returns the store of the lazily resolved owner, cast to getEdition.
 */
package unnamed

import kotlin.Lazy

class ViewModelStoreLambda4(
    private val lazyOwner: Lazy<*>,
) : () -> Any? {
    override fun invoke(): Any? {
        return (lazyOwner.value as getEdition).viewModelStore
    }
}
