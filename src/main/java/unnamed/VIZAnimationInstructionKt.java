/*
 * An exception saying that a coroutine dispatcher threw. The dispatcher and the coroutine context
 * go into its message, and the original throwable is kept as its cause.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class VIZAnimationInstructionKt extends Exception {
    private final Throwable cause;

    public VIZAnimationInstructionKt(Throwable th, AnimationViewData animationViewData, CoroutineContext coroutineContext) {
        super(new StringBuilder("Coroutine dispatcher ").append(animationViewData).append(" threw an exception, context = ").append(coroutineContext).toString(), th);
        // The cause is also stored in its own final field, which getCause returns directly.
        this.cause = th;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
