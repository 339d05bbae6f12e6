/*
 * Comparator that orders int arrays ascending by their first element. Every array must have at
 * least one element.
 */
package unnamed;

import java.util.Comparator;

final class setMemoizedHashCode$1 implements Comparator<int[]> {
    final setMemoizedHashCode outer;

    setMemoizedHashCode$1(setMemoizedHashCode outer) {
        this.outer = outer;
    }

    @Override
    public final int compare(int[] first, int[] second) {
        return first[0] - second[0];
    }
}
