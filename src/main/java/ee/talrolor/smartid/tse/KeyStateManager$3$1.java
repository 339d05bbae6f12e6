/*
 * Reports that submitClientSecondPart found no key for the requested keyId. It builds a TSEError
 * with code 1011 and the err_no_such_key_found text, marked non-retriable. It dispatches that
 * error to the SubmitClientSecondPartListener that listenerAccess holds for the owner's
 * keyStateId.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.SubmitClientSecondPartListener;

class KeyStateManager$3$1 implements Runnable {
    // Counters that drive the branch selection in run()
    private static int seed;
    private static int state = 1;
    private KeyStateManager$3 owner;

    KeyStateManager$3$1(KeyStateManager$3 outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        int i = 2 % 2;
        int step = seed + 93;
        state = step % 128;
        int parity = step % 2;
        // The listener comes from listenerAccess by keyStateId, not from the private listener
        // field of KeyStateManager$3; asNonRetriable(true) flags the error so it is treated as
        // non-retriable.
        KeyStateManager.dispatch(this.owner.manager,
                this.owner.manager.listenerAccess.getListener(this.owner.keyStateId, true, SubmitClientSecondPartListener.class),
                this.owner.keyStateId,
                TSEError.from(this.owner.manager.wallClock, 1011L,
                ((ResourceAccess) KeyStateManager.resolve(new Object[]{this.owner.manager}, 1127958088, -1127958088,
                (int) System.currentTimeMillis())).getApplicationContext().getString(R.string.err_no_such_key_found))
                .asNonRetriable(true));
        int nextStep = seed + 53;
        state = nextStep % 128;
        int nextParity = nextStep % 2;
    }
}
