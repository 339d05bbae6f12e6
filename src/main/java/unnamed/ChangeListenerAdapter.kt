/*
 * Wraps a function as a ChangeListener that forwards onChanged; equals and hashCode follow the
 * wrapped function, so adapters around one function compare equal.
 */
package unnamed

import kotlin.jvm.internal.FunctionAdapter

class ChangeListenerAdapter(private val delegate: (Any?) -> Unit) : ChangeListener ,
    FunctionAdapter {

    override fun onChanged(o: Any?) = delegate.invoke(o)

    override fun getFunctionDelegate(): Function<*> = delegate

    override fun equals(other: Any?) = if (other is ChangeListener && other is FunctionAdapter )
        delegate == other.getFunctionDelegate()
    else false

    override fun hashCode() = delegate.hashCode()
}
