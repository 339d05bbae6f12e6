/*
 * Base for a bidirectional list iterator over a fixed number of elements, with a cursor between
 * elements; subclasses supply elementAt.
 */
package unnamed;

import java.util.NoSuchElementException;

abstract class getScopeArray extends CommonConstantSCOPE {
    private final int size;
    private int position;

    /**
     * position, size and the label "index" go to VerifyAppsCheckEnabledResp.b before the fields
     * are set.
     */
    protected getScopeArray(int size, int position) {
        VerifyAppsCheckEnabledResp.b(position, size, "index");
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Returns the element after the cursor, then moves past it; with size 3 and position 0,
        // next() yields elementAt(0) and leaves position at 1.
        int i = this.position;
        this.position = i + 1;
        return elementAt(i);
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back first, so previous() right after next() returns the same element again.
        int i = this.position - 1;
        this.position = i;
        return elementAt(i);
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    protected abstract Object elementAt(int i);
}
