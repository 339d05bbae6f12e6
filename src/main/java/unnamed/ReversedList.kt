/*
 * Presents a mutable list in reverse, mapping index i to delegate index size - 1 - i, so reads and
 * writes go straight to the backing list. Its iterator wraps a delegate list iterator with the two
 * directions swapped.
 */
package unnamed

internal class ReversedList<T: Any>(private val delegate: MutableList<T>) : MutableListBase<T>() {
    override val size: Int
        get() = delegate.size

    override fun get(index: Int) = delegate[size - 1 - index]
    override fun clear() = delegate.clear()
    override fun removeAt(index: Int) = delegate.removeAt(size - 1 - index)
    override fun set(index: Int, element: T) = delegate.set(size - 1 - index, element)
    /**
     * With size 3, add(0, e) calls delegate.add(3, e), appending e so that it becomes reversed
     * index 0.
     */
    override fun add(index: Int, element: T) = delegate.add(size - index, element)

    override fun iterator() = listIterator(0)
    override fun listIterator() = listIterator(0)

    override fun listIterator(index: Int) = object : MutableListIterator<T> {
        // A delegate cursor at size - index makes the first previous() return delegate element
        // size - 1 - index, which is reversed element index.
        private val delegateIterator = delegate.listIterator(size - index)

        override fun hasNext() = delegateIterator.hasPrevious()
        override fun hasPrevious() = delegateIterator.hasNext()

        override fun next() = delegateIterator.previous()
        override fun nextIndex() = size - 1 - delegateIterator.previousIndex()

        override fun previous() = delegateIterator.next()
        override fun previousIndex() = size - 1 - delegateIterator.nextIndex()

        override fun add(element: T) {
            delegateIterator.add(element)
            // Step the delegate back over the added element, as this iterator runs in reverse.
            delegateIterator.previous()
        }

        override fun remove() = delegateIterator.remove()

        override fun set(element: T) = delegateIterator.set(element)
    }
}
