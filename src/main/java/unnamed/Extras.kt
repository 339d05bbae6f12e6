package unnamed

abstract class Extras {
    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    val entries: MutableMap<Key<*>, Any> = LinkedHashMap()

    /**
     * Returns the value of the given [key], or null if not found.
     */
    abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Empty instance that holds no values.
     */
    object Empty : Extras() {
        // Always returns null, ignoring anything put into entries.
        override fun <T> get(key: Key<T>): T? {
            return null
        }
    }

    /**
     * Key identifying an entry.
     */
    interface Key<T>
}
