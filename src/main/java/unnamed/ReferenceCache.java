package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 维护键到引用的存储器.
 */
public class ReferenceCache {
    private static final Class<?> TAG = ReferenceCache.class;
    private Map<CacheKey, ValueRef> cache = new HashMap<>();

    private ReferenceCache() {
    }

    public static ReferenceCache create() {
        return new ReferenceCache();
    }

    /**
     * Puts the reference into the cache.
     *
     * @param key      the key
     * @param valueRef the value reference to store
     */
    public final void put(CacheKey key, ValueRef valueRef) {
        synchronized (this) {
            Boolean expectationValid = valueRef != null && valueRef.isValid();
            if (expectationValid != null && !expectationValid) {
                throw new IllegalArgumentException();
            }

            ValueRef oldRef =
                    cache.put(
                            key, valueRef != null ? valueRef.useRef() : null);

            if (oldRef != null) {
                oldRef.close();
            }

            synchronized (this) {
                Logs.verbose(TAG, "Count = %d", cache.size());
            }
        }
    }

    /**
     * Removes the reference from the cache.
     *
     * @param key
     * @return true if removed
     */
    public final boolean remove(CacheKey key) {
        ValueRef oldRef;
        synchronized (this) {
            oldRef = cache.remove(key);
        }

        if (oldRef == null) {
            return false;
        }

        try {
            return oldRef.isValid();
        } finally {
            oldRef.close();
        }
    }

    /**
     * Removes and closes the references keyed by {@code key} if the passed-in {@code valueRef}
     * points to the same underlying target as what is in the cache.
     *
     * @param key
     * @param valueRef
     * @return true if removed and closed
     */
    public final boolean removeIfEqual(
            CacheKey key,
            ValueRef valueRef) {
        synchronized (this) {
            Boolean expectationValid = valueRef != null && valueRef.isValid();
            if (expectationValid != null && !expectationValid) {
                throw new IllegalArgumentException();
            }

            ValueRef oldRef = cache.get(key);
            if (oldRef == null) {
                return false;
            }
            try {
                TargetRef oldRoot = TargetRef.cloneOrNull(oldRef.target);
                TargetRef root =
                        TargetRef.cloneOrNull(valueRef.target);
                try {
                    if (oldRoot == null
                            || root == null
                            || oldRoot.get() != root.get()) {
                        return false;
                    }
                    cache.remove(key);
                } finally {
                    TargetRef.closeSafely(root);
                    TargetRef.closeSafely(oldRoot);
                }
            } finally {
                // Only a reference that has left the map is closed; on a mismatch it stays cached.
                if (oldRef != null && cache.get(key) != oldRef) {
                    oldRef.close();
                }
            }

            synchronized (this) {
                Logs.verbose(TAG, "Count = %d", cache.size());
            }
            return true;
        }
    }

    /**
     * Get a reference to the ValueRef mapped to by key, if one exists.
     *
     * @param key
     * @return returns a reference to the ValueRef mapped by key, if it exists and is
     *         valid, or null otherwise
     */
    public final ValueRef get(CacheKey key) {
        synchronized (this) {
            ValueRef valueRef = cache.get(key);
            if (valueRef != null) {
                synchronized (valueRef) {
                    ValueRef reusedRef = null;
                    if (valueRef.isValid()) {
                        reusedRef = (valueRef != null ? valueRef.useRef() : null);
                    } else {
                        cache.remove(key);
                        Logs.warn(
                                TAG,
                                "Found closed reference %d for key %s (%d)",
                                System.identityHashCode(valueRef),
                                key.getKeyString(),
                                System.identityHashCode(key));
                    }
                    return reusedRef;
                }
            }
            return null;
        }
    }
}
