/*
 * Coroutine context element that reads and writes a state value of type S.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface ContextStateElement<S> extends CoroutineContext.Element {

    S getValue(CoroutineContext context);

    void setValue(S value);

}
