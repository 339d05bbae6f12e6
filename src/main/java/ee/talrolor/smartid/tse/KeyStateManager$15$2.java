/*
 * Reports a failed local-pending-state check. KeyStateManager$15 creates it in its catch block and
 * posts it through notifyUI. It turns the captured Throwable into a TSEError using the application
 * context from the manager's ResourceAccess and the manager's wallClock. It then passes that
 * error, the keyId and the looked-up CheckLocalPendingStateListener to KeyStateManager.dispatch.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.CheckLocalPendingStateListener;
import ee.talrolor.smartid.tse.inter.ResourceAccess;

class KeyStateManager$15$2 implements Runnable {
    // Counters that drive the branch selection in run()
    private static int state;
    private static int seed = 1;
    private KeyStateManager$15 owner;
    private Throwable error;

    KeyStateManager$15$2(KeyStateManager$15 outer, Throwable throwable) {
        this.owner = outer;
        this.error = throwable;
    }

    @Override
    public void run() {
        int i = 2 % 2;
        int step = seed + 3;
        state = step % 128;
        int parity = step % 2;
        KeyStateManager keyStateManager = this.owner.manager;
        // Unlike the success runnable, this path does not check the listener for null; it is
        // passed to dispatch exactly as getListener returned it.
        CheckLocalPendingStateListener checkLocalPendingStateListener = this.owner.manager.listenerAccess.getListener(this.owner.keyId, true, CheckLocalPendingStateListener.class);
        String keyId = this.owner.keyId;
        // resolves the manager's ResourceAccess
        ResourceAccess resourceAccess = (ResourceAccess) KeyStateManager.resolve(new Object[]{this.owner.manager}, 1127958088, -1127958088, (int) System.currentTimeMillis());
        // TSEError.from takes the context first, then the clock, then the Throwable, so the
        // error's text and time come from the manager's own resources and clock.
        KeyStateManager.dispatch(keyStateManager, checkLocalPendingStateListener, keyId, TSEError.from(resourceAccess.getApplicationContext(), this.owner.manager.wallClock, this.error));
        int nextStep = state + 71;
        seed = nextStep % 128;
        int nextParity = nextStep % 2;
    }
}
