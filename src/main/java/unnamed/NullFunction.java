/*
 * Kotlin zero-argument function that returns null each time it is invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NullFunction implements Function0 {
    @Override
    public final Object invoke() {
        return null;
    }
}
