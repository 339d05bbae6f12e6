/*
 * Static argument guards: one returns a non-negative int unchanged or throws
 * IllegalArgumentException naming the argument, the other throws NullPointerException for a null
 * key or null value.
 */
package unnamed;

final class ArgumentChecks {
    static int checkNonNegative(int i, String str) {
        if (i >= 0) {
            return i;
        }
        throw new IllegalArgumentException(str + " cannot be negative but was: " + i);
    }

    static void checkEntry(Object obj, Object obj2) {
        // The key is tested first, so a pair with both sides null is reported as a null key.
        if (obj == null) {
            String valueOf = String.valueOf(obj2);
            throw new NullPointerException("null key in entry: null=".concat(valueOf));
        } else if (obj2 == null) {
            String valueOf2 = String.valueOf(obj);
            throw new NullPointerException("null value in entry: " + valueOf2 + "=null");
        }
    }
}
