/*
 * Declares a sealed, clearable container of Float values addressed by integer offset, with copy
 * and size.
 */
package unnamed

sealed class clearlifecycle_viewmodel_release {
    abstract fun clear()

    abstract fun set(offset: Int, value: Float)

    abstract fun get(offset: Int): Float

    abstract fun copy(): clearlifecycle_viewmodel_release

    abstract fun size(): Int
}
