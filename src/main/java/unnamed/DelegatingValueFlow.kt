/*
 * Wraps an NFCResultPageDeclarationsKt flow. collect and e forward to the delegate. a_ passes this
 * wrapper, with context, capacity and mode, to ReadIDSessionExtensionsKt.a.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DelegatingValueFlow<T>(private val delegate: NFCResultPageDeclarationsKt<T>, private val job: CaptureResult?) :
    NFCResultPageDeclarationsKt<T>, DownloadImagesUseCaseKt<T>, NestfgetclockAccess<T> {

    override fun a_(context: CoroutineContext, capacity: Int, mode: setAnimationViewDataui_nfc_release): Flow<T> =
        ReadIDSessionExtensionsKt.a(this, context, capacity, mode)

    override suspend fun collect(collector: FlowCollector<T>) = delegate.collect(collector)

    override fun e(): T = delegate.e()
}
