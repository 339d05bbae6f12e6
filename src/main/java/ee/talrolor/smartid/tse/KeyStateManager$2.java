/*
 * Forwards a ready-made TSEError to listenerAccess.notifyError for the captured keyId and
 * listener. When keyId is null or empty nothing is reported at all.
 */
package ee.talrolor.smartid.tse;

import android.text.TextUtils;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.TSEListener;

class KeyStateManager$2 implements Runnable {
    // Counters that drive the branch selection in run()
    private static int seed;
    private static int state = 1;
    private KeyStateManager manager;
    private String keyId;
    private TSEListener listener;
    private TSEError error;

    KeyStateManager$2(KeyStateManager keyStateManager, String keyId, TSEListener tseListener, TSEError tseError) {
        this.manager = keyStateManager;
        this.keyId = keyId;
        this.listener = tseListener;
        this.error = tseError;
    }

    @Override
    public void run() {
        int i = 2 % 2;
        int step = seed + 47;
        state = step % 128;
        int parity = step % 2;
        // TextUtils.isEmpty is true for both null and "", so either value suppresses the
        // notification instead of passing a blank key on.
        if (!TextUtils.isEmpty(this.keyId)) {
            int innerStep = seed + 17;
            state = innerStep % 128;
            if (innerStep % 2 == 0) {
                this.manager.listenerAccess.notifyError(this.keyId, this.listener, this.error);
                ((Object) null).hashCode();
                throw null;
            }
            // Delivers the error for the key with the listener supplied at construction;
            // listenerAccess decides which registered or given listener receives it.
            this.manager.listenerAccess.notifyError(this.keyId, this.listener, this.error);
        }
        int nextStep = state + 37;
        seed = nextStep % 128;
        int nextParity = nextStep % 2;
    }
}
