/*
 * Builds flows that merge three, four or two upstream flows of different types. Each packs its
 * sources into an untyped array and, on every collect, hands that array, a factory returning null
 * and a lambda to combineFlows. The lambda casts each value back by position and emits the
 * transform result to the collector.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Array factory handed to every combine call; it always returns null.
private val nullArrayFactory: () -> Array<Any?>? = { null }

@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, R> combine3(
    f1: Flow<T1>,
    f2: Flow<T2>,
    f3: Flow<T3>,
    transform: suspend (T1, T2, T3) -> R
): Flow<R> {
    // The array is built once per combine3 call and reused by every collection, and index i must
    // hold fi for the cast to Ti in the lambda to hold.
    val flows = arrayOf<Flow<Any?>>(f1, f2, f3)
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            // The casts are unchecked, so a mismatch between array order and the values positions
            // would surface only as a ClassCastException inside transform or later.
            combineFlows(collector, flows, nullArrayFactory) { target, values ->
                target.emit(transform(values[0] as T1, values[1] as T2, values[2] as T3))
            }
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, R> combine4(
    f1: Flow<T1>,
    f2: Flow<T2>,
    f3: Flow<T3>,
    f4: Flow<T4>,
    transform: suspend (T1, T2, T3, T4) -> R
): Flow<R> {
    val flows = arrayOf<Flow<Any?>>(f1, f2, f3, f4)
    return object : Flow<R> {
        override suspend fun collect(collector: FlowCollector<R>) {
            combineFlows(collector, flows, nullArrayFactory) { target, values ->
                target.emit(transform(values[0] as T1, values[1] as T2, values[2] as T3, values[3] as T4))
            }
        }
    }
}

/**
 * Two-flow variant: values[0] comes from upstream and values[1] from secondary, matching the order
 * of the array built on each collect.
 */
class CombinedFlow<T1, T2, R>(
    private val upstream: Flow<T1>,
    private val secondary: Flow<T2>,
    private val transform: suspend (T1, T2) -> R
) : Flow<R> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<R>) {
        combineFlows(collector, arrayOf<Flow<Any?>>(upstream, secondary), nullArrayFactory) { target, values ->
            target.emit(transform(values[0] as T1, values[1] as T2))
        }
    }
}
