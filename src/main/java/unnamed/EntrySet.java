/*
 * Exposes a CompactMap's entries as a Set. Each operation first asks the owner for a delegate map
 * and forwards to that map's entry set when one exists. Otherwise it works directly on the owner's
 * hash table and its key, value and entry arrays. Size and clear always go to the owner.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

final class EntrySet extends AbstractSet {
    final CompactMap owner;
    EntrySet(CompactMap owner) {
        this.owner = owner;
    }

    @Override
    public Iterator iterator() {
        CompactMap map = this.owner;
        Map delegate = map.delegateOrNull();
        // EntryIterator is used only when no delegate map exists.
        return delegate != null ? delegate.entrySet().iterator() : new EntryIterator(map);
    }

    @Override
    public boolean contains(Object o) {
        Map delegate = this.owner.delegateOrNull();
        if (delegate != null) {
            return delegate.entrySet().contains(o);
        } else if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            int index;
            // The entry matches only if its key is present and the stored value equals its value
            // under ObjectUtil.equal, so a key with a different value returns false.
            if ((index = this.owner.indexOf(entry.getKey())) != -1 && ObjectUtil.equal(owner.valueAt(index), entry.getValue())) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public boolean remove(Object o) {
        Map delegate = this.owner.delegateOrNull();
        if (delegate != null) {
            return delegate.entrySet().remove(o);
        } else if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            CompactMap map = this.owner;
            // When the arrays are not yet allocated, the map holds nothing, so there is nothing to
            // remove.
            if (map.needsAllocArrays()) {
                return false;
            } else {
                int mask = map.hashTableMask();
                // Returns -1 when no entry with both this key and this value is found. Otherwise
                // it returns the index of the removed slot.
                int index = HashTables.removeEntry(entry.getKey(), entry.getValue(), mask, this.owner.table(), this.owner.entryArray(), this.owner.keyArray(), this.owner.valueArray());
                if (index == -1) {
                    return false;
                } else {
                    // This runs before size is decremented, so the owner still counts the removed
                    // slot while the freed index is handled.
                    this.owner.moveLastEntry(index, mask);
                    --this.owner.size;
                    this.owner.incrementModCount();
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int size() {
        return this.owner.size();
    }

    @Override
    public void clear() {
        this.owner.clear();
    }
}
