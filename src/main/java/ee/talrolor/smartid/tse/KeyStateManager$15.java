/*
 * Checks the local pending state of one key on whatever thread runs it, then hands the outcome to
 * the UI side. It posts a success runnable with the response or a failure runnable with the caught
 * Throwable. manager and keyId are package-visible so those two runnables can read them back.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.CheckLocalPendingStateResp;

class KeyStateManager$15 implements Runnable {
    final KeyStateManager manager;
    private String keyType;
    final String keyId;

    KeyStateManager$15(KeyStateManager manager, String keyId, String keyType) {
        this.manager = manager;
        this.keyId = keyId;
        this.keyType = keyType;
    }

    @Override
    public void run() {
        // Holding keyLock serializes this read with the other key-state tasks that lock the same
        // object.
        synchronized (this.manager.keyLock) {
            try {
                CheckLocalPendingStateResp localPendingState = this.manager.getLocalPendingState(this.keyId, this.keyType);
                this.manager.notifyUI(new KeyStateManager$15$1(this, localPendingState));
            } catch (Throwable th) {
                this.manager.log.e("checkLocalPendingState", th);
                this.manager.notifyUI(new KeyStateManager$15$2(this, th));
            }
        }
    }
}
