/*
 * Presents the entries of an increaseMapValue as an indexed sequence of key-value pairs. Size and
 * the interleaved key/value array are read from that map on every call.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

final class getNetworkType extends ReadSmsListener {
    final increaseMapValue isAnyChecked;

    getNetworkType(increaseMapValue increaseMapValue) {
        isAnyChecked = increaseMapValue;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against the current size before the array is read. The returned
        // entry is immutable, and a null key or value makes requireNonNull throw
        // NullPointerException.
        onMethodCallDotting.checkElementIndex(i, increaseMapValue.getSize(this.isAnyChecked), "index");
        // Keys and values are stored interleaved: key at 2i, value at 2i + 1.
        return new AbstractMap.SimpleImmutableEntry(Objects.requireNonNull(increaseMapValue.getKeysAndValues(this.isAnyChecked)[i + i]), Objects.requireNonNull(increaseMapValue.getKeysAndValues(this.isAnyChecked)[i + i + 1]));
    }

    @Override
    public final int size() {
        return increaseMapValue.getSize(this.isAnyChecked);
    }
}
