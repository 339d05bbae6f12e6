/*
 * Coroutine context element keyed by its companion Key that carries a TrackingState, which only
 * this class can set. get and fold treat it as a one-element context, and plus uses the standard
 * Element merge.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class TrackingContextElement : CoroutineContext.Element {
    var element: TrackingState? = null
        private set

    override val key: CoroutineContext.Key<TrackingContextElement> get() = Key
    override fun <R> fold(initial: R, operation : (R, CoroutineContext.Element) -> R) = operation(initial, this)
    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = if (this.key == key) this as E else null

    /**
     * Removing its own key leaves EmptyContext.INSTANCE; any other key returns this element
     * unchanged.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        if (this.key == key) EmptyContext.INSTANCE
        else this

    override fun plus(context: CoroutineContext): CoroutineContext = super<CoroutineContext.Element>.plus(context)
    companion object Key : CoroutineContext.Key<TrackingContextElement>
}
