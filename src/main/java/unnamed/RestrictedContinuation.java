/*
 * Continuation base that accepts only a completion whose context is exactly EmptyContext.INSTANCE
 * and rejects others with IllegalArgumentException. A null completion is allowed, and getContext
 * returns EmptyContext.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class RestrictedContinuation extends BaseContinuation {
    public RestrictedContinuation(CompletionContinuation<Object> completion) {
        super(completion);
        if (completion != null) {
            // Compared by identity, not equals.
            if (!(completion.getContext() == EmptyContext.INSTANCE)) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
            }
            return;
        }
    }

    @Override
    public CoroutineContext getContext() {
        return (CoroutineContext) EmptyContext.INSTANCE;
    }
}
