/*
 * View over size consecutive elements of a delegate list, starting at offset. It translates every
 * index and range back to the delegate and exposes the delegate's internal array.
 */
package unnamed;

import java.util.List;

final class getDoubleExtra extends getCharSequenceArrayListExtra {
    final getCharSequenceArrayListExtra delegate;
    final transient int offset;
    final transient int size;

    getDoubleExtra(getCharSequenceArrayListExtra delegate, int offset, int size) {
        this.delegate = delegate;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final Object get(int index) {
        VerifyAppsCheckEnabledResp.checkElementIndex(index, this.size, "index");
        // Bounds come from this view's size: with offset 2 and size 3, get(1) reads delegate index
        // 3 and get(3) fails.
        return this.delegate.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        return slice(fromIndex, toIndex);
    }

    @Override
    final Object[] internalArray() {
        return this.delegate.internalArray();
    }

    @Override
    final int getStartIndex() {
        return this.delegate.getStartIndex() + this.offset;
    }

    @Override
    final int getEndIndex() {
        // With delegate start 4, offset 2 and size 3, the view covers 6 up to 9.
        return this.delegate.getStartIndex() + this.offset + this.size;
    }

    @Override
    public final getCharSequenceArrayListExtra slice(int fromIndex, int toIndex) {
        // Slices are taken from the delegate, not from this view: slice(1, 3) at offset 2 becomes
        // delegate.slice(3, 5).
        VerifyAppsCheckEnabledResp.checkPositionIndexes(fromIndex, toIndex, this.size);
        getCharSequenceArrayListExtra source = this.delegate;
        int start = this.offset;
        return source.slice(fromIndex + start, toIndex + start);
    }
}
