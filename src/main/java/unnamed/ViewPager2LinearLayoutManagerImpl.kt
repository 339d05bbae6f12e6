/*
 * Forwards worker changes from onValuesUpdated to a callback and skips repeats of the last worker
 * seen. Two instances are equal when they wrap the identical callback.
 */
package unnamed

internal class ViewPager2LinearLayoutManagerImpl(
    private val callback: (CoroutineWorker?) -> Unit
) : setChipDelegate {
    private var lastWorker: CoroutineWorker? = null

    /**
     * Equality uses callback identity, and hashCode hashes the same callback, so equal instances
     * share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewPager2LinearLayoutManagerImpl) return false
        return other.callback === callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun onValuesUpdated(behavior: FabTransformationBehavior) {
        // lastWorker starts as null, so a first update with no worker does not call the callback.
        val worker = behavior.read(Worker.localKey()) as CoroutineWorker?
        if (worker == lastWorker) return

        lastWorker = worker
        callback(worker)
    }
}
