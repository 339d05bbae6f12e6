/*
 * Forwards Observer changes to a function reference, keeping that reference as the delegate used
 * for equality and hashing.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class ChangeListenerWrapper(
    function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    /**
     * The constructor casts its argument to FunctionReferenceImpl, so passing any function that is
     * not a function reference throws ClassCastException at construction.
     */
    private val function: FunctionReferenceImpl = function as FunctionReferenceImpl

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        (function as Function1<Any?, Unit>).invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            // Adapters are equal when they wrap equal function references.
            return function == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
