/*
 * Flow wrappers that work by swapping in a collector. OnEachFlow runs a side effect on each value
 * before passing it on. NotNullFlow drops null values. Upstream is collected anew on each collect
 * call.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FlowTransforms {
    class OnEachFlow<T>(private val flow: Flow<T>, private val transformer: suspend (T) -> Unit) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) = flow.collect(TransformCollector(collector, transformer))
    }

    class TransformCollector<T>(private val collector: FlowCollector<T>, private val transformer: suspend (T) -> Unit) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The transformer runs first, so if it throws, the value never reaches the downstream
            // collector.
            transformer(value)
            collector.emit(value)
        }
    }

    class NotNullFlow<T : Any>(private val flow: Flow<T?>) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) = flow.collect(MappedCollector(collector))
    }

    class MappedCollector<T : Any>(private val collector: FlowCollector<T>) : FlowCollector<T?> {
        override suspend fun emit(value: T?) {
            if (value != null)
                collector.emit(value)
        }
    }
}
