/*
 * Walks the entries of a CollectionMapView's backing map and returns each key paired with the
 * owner multimap's wrapped view of that key's value collection. remove deletes the current entry
 * and subtracts its value count from the owner's total size. A call to next must therefore come
 * before each remove.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

final class ChannelEntryIterator implements Iterator {

    final Iterator entries;

    public final boolean hasNext()
    {
        return entries.hasNext();
    }

    public final Object next()
    {
        Map.Entry entry = (Map.Entry)entries.next();
        // Kept so that remove knows which collection to count and clear.
        currentValues = (Collection)entry.getValue();
        Object obj = entry.getKey();
        Collection collection = (Collection)entry.getValue();
        return new KeyValueEntry(obj, channelId.owner.wrapCollection(obj, collection));
    }

    public final void remove()
    {
        boolean flag;
        if(currentValues != null)
            flag = true;
        else
            flag = false;
        // currentValues is null before the first next and after each remove, so a second remove
        // with no next in between fails here.
        Checks.checkState(flag, "no calls to next() since the last call to remove()");
        entries.remove();
        CollectionMultimap multimap = channelId.owner;
        // The size is read before the clear below; for example, a key holding 3 values lowers a
        // total of 10 to 7.
        CollectionMultimap.setTotalSize(multimap, CollectionMultimap.getTotalSize(multimap) - currentValues.size());
        currentValues.clear();
        currentValues = null;
    }

    Collection currentValues;

    ChannelEntryIterator(CollectionMapView view)
    {
        channelId = view;
        entries = view.backingMap.entrySet().iterator();
    }
    final CollectionMapView channelId;
}
