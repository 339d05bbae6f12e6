/*
 * Generic interface that adds nothing to ValueToResId for value type V.
 */
package unnamed

interface ResultPageText<V>: ValueToResId<V>
