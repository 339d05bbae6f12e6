/*
 * Declares delay support for a dispatcher. Implementers must supply scheduleResumeAfterDelay,
 * while invokeOnTimeout defaults to the instance from
 * ComposableSingletonsVIZAnimationInstructionKt.getInstance().
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public interface VIZAnimationUtilsKt {
    default getMrzValidation invokeOnTimeout(long j, Runnable runnable, CoroutineContext coroutineContext) {
        return ComposableSingletonsVIZAnimationInstructionKt.getInstance().invokeOnTimeout(j, runnable, coroutineContext);
    }

    void scheduleResumeAfterDelay(long j, initStartReadingButtondefault<? super Unit> initstartreadingbuttondefault);
}
