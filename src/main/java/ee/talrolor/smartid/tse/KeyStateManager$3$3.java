/*
 * Reports that generating the retransmit nonce failed during submitClientSecondPart. It converts
 * the caught Throwable into a TSEError using the application context and the manager's wallClock,
 * and marks it non-retriable. It dispatches the error to the SubmitClientSecondPartListener
 * registered for the owner's keyStateId.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.SubmitClientSecondPartListener;

class KeyStateManager$3$3 implements Runnable {
    // Counters that drive the branch selection in run()
    private static int seed = 1;
    private static int state;
    private KeyStateManager$3 owner;
    private Throwable error;

    KeyStateManager$3$3(KeyStateManager$3 outer, Throwable throwable) {
        this.owner = outer;
        this.error = throwable;
    }

    @Override
    public void run() {
        int i = 2 % 2;
        int step = seed + 117;
        state = step % 128;
        int parity = step % 2;
        // The error is marked non-retriable even though the failure came from nonce generation
        // rather than from the key data itself.
        KeyStateManager.dispatch(this.owner.manager,
                this.owner.manager.listenerAccess.getListener(this.owner.keyStateId, true, SubmitClientSecondPartListener.class),
                this.owner.keyStateId,
                TSEError.from(((ResourceAccess) KeyStateManager.resolve(new Object[]{this.owner.manager}, 1127958088, -1127958088,
                (int) System.currentTimeMillis())).getApplicationContext(), this.owner.manager.wallClock,
                this.error).asNonRetriable(true));
        int nextStep = seed + 121;
        state = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
