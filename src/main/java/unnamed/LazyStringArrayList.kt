/*
 * Queues task on executor through a TaskRunner and returns result at once; a CancelListener on the
 * completer's future shares the same AtomicBoolean with that runner.
 */
package unnamed

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class LazyStringArrayList(
    val executor: Executor,
    val result: String,
    val task: () -> Unit
) : CallbackFutures.Resolver {

    override fun run(registrar: CallbackFutures.Completer): Any {
        val ab = AtomicBoolean(false)
        val unregister = CancelListener(ab)
        // Runs on ImmediateExecutor; skipped if the completer has no future.
        registrar.future?.addListener(unregister, ImmediateExecutor)
        executor.execute(TaskRunner(ab, registrar, task))
        return result
    }
}
