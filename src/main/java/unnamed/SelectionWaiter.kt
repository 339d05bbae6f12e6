/*
 * Keeps a selection's state in one volatile field that is changed only by compare-and-set through
 * STATE. The state starts as registering, grows into a list of joined tokens with each successful
 * tryLock, and ends as completed, a Clause or cancelled. invoke, the cancel handler, turns any
 * state except completed into cancelled. bind only records the segment and index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_INTERFACE")

package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.CancelHandler

open class SelectionWaiter<R> : CancelHandler, Selectable<R> {
    private var clauses: List<SelectionWaiter<R>.Clause>? = null
    private var segment: Any? = null
    private var index: Int = 0

    @Volatile
    private var `state$volatile`: Any? = SelectStates.registering()

    override fun bind(handle: WaitSegment<*>?, index: Int) {
        this.segment = handle
        this.index = index
    }

    override fun tryClaim(idempotent: Any?): Boolean = tryLock(idempotent) == 0

    /** Returns 1 once [idempotent] joined the waiting list, 2 when cancelled, 3 when already completed. */
    fun tryLock(idempotent: Any?): Int {
        while (true) { // CAS loop
            val cur = STATE.get(this)
            when (cur) {
                is CancellableResume -> continue // retry
                SelectStates.completed(), is SelectionWaiter<*>.Clause -> return 3 // already taken
                SelectStates.cancelled() -> return 2 // already cancelled
                SelectStates.registering() -> { // Try swap in new state
                    // If the compare-and-set fails, another thread changed the state, and the loop
                    // rereads it.
                    if (STATE.compareAndSet(this, cur, listOf(idempotent))) return 1
                }
                is List<*> -> { // Try swap in new state
                    // The list is replaced by a new list with the token appended, never changed in
                    // place.
                    if (STATE.compareAndSet(this, cur, cur + idempotent)) return 1
                }
                else -> error("Unexpected state: $cur")
            }
        }
    }

    override fun invoke(cause: Throwable?) {
        while (true) { // CAS loop
            val cur = STATE.get(this)
            if (cur === SelectStates.completed()) return
            // Completed wins over cancellation; any other state, including a token list, is
            // overwritten.
            if (STATE.compareAndSet(this, cur, SelectStates.cancelled())) return
        }
    }

    inner class Clause

    private companion object {
        private val STATE: AtomicReferenceFieldUpdater<SelectionWaiter<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(SelectionWaiter::class.java,
                    Any::class.java,
                    "state\$volatile")
    }
}
