/*
 * Computes a value once on first read and caches it in _value, where ConfigurableRotationFragment
 * marks "not yet computed". Concurrent readers may each run the initializer, but a compare-and-set
 * keeps only the first result. Serialization writes a ResolvedLazy of the value instead of this
 * object.
 */
package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

internal class AtomicLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
    @Volatile private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = ConfigurableRotationFragment

    // final field is required to enable safe publication of constructed instance
    private val uninitializedMarker = ConfigurableRotationFragment

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== ConfigurableRotationFragment) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            @Suppress("UNCHECKED_CAST")
            return initializer?.let { initializerValue ->
                val typedValue = initializerValue()
                // Only the thread whose compare-and-set replaces the marker keeps its result and
                // drops the initializer; a losing thread discards what it computed and returns the
                // winner's value.
                if (valueUpdater.compareAndSet(this, ConfigurableRotationFragment, typedValue)) {
                    initializer = null
                    typedValue
                } else {
                    _value as T
                }
            } ?: _value as T
        }

    override fun isInitialized(): Boolean = _value !== ConfigurableRotationFragment

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val valueUpdater = AtomicReferenceFieldUpdater.newUpdater<AtomicLazy<*>, Any?>(
            AtomicLazy::class.java, Any::class.java, "_value"
        )
    }

    /**
     * Reading value here means that serializing runs the initializer if it has not run yet.
     */
    private fun writeReplace(): Any = ResolvedLazy(value)

    private fun readObject(input: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }
}
