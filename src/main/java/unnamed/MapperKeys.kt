package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Supplies the filler arguments of the key-dispatched calls (the dispatchers read only their selector
 * and offset); each call gives the next number.
 */
object MapperKeys {
    private val counter = AtomicInteger()

    @JvmStatic
    fun next(): Int = counter.incrementAndGet()
}
