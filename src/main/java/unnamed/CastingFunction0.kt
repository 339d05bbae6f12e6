/*
 * Wraps a function and casts its result to a nullable ViewModelStoreOwner.
 */
package unnamed

import androidx.lifecycle.ViewModelStoreOwner

class CastingFunction0(private val delegate: () -> Any?) : () -> ViewModelStoreOwner? {
    override fun invoke(): ViewModelStoreOwner? = delegate() as ViewModelStoreOwner?
}
