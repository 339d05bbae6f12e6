/*
 * Checks that the first i slots of an array are non-null and returns the same array.
 */
package unnamed;

public final class ElementChecks {

    static Object[] checkNoNullElements(Object[] es, int i) {
        for (int j = 0; j < i; j++) {
            // Only indices below i are checked; for example, a null at index 2 throws with the
            // message "at index 2".
            if (es[j] == null)
                throw new NullPointerException("at index " + j);
        }
        return es;
    }
}
