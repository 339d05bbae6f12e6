/*
 * Delivers a successful local-pending-state result to the CheckLocalPendingStateListener
 * registered for the owner's keyId. KeyStateManager$15 creates it after getLocalPendingState
 * returns and posts it through the manager's notifyUI. The listener is fetched from listenerAccess
 * with a boolean flag, and if no listener is registered the response is dropped without any
 * callback.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.CheckLocalPendingStateResp;
import ee.talrolor.smartid.tse.inter.CheckLocalPendingStateListener;

class KeyStateManager$15$1 implements Runnable {
    // Counters that drive the branch selection in run()
    private static int state = 1;
    private static int seed;
    private KeyStateManager$15 owner;
    /**
     * Response captured at construction and handed unchanged to the listener.
     */
    private CheckLocalPendingStateResp resp;

    KeyStateManager$15$1(KeyStateManager$15 outer, CheckLocalPendingStateResp checkLocalPendingStateResp) {
        this.owner = outer;
        this.resp = checkLocalPendingStateResp;
    }

    @Override
    public void run() {
        int i = 2 % 2;
        int step = seed + 43;
        state = step % 128;
        CheckLocalPendingStateListener listener;
        if (step % 2 == 0) {
            listener = this.owner.manager.listenerAccess.getListener(this.owner.keyId, false, CheckLocalPendingStateListener.class);
            // With no registered listener the result is discarded, so nothing is reported for this
            // keyId.
            if (listener == null) {
                return;
            }
        } else {
            listener = this.owner.manager.listenerAccess.getListener(this.owner.keyId, true, CheckLocalPendingStateListener.class);
            if (listener == null) {
                return;
            }
        }
        // Reached only after a non-null listener was found on either branch; the keyId is the
        // owner's, not taken from the response.
        listener.onCheckLocalPendingStateSuccess(this.owner.keyId, this.resp);
        int nextStep = seed + 105;
        state = nextStep % 128;
        int nextParity = nextStep % 2;
    }
}
