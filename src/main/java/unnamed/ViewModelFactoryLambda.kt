/*
 * Supplies a ViewModelStoreOwner by calling the given EditionProvider each time it is invoked.
 */
package unnamed

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLambda(
    private val editionProvider: EditionProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = editionProvider.invoke()
}
