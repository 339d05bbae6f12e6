/*
 * Functional interface that turns a T into a V given a ConversionContext, so lambdas can implement
 * it.
 */
package unnamed

internal fun interface ContextualConverter<T, V> {
    fun transform(t: T, context: ConversionContext<*>): V
}
