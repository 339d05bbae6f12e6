/*
 * Runnable that checks a shared cancellation flag and, if it is not set, invokes the supplier and
 * passes the result to the listener's onSuccess, or passes any Throwable to onFailure.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public final class SupplierTask implements Runnable
{
    public final AtomicBoolean cancelled;
    public final AsyncResults.Listener listener;
    public final Function0 supplier;
    
    public SupplierTask(final AtomicBoolean cancelled, final AsyncResults.Listener listener, final Function0 supplier) {
        this.cancelled = cancelled;
        this.listener = listener;
        this.supplier = supplier;
    }
    
    @Override
    public final void run() {
        final AtomicBoolean cancelled = this.cancelled;
        final AsyncResults.Listener listener = this.listener;
        final Function0 supplier = this.supplier;
        // The flag is read once before the call, so setting it later does not stop a running
        // supplier; a task cancelled beforehand reports nothing.
        if (!cancelled.get()) {
            // An exception thrown by onSuccess itself is also caught and passed to onFailure.
            try {
                listener.onSuccess(supplier.invoke());
            }
            catch (Throwable t) {
                listener.onFailure(t);
            }
        }
    }
}
