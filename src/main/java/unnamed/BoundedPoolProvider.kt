/*
 * Lazily builds one shared BoundedPool with double-checked locking on a volatile field; its byte
 * limit and count are fixed once from the JVM heap limit.
 */
package unnamed

import kotlin.math.min

object BoundedPoolProvider {

    @Volatile
    private var cachedPool: BoundedPool? = null

    private var maxBytes: Int
    private var maxCount: Int

    init {
        val maxMemory = min(Runtime.getRuntime().maxMemory(), Int.MAX_VALUE.toLong()).toInt()
        maxBytes = if (maxMemory > 16 * 1024 * 1024) {
            // Dividing before multiplying keeps this within Int; a 256 MiB heap gives 192 MiB.
            maxMemory / 4 * 3
        } else {
            maxMemory / 2
        }

        maxCount = 2 * 3 * 64
    }

    val pool : BoundedPool
        get() {
            if (cachedPool == null) {
                synchronized(BoundedPoolProvider::class.java) {
                    if (cachedPool == null) {
                        cachedPool = BoundedPool(maxCount, maxBytes)
                    }
                }
            }
            return cachedPool as BoundedPool
        }

}
