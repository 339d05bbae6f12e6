/*
 * Holds minimum and maximum values together with an index map, offset, capacity, mode and strict
 * flag. The constructor rejects a negative minimum or a maximum below the minimum.
 */
package unnamed;

import android.util.SparseIntArray;

public class RangeParams {
    public final int maxValue;
    public final int minValue;
    private int capacity, offset;
    public boolean strict;
    public final int mode;
    public final SparseIntArray indexMap;

    public RangeParams(int minValue, int maxValue, SparseIntArray sparseIntArray) {
        // The short form defaults to offset 0, capacity Integer.MAX_VALUE and mode -1.
        this(minValue, maxValue, sparseIntArray, 0, Integer.MAX_VALUE, -1);
    }

    public RangeParams(int minValue, int maxValue, SparseIntArray sparseIntArray, int offset, int capacity, int mode) {
        super();
        // (0,0) and (2,5) are accepted, while (-1,5) and (5,2) throw IllegalStateException before
        // any field is set.
        if(minValue >= 0 && maxValue >= minValue) {
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.indexMap = sparseIntArray;
            this.offset = offset;
            this.capacity = capacity;
            this.mode = mode;
            return;
        }
        throw new IllegalStateException();
    }
}
