/*
 * A growable pool of slots that subclasses fill through newArray and newItem. acquire scans
 * circularly from nextIndex, creating items on demand, until one accepts tryAcquire. release
 * decrements the count and resumes that slot's drained waiters. An optional tracker mirrors the
 * count, and both it and the waiters are updated outside the lock.
 */
package unnamed

public abstract class StateMachineGraphStateTransitionTo<S : Item<*>> {

    private var items: Array<S?>? = null

    private var size: Int = 0

    private var nextIndex: Int = 0

    private var tracker: Tracker? = null

    protected fun getItems(): Array<S?>? = items

    protected fun getSize(): Int = size

    /**
     * Created lazily and seeded with the current size, so it starts in step with the pool.
     */
    public fun getTracker(): Monitor<Int> = synchronized(this) {
        tracker ?: Tracker(size).also { tracker = it }
    }

    public fun acquire(): S {
        var slot: S
        val currentTracker: Tracker?
        synchronized(this) {
            var arr = items
            if (arr == null) {
                arr = newArray()
                items = arr
            } else if (size >= arr.size) {
                arr = arr.copyOf(arr.size shl 1)
                items = arr
            }
            var index = nextIndex
            // Scan circularly from the last position until a slot can be taken.
            do {
                var item = arr[index]
                if (item == null) {
                    item = newItem()
                    arr[index] = item
                }
                slot = item
                index++
                if (index >= arr.size) index = 0
            } while (!slot.tryAcquire(this))
            // The next scan starts just after the slot taken, wrapping to 0 past the end.
            nextIndex = index
            size++
            currentTracker = tracker
        }
        // Updated after leaving the monitor so tracker work never runs while holding the pool's
        // lock.
        currentTracker?.increment(1)
        return slot
    }

    public fun release(slot: S) {
        val currentTracker: Tracker?
        val waiters: Array<Waiter?>
        synchronized(this) {
            size--
            currentTracker = tracker
            // With nothing held, scanning restarts from the first slot.
            if (size == 0) nextIndex = 0
            waiters = slot.drainWaiters(this)
        }
        // Waiters resume outside the lock, so their continuations cannot run while the pool is
        // locked.
        for (waiter in waiters) {
            waiter?.resumeWith(Result.success(Unit))
        }
        currentTracker?.increment(-1)
    }

    protected abstract fun newArray(): Array<S?>
    protected abstract fun newItem(): S

    public companion object {
        @JvmStatic
        public fun sizeOf(pool: StateMachineGraphStateTransitionTo<*>): Int = pool.size

        @JvmStatic
        public fun itemsOf(pool: StateMachineGraphStateTransitionTo<*>): Array<out Item<*>?>? = pool.items
    }
}
