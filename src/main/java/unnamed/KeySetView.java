/*
 * Presents a CompactMap's keys as a Set whose size, clear, contains and remove act on the owner
 * map, so the view and the map stay in step. When the owner has a delegate map, iteration and
 * removal go through that map's key set; otherwise a KeyIterator walks the owner itself.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

final class KeySetView extends AbstractSet<Object> {
    KeySetView(CompactMap owner) {
        this.owner = owner;
    }

    @Override
    public final int size() {
        return this.owner.size();
    }

    @Override
    public final void clear() {
        this.owner.clear();
    }

    @Override
    public final Iterator<Object> iterator() {
        Map<Object, Object> map = this.owner.delegateMap();
        if (map != null) {
            return map.keySet().iterator();
        }
        return new KeyIterator(this.owner);
    }

    @Override
    public final boolean contains(Object o) {
        return this.owner.containsKey(o);
    }

    @Override
    public final boolean remove(Object o) {
        Map map = this.owner.delegateMap();
        if (map != null) {
            return map.keySet().remove(o);
        }
        // Without a delegate map, removal reports the not-found marker for an absent key.
        return CompactMap.access$8100(this.owner, o) != CompactMap.notFound();
    }

    final CompactMap owner;
}
