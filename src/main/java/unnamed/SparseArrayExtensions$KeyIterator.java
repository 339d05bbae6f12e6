/*
 * Primitive long iterator over the keys of a LongSparseArray in index order, starting from index
 * 0.
 */
package unnamed;

import android.util.LongSparseArray;

public final class SparseArrayExtensions$KeyIterator extends LongValueIterator
{

    private int index;
    final LongSparseArray array;

    public SparseArrayExtensions$KeyIterator(LongSparseArray longsparsearray)
    {
        array = longsparsearray;
    }

    public final boolean hasNext()
    {
        // size is read on every call, so entries added or removed during iteration change the
        // bound.
        return index < array.size();
    }

    @Override
    public final long nextLong()
    {
        LongSparseArray longsparsearray = array;
        int i = index;
        // The index is read before it is incremented: the first call returns keyAt(0) and leaves
        // index at 1.
        index = i + 1;
        return longsparsearray.keyAt(i);
    }
}
