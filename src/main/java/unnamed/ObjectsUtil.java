/*
 * Equality that tolerates null: equal(null, null) is true and equal(null, "a") is false.
 */
package unnamed;

public final class ObjectsUtil extends ObjectUtilsBase {

    public static boolean equal(Object o, Object o2) {
        if (o != o2) {
            return o != null && o.equals(o2);
        }
        return true;
    }
}
