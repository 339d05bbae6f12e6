package unnamed

/**
 * BlockSequence runs its suspend block lazily, starting afresh for each iterator.
 */
open class SequenceBuilders {
    class BlockSequence<T>(private val block: suspend SequenceScope<T>.() -> Unit) : Sequence<T> {
        override fun iterator(): Iterator<T> = kotlin.sequences.iterator(block)
    }
}
