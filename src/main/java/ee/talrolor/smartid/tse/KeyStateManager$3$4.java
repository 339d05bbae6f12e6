/*
 * Reports a StorageException raised by submitClientSecondPart while removing the encrypted key or
 * queueing the request. It turns the exception into a TSEError with the application context and
 * the manager's wallClock, and marks it non-retriable. It dispatches the error to the
 * SubmitClientSecondPartListener registered for the owner's keyStateId.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ResourceAccess;
import ee.talrolor.smartid.tse.inter.SubmitClientSecondPartListener;

class KeyStateManager$3$4 implements Runnable {
    // Counters that drive the branch selection in run()
    private static int seed;
    private static int state = 1;
    private KeyStateManager$3 owner;
    private StorageException error;

    KeyStateManager$3$4(KeyStateManager$3 outer, StorageException storageException) {
        this.owner = outer;
        this.error = storageException;
    }

    @Override
    public void run() {
        int i = 2 % 2;
        int step = seed + 113;
        state = step % 128;
        int parity = step % 2;
        // Only StorageException reaches here; other exceptions from those two steps are not caught
        // by KeyStateManager$3 and leave its run method.
        KeyStateManager.dispatch(this.owner.manager,
                this.owner.manager.listenerAccess.getListener(this.owner.keyStateId, true, SubmitClientSecondPartListener.class),
                this.owner.keyStateId,
                TSEError.from(((ResourceAccess) KeyStateManager.resolve(new Object[]{this.owner.manager}, 1127958088, -1127958088,
                (int) System.currentTimeMillis())).getApplicationContext(), this.owner.manager.wallClock,
                this.error).asNonRetriable(true));
        int nextStep = seed + 15;
        state = nextStep % 128;
        int nextParity = nextStep % 2;
    }
}
