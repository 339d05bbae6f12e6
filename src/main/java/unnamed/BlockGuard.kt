/*
 * Counts outstanding blocks and runs the unblock action whenever the count drops back to zero.
 * Both methods are synchronized, so each increment or decrement happens together with its check.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class BlockGuard(private val unblockAction: () -> Unit) {
    private val blockCount = AtomicInteger(0)
    private val closed = AtomicBoolean(false)

    @Synchronized
    fun tryBlock(): Boolean {
        if (!closed.get()) {
            blockCount.incrementAndGet()
            return true
        }
        return false
    }

    @Synchronized
    fun unblock() {
        blockCount.decrementAndGet()
        if (blockCount.get() < 0) {
            throw IllegalStateException("Unbalanced call to unblock() detected.")
        }
        // The action runs on every return to zero, so a later tryBlock followed by unblock fires
        // it again.
        if (blockCount.get() == 0) {
            unblockAction()
        }
    }
}
