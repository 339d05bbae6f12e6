/*
 * Extends the checked iterator with ListIterator operations on a BackedList. Every call checks
 * that the delegate was not replaced, and add keeps the owner's total size and map entry current.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;

final class RepeatListIterator extends RepeatIterator implements ListIterator {

    final BackedList list;

    RepeatListIterator(BackedList list) {
        super(list);
        this.list = list;
    }

    @Override
    public final void add(Object obj) {
        // Emptiness is read before inserting, because afterwards the list is never empty. For
        // example, adding to an empty list raises the total by 1 and then calls addToMap.
        boolean isEmpty = this.list.isEmpty();
        validateIterator();
        ((ListIterator) this.delegateIterator).add(obj);
        SizedMultimap owner = this.list.listOwner;
        SizedMultimap.setTotalSize(owner, SizedMultimap.getTotalSize(owner) + 1);
        if (isEmpty) {
            this.list.addToMap();
        }
    }

    @Override
    public final boolean hasPrevious() {
        validateIterator();
        return ((ListIterator) this.delegateIterator).hasPrevious();
    }

    @Override
    public final int nextIndex() {
        validateIterator();
        return ((ListIterator) this.delegateIterator).nextIndex();
    }

    @Override
    public final Object previous() {
        validateIterator();
        return ((ListIterator) this.delegateIterator).previous();
    }

    @Override
    public final int previousIndex() {
        validateIterator();
        return ((ListIterator) this.delegateIterator).previousIndex();
    }

    @Override
    public final void set(Object obj) {
        // Replacing an element does not change the element count, so the total size is not
        // touched.
        validateIterator();
        ((ListIterator) this.delegateIterator).set(obj);
    }

    /**
     * Starts at index i. List.listIterator throws IndexOutOfBoundsException when i is outside 0 to
     * size.
     */
    public RepeatListIterator(BackedList list, int i) {
        super(list, ((List) list.delegate).listIterator(i));
        this.list = list;
    }
}
