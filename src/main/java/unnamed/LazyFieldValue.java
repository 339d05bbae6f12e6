/*
 * Extends the lazy holder so that hashing, equality and toString go to the held message, filling
 * it first from the value field through initOrGet when nothing is held. The nested iterator wraps
 * a map-entry iterator and returns any entry whose value is a LazyFieldValue inside a wrapper that
 * exposes the resolved message instead of the holder. Other entries pass through unchanged. The
 * wrapper's setValue swaps in a new message and clears both byte caches.
 */
package unnamed;

public final class LazyFieldValue extends LazyFieldBase {
    MessageLite value;

    @Override
    public final int hashCode() {
        MessageLite value = initOrGet(this.value);
        return value.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        MessageLite value = initOrGet(this.value);
        // other is passed on as is, not unwrapped, so the held message's own equals decides the
        // result.
        return value.equals(other);
    }

    @Override
    public final String toString() {
        MessageLite value = initOrGet(this.value);
        return value.toString();
    }

    static final class EntryIterator<K> implements java.util.Iterator {
        private java.util.Iterator<java.util.Map.Entry<K, Object>> iterator;

        public EntryIterator(java.util.Iterator<java.util.Map.Entry<K, Object>> iterator) {
            this.iterator = iterator;
        }

        @Override
        public final boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public final void remove() {
            iterator.remove();
        }

        @Override
        public final Object next() {
            java.util.Map.Entry entry = iterator.next();
            // The byte argument only selects the package-private constructor; wrapping hides the
            // holder from callers.
            return (entry.getValue() instanceof LazyFieldValue) ? new EntryWrapper<K>(entry, (byte) 0) : entry;
        }
    }

    static final class EntryWrapper<K> implements java.util.Map.Entry<K, Object> {
        java.util.Map.Entry<K, LazyFieldValue> entry;

        private EntryWrapper(java.util.Map.Entry<K, LazyFieldValue> entry) {
            this.entry = entry;
        }

        @Override
        public final K getKey() {
            return this.entry.getKey();
        }


        @Override
        public final Object getValue() {
            // Returns null for a null holder; otherwise resolves it, storing its value field on
            // first access.
            LazyFieldValue lazyField = this.entry.getValue();
            if (lazyField == null) {
                return null;
            }
            MessageLite value = lazyField.initOrGet(lazyField.value);
            return value;
        }

        @Override
        public final Object setValue(Object value) {
            // Only MessageLite values are accepted; anything else, null included, throws.
            if (!(value instanceof MessageLite)) {
                throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
            }
            LazyFieldBase lazyField = this.entry.getValue();
            MessageLite newValue = (MessageLite) value;
            // Returns the previously parsed message, which is null if the holder was never
            // resolved. Both byte caches are cleared, so the next getDefaultOptions call
            // serializes the new message.
            MessageLite previous = lazyField.parsedValue;
            lazyField.defaultOptions = null;
            lazyField.cachedOptions = null;
            lazyField.parsedValue = newValue;
            return previous;
        }

        EntryWrapper(java.util.Map.Entry entry, byte r3) {
            this(entry);
        }
    }
}
