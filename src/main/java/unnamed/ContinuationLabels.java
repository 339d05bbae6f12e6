/*
 * Reads a continuation's label field by reflection. It looks only at fields declared on the
 * runtime class itself, so a label inherited from a superclass is not found and the catch yields
 * -1.
 */
package unnamed;

public final class ContinuationLabels {
    // Returns the continuation's "label" field minus one, or -1 if it cannot be read.
    static final int get_label(BaseContinuation continuation) {
        int i;
        try {
            java.lang.reflect.Field declaredField = continuation.getClass().getDeclaredField("label");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(continuation);
            Integer num = null;
            if (obj instanceof Integer) {
                num = (Integer) obj;
            }
            if (num != null) {
                i = num.intValue();
            } else {
                // A null or non-Integer field value counts as 0, which also gives -1.
                i = 0;
            }
            return i - 1;
        } catch (Exception e) {
            return -1;
        }
    }
}
