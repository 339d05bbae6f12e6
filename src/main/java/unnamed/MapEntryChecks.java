/*
 * Rejects map entries whose key or value is null.
 */
package unnamed;

final class MapEntryChecks {

    static void requireNonNullEntry(Object key, Object value) {
        // The key is checked first. A null key with the value "x" gives the message "null key in
        // entry: null=x".
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + String.valueOf(value));
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key.toString() + "=null");
        }
    }
}
