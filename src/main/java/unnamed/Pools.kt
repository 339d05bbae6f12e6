package unnamed

/**
 * Helper class for low-level instance pooling.
 */
class Pools {
    /**
     * Interface to simple pool
     */
    interface Pool<T : Any> {
        /**
         * Acquires instance from pool
         * @return Instance from the pool or null if the pool is empty.
         */
        fun acquire(): T?

        /**
         * Release instance back to the pool.
         */
        fun release(instance: T): Boolean
    }

    /**
     * Pool which keeps released instances for reuse (until it's full)
     */
    open class SimplePool<T : Any>(maxSize: Int) : Pool<T> {

        /**
         * Fixed capacity set at construction. A size of zero or less throws
         * IllegalArgumentException here.
         */
        private val pool: Array<Any?> = arrayOfNulls(
            maxSize.also {
                require(it > 0) { "The max pool size must be > 0" }
            }
        )

        /**
         * Slots from 0 to size - 1 hold pooled instances. All slots from size onward are null.
         */
        private var size: Int = 0

        @Suppress("UNCHECKED_CAST")
        override fun acquire(): T? {
            // Last in, first out: the most recently released instance is returned first.
            return if (size > 0) {
                val lastPooledIndex = size - 1
                val instance = pool[lastPooledIndex] as T
                // Clears the slot so the pool no longer references an instance that has been
                // handed out.
                pool[lastPooledIndex] = null
                size--
                instance
            } else {
                null
            }
        }

        override fun release(instance: T): Boolean {
            // Identity check, linear in the number of pooled instances. Releasing an instance
            // twice throws IllegalStateException.
            for (i in 0 until size) {
                check(pool[i] !== instance) { "Already in the pool!" }
            }
            // When the pool is full the instance is not stored and false is returned.
            return if (size < pool.size) {
                pool[size] = instance
                size++
                true
            } else {
                false
            }
        }

    }

    /**
     * Simple wrapper of [SimplePool] which synchronizes [acquire] and [release]
     */
    class LockedPool<T : Any>(maxSize: Int) : SimplePool<T>(maxSize) {

        /**
         * Both overrides use this private lock, so code outside the class cannot hold it.
         */
        private val lock = Any()

        override fun acquire(): T? {
            return synchronized(lock) {
                super.acquire()
            }
        }

        override fun release(instance: T): Boolean {
            return synchronized(lock) {
                super.release(instance)
            }
        }
    }
}
