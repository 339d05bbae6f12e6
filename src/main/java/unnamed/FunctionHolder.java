/*
 * Wraps a Kotlin zero-argument function as a ComputedValue, passing null as the second argument.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FunctionHolder<T> extends ComputedValue<T> {
    public FunctionHolder(Function0<? extends T> function) {
        super(function, null);
    }
}
