/*
 * Runnable that, when run, reads the AtomicReference at that moment, casts the value to
 * getAppContext and hands it a new nativeShiftPixel wrapping the stored callback; an empty
 * reference makes run throw NullPointerException.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class createFragmentContainer implements Runnable
{
    public final callStartTransitionListener callback;
    public final AtomicReference reference;
    
    public createFragmentContainer(final callStartTransitionListener callback, final AtomicReference reference) {
        this.callback = callback;
        this.reference = reference;
    }
    
    @Override
    public final void run() {
        final callStartTransitionListener callback = this.callback;
        ((getAppContext)this.reference.get()).accept(new nativeShiftPixel(callback));
    }
}
