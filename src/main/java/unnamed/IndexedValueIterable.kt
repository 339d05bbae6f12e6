/*
 * Each iterator() call invokes the source factory anew and wraps the result in
 * IndexedValueIterator.
 */
package unnamed

import kotlin.collections.IndexedValue

class IndexedValueIterable<out T>(private val source: Function0<Iterator<T>>) : Iterable<IndexedValue<T>> {

    override fun iterator(): Iterator<IndexedValue<T>> {
        return IndexedValueIterator(source.invoke())
    }
}
