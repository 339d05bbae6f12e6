/*
 * Null-tolerant equality. Identical references, including two nulls, are equal; otherwise a
 * non-null first argument decides through equals, and a null first argument gives false.
 */
package unnamed;

public final class Commons extends sendSingleEvent {
    public static boolean equal(Object first, Object second) {
        boolean result = false;
        if (first == second) {
            return true;
        }
        if (first != null) {
            result = first.equals(second);
        }
        return result;
    }
}
