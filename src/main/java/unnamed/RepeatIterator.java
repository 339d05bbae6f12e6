/*
 * Iterates the delegate collection of a BackedCollection and throws if that delegate has been
 * replaced. On removal it keeps the owning multimap's total size in step and lets the collection
 * drop itself once empty.
 */
package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

class RepeatIterator implements Iterator {

    final BackedCollection collection;

    /**
     * Holds the delegate captured at creation. validateIterator compares it by identity against
     * the current delegate.
     */
    final Collection originalDelegate;

    final Iterator delegateIterator;

    // Throws if the backing collection was replaced since this iterator was created.
    final void validateIterator() {
        this.collection.refreshIfEmpty();
        if (this.collection.delegate != this.originalDelegate) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        validateIterator();
        return this.delegateIterator.hasNext();
    }

    @Override
    public final Object next() {
        validateIterator();
        return this.delegateIterator.next();
    }

    @Override
    public final void remove() {
        // The delegate removes first, so if it throws, the total size is left unchanged. Otherwise
        // the size drops by exactly 1.
        this.delegateIterator.remove();
        SizedMultimap owner = this.collection.owner;
        SizedMultimap.setTotalSize(owner, SizedMultimap.getTotalSize(owner) - 1);
        // Runs after the size update so that the owner's count is already correct when an emptied
        // collection is detached.
        this.collection.removeIfEmpty();
    }

    RepeatIterator(BackedCollection collection) {
        this.collection = collection;
        this.originalDelegate = collection.delegate;
        Collection delegate = collection.delegate;
        // A List delegate gets a ListIterator so that RepeatListIterator, which goes through this
        // constructor, can cast it for its list operations.
        this.delegateIterator = delegate instanceof List ? ((List) delegate).listIterator() : delegate.iterator();
    }

    /**
     * Takes an iterator that is already positioned, while still recording the delegate for
     * replacement checks.
     */
    RepeatIterator(BackedCollection collection, Iterator delegateIterator) {
        this.collection = collection;
        this.originalDelegate = collection.delegate;
        this.delegateIterator = delegateIterator;
    }
}
