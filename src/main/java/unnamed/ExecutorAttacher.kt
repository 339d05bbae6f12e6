package unnamed

import java.util.concurrent.Executor

/**
 * A [CallbackFuture.Attacher] that runs a [LazyStringList] task for the given completer on [executor].
 */
class ExecutorAttacher(
    val executor: Executor,
    val schema: Tracer,
    val name: String,
    val action: () -> Unit,
    val options: TaskConfig?
) : CallbackFuture.Attacher {

    /**
     * Hands the channel to the task on the executor and returns Unit as the attach result.
     */
    override fun attach(channel: CallbackFuture.INotificationSideChannel): Any {
        executor.execute(LazyStringList(schema, name, action, options, channel))
        return Unit
    }
}
