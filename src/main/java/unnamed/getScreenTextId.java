/*
 * Function0 whose invoke() returns the same boxed Integer, 33554432, on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class getScreenTextId implements Function0 {
    @Override
    public final Object invoke() {
        return 33554432;
    }
}
