@file:JvmName("CustomVersionedParcelable")

package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

/**
 * Looks only at the current event and does not wait; an empty item list counts as all disabled.
 */
private fun SimpleMode.allItemsDisabled(): Boolean {
    val event = this.current()
    return event.items().all { !it.enabled }
}

suspend fun SimpleMode.awaitAllDisabled() {
    if (this@awaitAllDisabled.allItemsDisabled()) {
        return
    }
    // Keeps loading Final events until one arrives with no enabled item.
    var event = this@awaitAllDisabled.load(SimpleItems.Final)
    while (event.items().any { it.enabled }) {
        event = this@awaitAllDisabled.load(SimpleItems.Final)
    }
}

suspend fun SimpleDevice.use(
    block: suspend (SimpleMode) -> Unit
) {
    // Captured outside withMode so isActive reflects the calling coroutine, not the block's own
    // context.
    val context = currentCoroutineContext()
    this.withMode { mode ->
        // Repeat the block for as long as the calling coroutine is active.
        while (context.isActive) {
            try {
                block(mode)
                mode.awaitAllDisabled()
            } catch (ce: CancellationException) {
                // The calling coroutine was cancelled: rethrow.
                if (!context.isActive) throw ce
                // Otherwise only the block was cancelled; wait and start over.
                mode.awaitAllDisabled()
            }
        }
    }
}
