/*
 * Adapts a one-argument function into a lifecycle Observer that hands every changed value straight
 * to it.
 */
package unnamed

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper(private val function: Function1<Any?, Unit>) :
  Observer<Any?>, FunctionAdapter {
  override fun onChanged(t: Any?) {
    function(t)
  }

  /**
   * Equality and hash follow the wrapped function, so two wrappers around one function compare
   * equal.
   */
  override fun equals(other: Any?) =
    other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

  override fun hashCode(): Int {
    return function.hashCode()
  }

  override fun getFunctionDelegate(): Function<*> = function
}
