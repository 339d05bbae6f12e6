/*
 * Resolves a Completer by launching a coroutine. Before launching, execute registers a
 * HandleCanceller, built from the context's WorkHandle, on the completer's cancellation future
 * through an immediate executor. It then launches a ResolveBlock that wraps the block and the
 * completer, in a scope built from the same context.
 */
package unnamed

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

class CoroutineResolver(
    @JvmField val context: CoroutineContext,
    @JvmField val scope: LaunchMode,
    @JvmField val block: Function2<Any?, Any?, Any?>
) : FutureAdapter.Resolver {

    override fun execute(channel: FutureAdapter.Completer): Any {
        val continuation = context.get(WorkHandle.Key)
        val threadName = HandleCanceller(continuation)
        val executor = ImmediateExecutor.INSTANCE as Executor
        val cancellationFuture = channel.cancellationFuture
        // With no cancellation future, no listener is registered, but the coroutine is still
        // launched.
        cancellationFuture?.addListener(threadName, executor)
        return CoroutineLauncher.launch(
            ScopeFactory.create(context),
            null,
            scope,
            ResolveBlock(block, channel, null),
            1
        )
    }
}
