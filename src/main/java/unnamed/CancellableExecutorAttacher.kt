package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A [CallbackFuture.Attacher] that runs [task] on [executor], sharing a flag with a listener
 * registered on the completer's future.
 */
class CancellableExecutorAttacher(
    val executor: Executor,
    val task: () -> Unit
) : CallbackFuture.Attacher {

    override fun attach(channel: CallbackFuture.INotificationSideChannel): Any {
        // The listener on the channel's future and the task runner share this flag.
        val isCancelled = AtomicBoolean(false)
        val cancellationFuture = CancelFlagListener(isCancelled)
        val directExecutor = CallerThreadExecutor
        val future = channel.future
        // If the channel has no future, no listener is added, but the task still runs.
        future?.addListener(cancellationFuture, directExecutor)
        executor.execute(CancellableTaskRunner(isCancelled, channel, task))
        return Unit
    }

}
