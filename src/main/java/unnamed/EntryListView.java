/*
 * Exposes the pairs of a PairArrayMap as an immutable list of entries. The map is read on every
 * call, so the list's size and contents follow the map.
 */
package unnamed;

import java.util.AbstractMap;

final class EntryListView extends AbstractImmutableList {

    final PairArrayMap map;

    EntryListView(PairArrayMap map) {
        super();
        this.map = map;
    }

    @Override
    public final int size() {
        return PairArrayMap.sizeOf(this.map);
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, PairArrayMap.sizeOf(map), "index");//Check if index within range
        //getKey() equivalent
        Object[] array = PairArrayMap.alternatingArray(map);
        // Key and value sit next to each other in one array, so entry 2 reads slots 4 and 5. Each
        // call builds a new entry, and a null slot throws.
        int offset = index + index;
        Object key = java.util.Objects.requireNonNull(array[offset]);
        //getValue() equivalent
        Object value = java.util.Objects.requireNonNull(PairArrayMap.alternatingArray(map)[offset + 1]);

        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }
}
