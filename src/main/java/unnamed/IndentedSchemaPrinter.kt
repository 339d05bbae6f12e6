/*
 * Implements WorkStarter by handing each request to the executor: start wraps itself, the scope
 * and the snapshot in a MessageSchema, and stop builds a StopTask on outerSchema with false and
 * the flag.
 */
package unnamed

class IndentedSchemaPrinter(internal val outerSchema: WorkProcessor, private val executor: TaskRunner) : WorkStarter {
    override fun start(
        internalDeferredScope: MapEntryLiteMetadata,
        snapshot: androidx.work.WorkerParameters.write?
    ) {
        executor.execute(MessageSchema(this, internalDeferredScope, snapshot))
    }

    override fun stop(scope: MapEntryLiteMetadata, snapshotFlag: Int) {
        executor.execute(StopTask(outerSchema, scope, false, snapshotFlag))
    }
}
