/*
 * Reports an unexpected failure inside retryLocalPendingState. It wraps the caught Throwable into
 * a TSEError built from the application context and the manager's wallClock. That error is
 * dispatched to the owner's listener with the owner's keyType. KeyStateManager$16 creates it in
 * its catch block, after logging the Throwable.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ResourceAccess;

class KeyStateManager$16$3 implements Runnable {
    // Counters that drive the branch selection in run()
    private static int seed = 1;
    private static int state;
    private KeyStateManager$16 owner;
    private Throwable error;

    KeyStateManager$16$3(KeyStateManager$16 outer, Throwable throwable) {
        this.owner = outer;
        this.error = throwable;
    }

    @Override
    public void run() {
        int i = 2 % 2;
        int step = seed + 31;
        state = step % 128;
        int parity = step % 2;
        // The Throwable is converted as-is, so the error details depend on what TSEError.from
        // makes of that specific exception type.
        KeyStateManager.dispatch(this.owner.manager, this.owner.listener, this.owner.keyType,
                TSEError.from(((ResourceAccess) KeyStateManager.resolve(new Object[]{this.owner.manager}, 1127958088, -1127958088,
                (int) System.currentTimeMillis())).getApplicationContext(), this.owner.manager.wallClock,
                this.error));
        int nextStep = state + 77;
        seed = nextStep % 128;
        int nextParity = nextStep % 2;
    }
}
