/*
 * ListIterator over an initDetectorJni list that fails fast when the list changes behind it.
 * cursor holds the index of the element previous() would return, so nextIndex is cursor + 1, and
 * lastReturned holds the index that remove and set act on, or -1 when none is valid. Each
 * operation first compares the list's mod count with the value captured earlier, and each write
 * through the iterator refreshes that value so the iterator's own changes do not trip the check.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;

final class createNative<T> implements ListIterator<T>, getUiResources
{
    private final initDetectorJni<T> list;
    private int cursor;
    private int expectedModCount;
    private int lastReturned;
    
    public createNative(final initDetectorJni<T> list, final int index) {
        this.list = list;
        // Starting at index 2 puts cursor at 1, so next returns element 2 and previous returns
        // element 1.
        this.cursor = index - 1;
        this.lastReturned = -1;
        this.expectedModCount = list.getModCount();
    }
    
    @Override
    public final void add(final T t) {
        if (this.list.getModCount() != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        this.list.add(this.cursor + 1, t);
        // Clearing lastReturned makes remove or set right after add throw.
        this.lastReturned = -1;
        ++this.cursor;
        this.expectedModCount = this.list.getModCount();
    }
    
    @Override
    public final boolean hasNext() {
        // With size 3, cursor values -1, 0 and 1 still have a next element; cursor 2 does not.
        return this.cursor < this.list.size() - 1;
    }
    
    @Override
    public final boolean hasPrevious() {
        return this.cursor >= 0;
    }
    
    @Override
    public final T next() {
        if (this.list.getModCount() != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        final int lastReturned = this.cursor + 1;
        this.lastReturned = lastReturned;
        newFaceDetector.checkElementIndex(lastReturned, this.list.size());
        final T value = this.list.get(lastReturned);
        this.cursor = lastReturned;
        return value;
    }
    
    @Override
    public final int nextIndex() {
        return this.cursor + 1;
    }
    
    @Override
    public final T previous() {
        if (this.list.getModCount() != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        // cursor is -1 before the first element, so the bounds check rejects previous there.
        newFaceDetector.checkElementIndex(this.cursor, this.list.size());
        final int cursor = this.cursor;
        this.lastReturned = cursor;
        final T value = this.list.get(cursor);
        --this.cursor;
        return value;
    }
    
    @Override
    public final int previousIndex() {
        return this.cursor;
    }
    
    @Override
    public final void remove() {
        if (this.list.getModCount() != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        final int lastReturned = this.lastReturned;
        if (lastReturned < 0) {
            // Reached when nothing has been returned since the last add or remove, or before any
            // next or previous.
            newFaceDetector.reportIllegalState();
            throw new setPageslambda0();
        }
        this.list.remove(lastReturned);
        // This fits both directions: after next, cursor equalled lastReturned; after previous, it
        // was already lastReturned - 1. For [a, b, c] with next having returned a, removing index
        // 0 leaves cursor -1, and next then returns b.
        this.cursor = lastReturned - 1;
        this.lastReturned = -1;
        this.expectedModCount = this.list.getModCount();
    }
    
    @Override
    public final void set(final T t) {
        if (this.list.getModCount() != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        final int lastReturned = this.lastReturned;
        if (lastReturned >= 0) {
            this.list.set(lastReturned, t);
            this.expectedModCount = this.list.getModCount();
            return;
        }
        newFaceDetector.reportIllegalState();
        throw new setPageslambda0();
    }
}
