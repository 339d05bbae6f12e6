/*
 * Immutable set of work run constraints: a network requirement, four device-state flags, two
 * content-trigger delays, a set of content uri triggers and a Schema. Only the schema's
 * networkRequest takes part in equality. Secondary constructors fill defaults and a fresh Schema,
 * the copy constructor reuses another instance's values, and Builder makes instances from its own
 * fields. equals and hashCode cover the same fields, so instances can act as map keys or set
 * members.
 */
package unnamed

import android.net.Uri

/**
 * Set of constraints: the required network type, device state flags,
 * content trigger delays and the content uris to watch.
 */
class LazyField(
    val schema: Schema,
    val requiredNetworkType: NetworkRequirement,
    val requiresCharging: Boolean,
    val requiresDeviceIdle: Boolean,
    val requiresBatteryNotLow: Boolean,
    val requiresStorageNotLow: Boolean,
    val contentTriggerUpdateDelayMillis: Long,
    val contentTriggerMaxDelayMillis: Long,
    val contentUriTriggers: Set<ContentUriTrigger>
) {

    /**
     * Both delays default to -1, the network requirement to NOT_REQUIRED and every flag to false;
     * each call makes its own new Schema.
     */
    constructor(
        requiredNetworkType: NetworkRequirement = NetworkRequirement.NOT_REQUIRED,
        requiresCharging: Boolean = false,
        requiresDeviceIdle: Boolean = false,
        requiresBatteryNotLow: Boolean = false,
        requiresStorageNotLow: Boolean = false,
        contentTriggerUpdateDelayMillis: Long = -1,
        contentTriggerMaxDelayMillis: Long = -1,
        contentUriTriggers: Set<ContentUriTrigger> = emptySet()
    ) : this(
        Schema(),
        requiredNetworkType,
        requiresCharging,
        requiresDeviceIdle,
        requiresBatteryNotLow,
        requiresStorageNotLow,
        contentTriggerUpdateDelayMillis,
        contentTriggerMaxDelayMillis,
        contentUriTriggers
    )

    // Device idle is never required through this constructor.
    constructor(
        requiredNetworkType: NetworkRequirement = NetworkRequirement.NOT_REQUIRED,
        requiresCharging: Boolean = false,
        requiresBatteryNotLow: Boolean = false,
        requiresStorageNotLow: Boolean = false
    ) : this(
        requiredNetworkType,
        requiresCharging,
        false,
        requiresBatteryNotLow,
        requiresStorageNotLow
    )

    /**
     * Copies field by field; schema and contentUriTriggers are the same object references as in
     * other, so the copy compares equal to it.
     */
    constructor(other: LazyField) : this(
        other.schema,
        other.requiredNetworkType,
        other.requiresCharging,
        other.requiresDeviceIdle,
        other.requiresBatteryNotLow,
        other.requiresStorageNotLow,
        other.contentTriggerUpdateDelayMillis,
        other.contentTriggerMaxDelayMillis,
        other.contentUriTriggers
    )

    /**
     * An exact class match is needed, so a subclass instance never equals a LazyField.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as LazyField

        if (requiresCharging != other.requiresCharging) return false
        if (requiresDeviceIdle != other.requiresDeviceIdle) return false
        if (requiresBatteryNotLow != other.requiresBatteryNotLow) return false
        if (requiresStorageNotLow != other.requiresStorageNotLow) return false
        if (contentTriggerUpdateDelayMillis != other.contentTriggerUpdateDelayMillis) return false
        if (contentTriggerMaxDelayMillis != other.contentTriggerMaxDelayMillis) return false
        // Compares only networkRequest, not the whole schema; null on both sides counts as equal.
        if (schema.networkRequest != other.schema.networkRequest) return false
        if (requiredNetworkType != other.requiredNetworkType) return false
        return contentUriTriggers == other.contentUriTriggers
    }

    /**
     * Mixes the same fields that equals compares, so equal instances get equal hashes, even though
     * the order of fields differs.
     */
    override fun hashCode(): Int {
        var result = requiredNetworkType.hashCode()
        result = 31 * result + (if (requiresCharging) 1 else 0)
        result = 31 * result + (if (requiresDeviceIdle) 1 else 0)
        result = 31 * result + (if (requiresBatteryNotLow) 1 else 0)
        result = 31 * result + (if (requiresStorageNotLow) 1 else 0)
        // Folds the 64-bit delay into 32 bits by xoring its high half into its low half; for -1
        // (all bits set) this gives 0.
        result = 31 * result + (contentTriggerUpdateDelayMillis xor (contentTriggerUpdateDelayMillis ushr 32)).toInt()
        result = 31 * result + (contentTriggerMaxDelayMillis xor (contentTriggerMaxDelayMillis ushr 32)).toInt()
        result = 31 * result + contentUriTriggers.hashCode()
        // A null networkRequest hashes as 0, matching equals treating two nulls as equal.
        result = 31 * result + (schema.networkRequest?.hashCode() ?: 0)
        return result
    }

    /**
     * Schema is left out of the text, although networkRequest affects equality.
     */
    override fun toString(): String {
        return "Constraints{" +
            "requiredNetworkType=" + requiredNetworkType +
            ", requiresCharging=" + requiresCharging +
            ", requiresDeviceIdle=" + requiresDeviceIdle +
            ", requiresBatteryNotLow=" + requiresBatteryNotLow +
            ", requiresStorageNotLow=" + requiresStorageNotLow +
            ", contentTriggerUpdateDelayMillis=" + contentTriggerUpdateDelayMillis +
            ", contentTriggerMaxDelayMillis=" + contentTriggerMaxDelayMillis +
            ", contentUriTriggers=" + contentUriTriggers + ", " +
            "}"
    }

    /**
     * A content uri to watch, and whether uris below it are watched too.
     */
    class ContentUriTrigger(
        /**
         * The uri that should be monitored.
         */
        val uri: Uri,
        /**
         * Whether uris that have [uri] as a prefix also match.
         */
        val isTriggerForDescendants: Boolean
    ) {

        /**
         * Two triggers are equal only when both the uri and the descendants flag match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ContentUriTrigger

            if (uri != other.uri) return false
            return isTriggerForDescendants == other.isTriggerForDescendants
        }

        /**
         * Combines the uri hash with the flag's hash, so it agrees with equals.
         */
        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + isTriggerForDescendants.hashCode()
            return result
        }
    }

    /**
     * A Builder for [LazyField]s.
     */
    class Builder {

        private var requiresStorageNotLow: Boolean = false
        private var requiresDeviceIdle: Boolean = false
        private var requiresBatteryNotLow: Boolean = false
        /**
         * A plain public JVM field, so Java callers read and write it directly, without accessors.
         */
        @JvmField
        var requiresCharging: Boolean = false
        private var schema: Schema = Schema()
        private var requiredNetworkType: NetworkRequirement = NetworkRequirement.NOT_REQUIRED
        private var triggerContentUpdateDelay: Long = -1
        private var triggerContentMaxDelay: Long = -1
        /**
         * The linked set keeps insertion order and drops triggers that are equal by
         * ContentUriTrigger.equals; build copies it with toSet, so later changes to the builder
         * don't reach built instances.
         */
        private var contentUriTriggers: MutableSet<ContentUriTrigger> = linkedSetOf()

        /**
         * Create a [LazyField] object.
         */
        fun build(): LazyField = LazyField(
            schema,
            requiredNetworkType,
            requiresCharging,
            false,
            false,
            false,
            triggerContentUpdateDelay,
            triggerContentMaxDelay,
            contentUriTriggers.toSet()
        )
    }

    /**
     * DEFAULT is made once, when the companion is first used, and shared by all callers; its
     * properties are vals.
     */
    companion object {
        /**
         * Default constraints, all flags set to false.
         */
        @JvmField
        val DEFAULT = LazyField()
    }
}
