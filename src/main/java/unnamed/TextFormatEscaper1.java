/*
 * A HashMap seeded from another map, plus a helper that builds a read-only two-entry map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TextFormatEscaper1<K, V> extends HashMap<K, V> {

    public TextFormatEscaper1(Map<? extends K, ? extends V> initialValues) {
        super(initialValues);
    }

    public static <K, V> Map<K, V> mapOf(K key1, V value1, K key2, V value2) {
        Map<K, V> map = new HashMap<>(2);
        map.put(key1, value1);
        // If key2 equals key1, this replaces the first value and the map has one entry.
        map.put(key2, value2);
        return Collections.unmodifiableMap(map);
    }
}
