/*
 * Orders two objects by a sequence of key selectors. Each Function1 extracts a Comparable from
 * both objects, Comparisons.compareNullable compares them, and the first non-zero result decides.
 * If every key ties, or the array is empty, the objects compare as equal.
 */
package unnamed;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class ComparatorChain implements Comparator {
    private Function1[] comparators;

    public ComparatorChain(Function1[] comparators) {
        this.comparators = comparators;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Function1[] selectors = this.comparators;
        int length = selectors.length;
        for (int i = 0; i < length; i++) {
            int result = Comparisons.compareNullable((Comparable)selectors[i].invoke(obj), (Comparable)selectors[i].invoke(obj2));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
