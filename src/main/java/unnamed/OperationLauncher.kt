/*
 * Starts an operation on the executor; the resolver and the returned operation share one state,
 * starting at INITIAL_STATE.
 */
package unnamed

import java.util.concurrent.Executor

object OperationLauncher {
	
	@JvmStatic
	fun launch(context: OperationContext, label: String, executor: Executor, block: () -> Unit): TaskOperation {
		val state = MutableState(TaskOperation.INITIAL_STATE)
		val future = FutureAdapters.create(OperationResolver(executor, context, label, block, state))
		return LiveTaskOperation(state, future)
	}
}
