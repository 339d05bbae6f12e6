/*
 * Adapts a one-argument Kotlin function into a LiveData Observer that passes each changed value
 * straight to it.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackObserver<T>(
    private val callback: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        // Equal to any Observer adapter wrapping an equal function, which matches hashCode below.
        return (other is Observer<*> && other is FunctionAdapter) && callback == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun onChanged(value: T) {
        callback.invoke(value)
    }
}
