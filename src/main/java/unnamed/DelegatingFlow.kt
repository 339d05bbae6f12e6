/*
 * Wraps a flow of the getDocumentNFCLocationlambda2 type. collect forwards straight to the
 * delegate. a_ passes this wrapper, with context, capacity and mode, to
 * getNFCChipSupportlambda2.b.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DelegatingFlow<T>(private val delegate: getDocumentNFCLocationlambda2<T>) :
    getDocumentNFCLocationlambda2<T>, DownloadImagesUseCaseKt<T>, NestfgetclockAccess<T> {

    private val job: CaptureResult? = null

    override fun a_(context: CoroutineContext, capacity: Int, mode: setAnimationViewDataui_nfc_release): Flow<T> =
        getNFCChipSupportlambda2.b(this, context, capacity, mode)

    override suspend fun collect(collector: FlowCollector<T>) = delegate.collect(collector)
}
