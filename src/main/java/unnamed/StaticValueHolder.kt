package unnamed

/**
 * Ignores sysdeps and always returns the same value. Equality and hashing use only value, and a
 * null value hashes to 0.
 */
class StaticValueHolder<T>(
    val value: T
) : ValueProvider<T> {
    override fun get(sysdeps: SysUtilLollipopSysdeps): T {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StaticValueHolder<*>) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode() = value?.hashCode() ?: 0

    override fun toString(): String = "StaticValueHolder(value=$value)"
}
