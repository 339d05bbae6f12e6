/*
 * Adapts a DocumentButtonsUpdater into an Observer that forwards each value to it. Equality and
 * hash follow the wrapped delegate, so two wrappers around one updater compare equal.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper<T>(private val delegate: DocumentButtonsUpdater) : Observer<T>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = delegate

    override fun onChanged(t: T) {
        delegate.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter)
            delegate == other.functionDelegate
        else false
    }

    override fun hashCode(): Int = delegate.hashCode()
}
