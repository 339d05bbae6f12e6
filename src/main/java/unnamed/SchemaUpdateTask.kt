/*
 * Runnable that waits for a future's boolean result. Then, under the registry lock, it removes its
 * runner if that runner is still registered and tells every listener the outcome.
 */
package unnamed

import java.util.concurrent.ExecutionException

class SchemaUpdateTask(
    val schema: TaskRegistry,
    val future: SchemaFuture,
    val target: TaskRunner
) : Runnable {

    override fun run() {
        // Stays true when the wait is interrupted or the computation fails, since both exceptions
        // are swallowed.
        var statusChanged = true
        try {
            statusChanged = future.get() as Boolean
        } catch (e: InterruptedException) {
        } catch (e: ExecutionException) {
        }

        synchronized(schema.lock) {
            val spec = target.spec
            val id = MethodOrBuilder(spec.id, spec.version())
            val key = id.key()
            // The identity check stops a different runner registered under the same key from being
            // removed.
            if (schema.find(key) === target) {
                schema.remove(key)
            }
            Logger.get()
            for (item in schema.listeners) {
                item.onFinished(id, statusChanged)
            }
        }
    }
}
