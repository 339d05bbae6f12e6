/*
 * Adapts a function reference into a ValueObserver that passes each changed value to it. Two
 * wrappers are equal when their function references are equal, so wrapping the same reference
 * twice gives one observer.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

public class FunctionWrapper(
    function: Function1<*, *>,
) : ValueObserver,
    FunctionDelegateHolder {

    /**
     * The cast throws ClassCastException unless the argument is a FunctionReferenceImpl.
     */
    private val function: FunctionReferenceImpl = function as FunctionReferenceImpl

    override fun getFunctionDelegate(): BaseFunction = function

    override fun onChanged(value: Any?) {
        (function as Function1<Any?, Any?>).invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // The other object must be both an observer and a delegate holder. hashCode agrees with
        // this because it uses the same function.
        if (other !is ValueObserver || other !is FunctionDelegateHolder) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
}
