/*
 * A Kotlin no-argument function that reads the owner's lazy value, casts it to ProcessDetails and
 * returns its processName.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyValueInvoker implements Function0 {
    private ProcessInfoHolder owner;

    public LazyValueInvoker(ProcessInfoHolder owner) {
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return ((ProcessDetails) this.owner.lazy.getValue()).processName;
    }
}
