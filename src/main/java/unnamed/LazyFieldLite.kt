/*
 * A WorkerProvider that never makes a worker: createWorker returns null for every name.
 */
package unnamed

import android.content.Context
import androidx.work.WorkerParameters

object LazyFieldLite : WorkerProvider() {
    override fun createWorker(
        context: Context,
        name: String,
        workerParams: WorkerParameters
    ): ManagedWorker? = null
}
