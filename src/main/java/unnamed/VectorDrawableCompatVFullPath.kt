/*
 * Sealed base whose shared entries list VectorDrawableCompatVFullPathResolver reads; each subclass
 * supplies resolve for its own typed result.
 */
package unnamed

sealed class VectorDrawableCompatVFullPath<T> {
    val entries = mutableListOf<setFillAlpha<T>>()
    abstract fun resolve(
        formatter: setRecyclerListener<Boolean>,
        propName: String,
        parentKey: Int,
        composer: MessagingStyleInformation,
        changed: Int,
    ): isUserRecoverableError<T>
}
