/*
 * An entry-set view over an isVibrate table. When the table has a delegate map, each operation
 * goes to that map's entry set; otherwise contains and remove work directly on the table's key,
 * value and hash arrays. size and clear always go to the table itself, so the view shares all its
 * state with the table.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

final class isGroupSummary extends AbstractSet {
    final isVibrate table;

    isGroupSummary(final isVibrate table) {
        super();
        this.table = table;
    }

    public final Iterator iterator() {
        final isVibrate table = this.table;
        final Map map = table.delegateOrNull();
        if (map != null) {
            return map.entrySet().iterator();
        }
        return new isDontNotifyInForeground(table);
    }

    /**
     * Matches only a Map.Entry whose key is found (index not -1) and whose value is equal to the
     * value stored at that index.
     */
    public final boolean contains(Object o) {
        final Map map = this.table.delegateOrNull();
        if (map != null) {
            return map.entrySet().contains(o);
        }
        if (o instanceof Map.Entry) {
            final Object key = ((Map.Entry)o).getKey();
            final int index = isVibrate.access$8000(this.table, key);
            if (index != -1 && setCallBackDispatcher.equal(isVibrate.access$7800(this.table, index), ((Map.Entry)o).getValue())) {
                return true;
            }
        }
        return false;
    }

    public final boolean remove(Object key) {
        final Map delegate = this.table.delegateOrNull();
        if (delegate != null) {
            return delegate.entrySet().remove(key);
        }
        if (key instanceof Map.Entry) {
            final isVibrate table = this.table;
            // Without allocated arrays no lookup is tried, and the call falls through to false.
            if (!table.needsAllocArrays()) {
                final int mask = this.table.hashTableMask();
                final Object entryKey = ((Map.Entry)key).getKey();
                key = ((Map.Entry)key).getValue();
                final isVibrate table2 = this.table;
                final Object hashTable = isVibrate.access$7500(table2);
                final int[] entries = table2.requireEntries();
                final Object[] keys = this.table.requireKeys();
                final Object[] values = isVibrate.requireValues(this.table);
                // Takes the key, the value, the mask and the table's arrays and gives back an
                // index; -1 leaves size and modCount as they were and the call returns false.
                final int index = toBundle.remove(entryKey, key, mask, hashTable, entries, keys, values);
                if (index != -1) {
                    // The slot at index is refilled before size drops, and modCount changes once
                    // for each successful removal.
                    this.table.moveLastEntry(index, mask);
                    key = this.table;
                    isVibrate.setSize((isVibrate)key, isVibrate.getSize((isVibrate)key) - 1);
                    this.table.incrementModCount();
                    return true;
                }
            }
        }
        return false;
    }

    public final int size() {
        return this.table.size();
    }

    public final void clear() {
        this.table.clear();
    }
}
