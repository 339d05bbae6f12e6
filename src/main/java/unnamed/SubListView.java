/*
 * Immutable view of length elements of another list, starting at offset. Reads, slices and array
 * bounds are all translated into the base list's positions.
 */
package unnamed;

import java.util.List;

final class SubListView extends AbstractImmutableList {
    final AbstractImmutableList base;
    final transient int offset;
    final transient int length;

    SubListView(AbstractImmutableList base, int offset, int length) {
        super();
        this.base = base;
        this.offset = offset;
        this.length = length;
    }

    //Range view
    @Override
    public final AbstractImmutableList slice(int from, int to) {
        IndexChecks.checkPositionIndexes(from, to, length);
        int offset = this.offset;
        // Slices the base list directly rather than this view, so nested views add no extra
        // layers. With offset 2, slice(1, 3) becomes base.slice(3, 5).
        return base.slice(from + offset, to + offset);
    }

    @Override
    final int arrayEnd() {
        // The end is this view's own start plus length, so it lies length positions past
        // arrayStart.
        return this.base.arrayStart() + this.offset + this.length;
    }

    @Override
    final int arrayStart() {
        return base.arrayStart() + offset;
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, length, "index");
        return base.get(index + offset);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        return slice(fromIndex, toIndex);
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    final Object[] backingArray() {
        return base.backingArray();
    }
}
