/*
 * Wraps a ByteArray as a read-only Collection of setResultData, one element per byte, each built
 * on demand from storage[index]. Size, emptiness and membership all read the array directly.
 */
package unnamed

public inline class BasePagerFragmentKt
@PublishedApi
internal constructor(
    @PublishedApi
    internal val storage: ByteArray,
) : Collection<setResultData>, retrieveSession {

    override val size: Int
        get() = storage.size

    override fun contains(element: setResultData): Boolean {

        return storage.contains(element.data)

    }

    override fun containsAll(elements: Collection<setResultData>): Boolean {

        // The cast lets elements of any type be checked; any element that is not a setResultData
        // makes the result false.
        return (elements as Collection<*>).all {
            it is setResultData && storage.contains(it.data)
        }

    }

    override fun isEmpty(): Boolean =

        storage.isEmpty()

    override fun iterator(): Iterator<setResultData> =

        ElementIterator(storage)

    private class ElementIterator(
        private val storage: ByteArray,
    ) : Iterator<setResultData>, retrieveSession {

        private var index: Int = 0

        override fun hasNext(): Boolean =

            index < storage.size

        // index only advances after a successful read; past the end it throws
        // NoSuchElementException carrying the index.
        override fun next(): setResultData =

            when (index) {

                in storage.indices ->

                    setResultData(storage[index++])

                else ->

                    throw NoSuchElementException(index.toString())

            }

    }

    override fun toString(): String =

        "UByteArray(storage=${storage.contentToString()})"

}
