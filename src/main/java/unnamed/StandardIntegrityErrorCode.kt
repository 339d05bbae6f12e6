/*
 * Sets up, at most once, a loop that refreshes shouldUseInitV2 when its listener signals. The
 * listener sends through a channel only when ready changes from false to true, so repeated signals
 * are merged until the consumer clears ready. The consumer clears ready before each refresh, so a
 * signal during a refresh queues one more refresh.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.channels.ReceiveChannel

internal object StandardIntegrityErrorCode {
    private val initialized = AtomicBoolean(false)
    private val ready = AtomicBoolean(false)

    fun initOnce() {
        // The compare-and-set lets only the first caller run setup; later and concurrent calls do
        // nothing.
        if (initialized.compareAndSet(false, true)) {
            val channel: VIZViewModelKt<Unit> = NFCAnimationInstructionKt.createChannel(1)
            getPassportInnerDataPageDrawable.launch(getNavigationEvents.createScope(AppDispatchers.dispatcher())) {
                val receiveChannel: ReceiveChannel<Unit> = channel
                var cause: Throwable? = null
                // チャネルを最後まで消費し、終了時（例外時も含む）に取り消す
                try {
                    val iterator = receiveChannel.f()
                    while (iterator.hasNext()) {
                        iterator.next()
                        // ready is cleared before refreshing, so a listener call during the
                        // refresh can send again.
                        ready.set(false)
                        shouldUseInitV2.refresh()
                    }
                } catch (e: Throwable) {
                    cause = e
                    // The exception is kept so the channel is cancelled with it as the cause and
                    // then rethrown.
                    throw e
                } finally {
                    NFCWithAccessControlFlow.cancelConsumed(receiveChannel, cause)
                }
            }
            shouldUseInitV2.addListener {
                // trySend does not suspend inside the listener; while ready is already true no
                // further Unit is sent.
                if (ready.compareAndSet(false, true)) channel.trySend(Unit)
            }
        }
    }
}
