/*
 * The typeface lookup results that TypefaceCache stores. Async takes its value and its
 * cacheability from a FontListLoader. Immutable holds a fixed value and is cacheable unless told
 * otherwise.
 */
package unnamed

public sealed interface TypefaceResult : ValueState<Any> {

    public fun isCacheable(): Boolean

    public class Async(
            private val reference: FontListLoader,
    ) : TypefaceResult {

        override fun isCacheable(): Boolean = reference.cacheable

        override fun currentValue(): Any? = reference.currentValue()
    }

    public class Immutable(
            private val value: Any?,
            private val cacheable: Boolean = true,
    ) : TypefaceResult {

        override fun isCacheable(): Boolean = cacheable

        override fun currentValue(): Any? = value
    }
}
