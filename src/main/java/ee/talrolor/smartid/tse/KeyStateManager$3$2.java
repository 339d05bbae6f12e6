/*
 * Reports that submitClientSecondPart found the key but could not load its encrypted key wrapper.
 * It reuses code 1011 and the err_no_such_key_found text, marked non-retriable. It dispatches to
 * the SubmitClientSecondPartListener registered for the owner's keyStateId.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.SubmitClientSecondPartListener;

class KeyStateManager$3$2 implements Runnable {
    // Counters that drive the branch selection in run()
    private static int seed = 1;
    private static int state;
    private KeyStateManager$3 owner;

    KeyStateManager$3$2(KeyStateManager$3 outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        int i = 2 % 2;
        int step = seed + 25;
        state = step % 128;
        int parity = step % 2;
        // Because the code and text match the missing-key case, a listener cannot tell a missing
        // key from a missing encrypted key by the error alone.
        KeyStateManager.dispatch(this.owner.manager,
                this.owner.manager.listenerAccess.getListener(this.owner.keyStateId, true, SubmitClientSecondPartListener.class),
                this.owner.keyStateId,
                TSEError.from(this.owner.manager.wallClock, 1011L,
                ((ResourceAccess) KeyStateManager.resolve(new Object[]{this.owner.manager}, 1127958088, -1127958088,
                (int) System.currentTimeMillis())).getApplicationContext().getString(R.string.err_no_such_key_found))
                .asNonRetriable(true));
        int nextStep = state + 35;
        seed = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
    }
}
