/*
 * Two Flow implementations that run a user block around collecting an upstream flow. TransformFlow
 * runs its block first, emitting through a SafeCollector wrapped around the downstream collector.
 * It then hands upstream values straight to that collector, so the block's values come before
 * upstream's. CatchFlow runs its handler after upstream ends, whether it ended normally or by
 * failing. On failure the handler gets the cause and the failure is rethrown. On normal completion
 * the handler gets null and may emit more values.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

internal object FlowOperators {
    class TransformFlow<T>(
        private val transform: suspend FlowCollector<T>.() -> Unit,
        private val upstream: Flow<T>
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            val safeCollector = SafeCollector(collector, coroutineContext)
            try {
                safeCollector.transform()
            } finally {
                // This runs in finally, so the wrapper is released even if the block throws; in
                // that case the exception propagates and upstream is never collected.
                safeCollector.releaseIntercepted()
            }
            upstream.collect(collector)
        }
    }

    class CatchFlow<T>(
        private val upstream: Flow<T>,
        private val onCatch: suspend FlowCollector<T>.(Throwable?) -> Unit
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            try {
                upstream.collect(collector)
            } catch (e: Throwable) {
                // The handler sees the failure through a collector built from it, then the failure is rethrown
                runHandler(ThrowingCollector(e) as FlowCollector<T>, onCatch, e)
                throw e
            }
            val safeCollector = SafeCollector(collector, coroutineContext)
            try {
                // A null cause marks normal completion; anything emitted here reaches downstream
                // after all upstream values.
                onCatch.invoke(safeCollector, null)
            } finally {
                safeCollector.releaseIntercepted()
            }
        }

        private suspend fun runHandler(
            collector: FlowCollector<T>,
            handler: suspend FlowCollector<T>.(Throwable?) -> Unit,
            cause: Throwable?
        ) {
            try {
                collector.handler(cause)
            } catch (e: Throwable) {
                // Keep the original cause attached to a failure raised by the handler
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }
    }
}
