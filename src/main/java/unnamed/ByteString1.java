/*
 * Makes a deep copy of a node. Modifier, horizontalAlignment and activityOptions are assigned to a
 * new instance, and each child is duplicated through its own copy and appended in the original
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class ByteString1 extends nextByte {
    @Override
    public final writeUInt64List_Internal copy() {
        ByteString1 copy = new ByteString1();
        copy.setModifier(getModifier());
        copy.horizontalAlignment = horizontalAlignment;
        copy.activityOptions = activityOptions;
        Iterable<writeUInt64List_Internal> children = (Iterable<writeUInt64List_Internal>) this.getChildren();
        // Capacity comes from collectionSizeOrDefault: the child count when the children form a
        // Collection, otherwise 10.
        Collection<writeUInt64List_Internal> sink = (Collection<writeUInt64List_Internal>) new ArrayList(CollectionsKt.collectionSizeOrDefault(children, 10));
        Iterator<writeUInt64List_Internal> iter = children.iterator();
        writeUInt64List_Internal item;
        while (iter.hasNext()) {
            item = iter.next();
            sink.add(item.copy());
        }
        copy.getChildren().addAll((Collection) sink);
        return copy;
    }
}
