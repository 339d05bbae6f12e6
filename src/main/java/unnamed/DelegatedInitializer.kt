/*
 * Adapts a ResultProvider into a function returning ViewModelStoreOwner, calling it on each
 * invoke.
 */
package unnamed

import androidx.lifecycle.ViewModelStoreOwner

class DelegatedInitializer(private val initializer: ResultProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = initializer()
}
