/*
 * Two-argument function that casts both arguments to String and returns flush.fromString of the
 * first.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class encodeZigZag64 implements Function2 {
    @Override 
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        return flush.fromString(str);
    }
}
