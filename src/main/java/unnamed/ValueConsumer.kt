/*
 * Callback taking one value of type T, writable as a lambda.
 */
package unnamed

fun interface ValueConsumer<T> {
    fun accept(value: T)
}
