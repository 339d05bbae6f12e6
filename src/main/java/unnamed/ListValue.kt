/*
 * Holds a worker name, its WorkerParameters and a Throwable, all private.
 */
package unnamed

import androidx.work.WorkerParameters

class ListValue(
    private val name: String,
    private val parameters: WorkerParameters,
    private val error: Throwable
)
