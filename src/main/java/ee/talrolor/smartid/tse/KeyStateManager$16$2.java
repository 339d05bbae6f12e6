/*
 * Reports that retryLocalPendingState was given a listener whose type does not fit the active
 * operation. It builds a TSEError with code 1031 and the err_invalid_type_of_listener_supplied
 * text, timestamped by the manager's wallClock. It dispatches that error to the owner's listener
 * under the owner's keyType.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ResourceAccess;

class KeyStateManager$16$2 implements Runnable {
    // Counters that drive the branch selection in run()
    private static int seed;
    private static int state = 1;
    private KeyStateManager$16 owner;

    KeyStateManager$16$2(KeyStateManager$16 outer) {
        this.owner = outer;
    }

    @Override
    public void run() {
        int i = 2 % 2;
        int step = seed + 61;
        state = step % 128;
        int parity = step % 2;
        // The string resource is resolved at run time from the application context, so the message
        // follows the current locale.
        KeyStateManager.dispatch(this.owner.manager, this.owner.listener, this.owner.keyType,
                TSEError.from(this.owner.manager.wallClock, 1031L,
                ((ResourceAccess) KeyStateManager.resolve(new Object[]{this.owner.manager}, 1127958088, -1127958088,
                (int) System.currentTimeMillis())).getApplicationContext()
                .getString(R.string.err_invalid_type_of_listener_supplied)));
        int nextStep = state + 67;
        seed = nextStep % 128;
        int nextParity = nextStep % 2;
    }
}
