/*
 * Builds a cleaner for each value supplied through the parent's function. The cleaner is owned by
 * this instance, and it is flagged when the value is null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CleanableResource<T> extends JniPlugin<T> {

    public CleanableResource(Function0<? extends T> function) {
        super(function);
    }

    @Override
    public final PortCleaner<T> createCleaner(T value) {
        // The cast requires the runtime instance to implement CleanupOwner; otherwise a
        // ClassCastException is thrown.
        CleanupOwner owner = (CleanupOwner) this;
        return new PortCleaner<>(owner, value, value == null, null, false);
    }
}
