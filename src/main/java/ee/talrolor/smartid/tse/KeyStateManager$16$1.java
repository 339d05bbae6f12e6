/*
 * Reports that retryLocalPendingState found no active state to retry. It builds a TSEError with
 * code 1030, the manager's wallClock and the err_local_pending_state_not_found text. The text is
 * read from the application context of the manager's ResourceAccess. The error then goes to
 * dispatch with the owner's listener.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ResourceAccess;

class KeyStateManager$16$1 implements Runnable {
    // Counters that drive the branch selection in run()
    private static int seed;
    private static int state = 1;
    private KeyStateManager$16 owner;

    KeyStateManager$16$1(KeyStateManager$16 outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        int i = 2 % 2;
        int step = seed + 83;
        state = step % 128;
        int parity = step % 2;
        // The third argument to dispatch is the owner's keyType; the owner's keyId is private and
        // not used here.
        KeyStateManager.dispatch(this.owner.manager, this.owner.listener, this.owner.keyType,
                TSEError.from(this.owner.manager.wallClock, 1030L,
                ((ResourceAccess) KeyStateManager.resolve(new Object[]{this.owner.manager}, 1127958088, -1127958088,
                (int) System.currentTimeMillis())).getApplicationContext()
                .getString(R.string.err_local_pending_state_not_found)));
        int nextStep = seed + 109;
        state = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }
}
