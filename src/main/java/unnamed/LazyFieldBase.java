/*
 * Holds a message lazily, as a parsed MessageLite, its serialized ByteString, or both, and fills
 * the missing form on demand. initOrGet stores a value only when none is held yet and then returns
 * whatever is held, so the first stored value wins. getDefaultOptions serializes the held message
 * once and caches the bytes. Both paths check the volatile field without a lock, then recheck
 * while locked on the instance.
 */
package unnamed;

public class LazyFieldBase {
     volatile MessageLite parsedValue;
     volatile ByteString cachedOptions;
     ByteString defaultOptions;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LazyFieldBase)) {
            return false;
        }
        LazyFieldBase that = (LazyFieldBase) o;
        MessageLite v1 = parsedValue;
        MessageLite v2 = that.parsedValue;
        // When neither side is parsed, the serialized bytes are compared; getDefaultOptions yields
        // empty bytes when nothing is held.
        if (v1 == null && v2 == null) {
            return getDefaultOptions().equals(that.getDefaultOptions());
        }
        if (v1 != null && v2 != null) {
            return v1.equals(v2);
        }
        // Only one side is parsed, so the other side adopts a default instance of the same type if
        // it holds nothing, and the two messages are then compared.
        if (v1 != null) {
            return v1.equals(that.initOrGet(v1.getDefaultInstanceForType()));
        }
        return initOrGet(v2.getDefaultInstanceForType()).equals(v2);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals whatever form each instance holds, at the
        // cost of every instance hashing alike.
        return 1;
    }

    public final MessageLite initOrGet(MessageLite value) {
        setValueIfAbsent(value);
        return parsedValue;
    }

    /**
     * Uses the cached byte length first, then the message's own size, and returns 0 when neither
     * is set.
     */
    public final int getSerializedSize() {
        if (cachedOptions != null) {
            return cachedOptions.size();
        }
        if (parsedValue != null) {
            return parsedValue.getSerializedSize();
        }
        return 0;
    }

    // Computes the serialized form once, guarded by a double-checked lock.
    public final ByteString getDefaultOptions() {
        if (cachedOptions != null) {
            return cachedOptions;
        }
        synchronized (this) {
            if (cachedOptions != null) {
                return cachedOptions;
            }
            if (parsedValue == null) {
                cachedOptions = ByteString.EMPTY;
            } else {
                cachedOptions = parsedValue.toByteString();
            }
            return cachedOptions;
        }
    }

    private void setValueIfAbsent(MessageLite value) {
        if (parsedValue == null) {
            synchronized (this) {
                if (parsedValue != null) {
                    return;
                }
                try {
                 if(false){
                     throw (InvalidProtocolBufferException) null;
                 }
                    parsedValue = value;
                    cachedOptions = ByteString.EMPTY;
                } catch (InvalidProtocolBufferException e) {
                    parsedValue = value;
                    cachedOptions = ByteString.EMPTY;
                }
            }
        }
    }
}
