/*
 * Iterates a map's entries by forwarding hasNext, next and remove to a BaseMapIterator that starts
 * at the given node.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator<K, V> implements Iterator, MappedMarker {
    final BaseMapIterator<K, V, Map.Entry<K, V>> delegate;

    public MapEntryIterator(MapNode<K, V> node) {
        // Eight entry node iterators are built up front, each tied back to this iterator, and
        // handed to the delegate.
        NodeIterator[] iterators = new NodeIterator[8];
        for (int i = 0; i < 8; i++) {
            iterators[i] = new EntryNodeIterator<K, V>(this);
        }
        this.delegate = new BaseMapIterator<K, V, Map.Entry<K, V>>(node, iterators);
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        this.delegate.remove();
    }
}
