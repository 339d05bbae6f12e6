/*
 * Receives window layout updates through either consumer interface, converts each with
 * LayoutInfoConverter, caches the newest result and forwards it to registered listeners. One lock
 * guards both the listener set and the cache, so a newly added listener gets the cached value
 * before any later dispatch reaches it.
 */
package unnamed

import android.content.Context
import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.reflection.Consumer2
import java.util.LinkedHashSet
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class LayoutInfoDispatcher(private val context: Context) : ValueConsumer<Any?>, Consumer2<Any?> {
    private val lock = ReentrantLock()
    private val listeners = LinkedHashSet<ValueConsumer<InternalDoubleList>>()
    private var lastInfo: InternalDoubleList? = null

    override fun accept(value: Any?) {
        // The cast is unchecked; a value of any other type throws ClassCastException.
        dispatchLayoutInfo(value as WindowLayoutInfo)
    }

    fun dispatchLayoutInfo(info: WindowLayoutInfo) {
        lock.withLock {
            val newInfo = LayoutInfoConverter.convert(context, info)
            lastInfo = newInfo
            // Listeners are called in insertion order while the lock is still held.
            listeners.forEach { it.accept(newInfo) }
        }
    }

    fun addListener(listener: ValueConsumer<InternalDoubleList>) {
        lock.withLock {
            lastInfo?.let { listener.accept(it) }
            listeners.add(listener)
        }
    }

    fun removeListener(listener: ValueConsumer<InternalDoubleList>) {
        lock.withLock {
            listeners.remove(listener)
        }
    }

    /**
     * Reads the set without taking the lock.
     */
    fun hasNoListeners(): Boolean {
        return listeners.isEmpty()
    }
}
