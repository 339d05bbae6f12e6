/*
 * Wraps an upstream Flow in Rxml with a coroutine context, a buffer capacity and an overflow
 * strategy. create makes a copy over the same upstream with the new settings, and collectTo hands
 * the collector straight to the upstream.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

class ConstantsCompanion<T>(
    sharedFlow: Flow<T>,
    context: CoroutineContext = DefaultContext.instance,
    capacity: Int = -3,
    onBufferOverflow: OverflowStrategy = OverflowStrategy.SUSPEND
) : Rxml<T, T>(sharedFlow, context, capacity, onBufferOverflow) {
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: OverflowStrategy): SmartIdService<T> {
        return ConstantsCompanion(upstream, context, capacity, onBufferOverflow)
    }

    override val flow: Flow<T>
        get() = upstream

    override fun collectTo(collector: ReadNFCDocumentUseCaseKt<in T>, completion: CoroutineContinuation<in Unit>): Any? {
        val result = upstream.collect(collector, completion)
        // The suspension marker is passed back unchanged so the caller suspends; any other result
        // completes as Unit.
        if (result === CoroutineState.COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }
}
