/*
 * Runnable that reports error 1043 with err_no_such_ktk_found to the request's
 * ValidateKeyCreationResponseListener, posted by KeyManager$13 when getPreferredSZKTKPublicKey
 * returns null for the key's SZ id. It uses the same code and message as KeyManager$13$6, so these
 * values alone do not tell the listener which of the two cases occurred.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;

class KeyManager$13$7 implements Runnable
{
    // counters driving the obfuscator's opaque branch checks
    private static int checkCounter;
    private static int checkState;
    private KeyManager$13 this$1;
    
    KeyManager$13$7(final KeyManager$13 this$1) {
        this.this$1 = this$1;
    }
    
    @Override
    public void run() {
        final int zero = 2 % 2;
        final int step = KeyManager$13$7.checkCounter + 63;
        KeyManager$13$7.checkState = step % 128;
        final int parity = step % 2;
        // The error source comes from KeyManager.getErrorSource on the same KeyManager that
        // supplies the listener and resource access.
        KeyManager.getListenerAccess(this.this$1.this$0).notifyError(this.this$1.val$requestId, KeyManager.getListenerAccess(this.this$1.this$0).getListener(this.this$1.val$requestId, true, ValidateKeyCreationResponseListener.class), TSEError.from(KeyManager.getErrorSource(this.this$1.this$0), 1043L, KeyManager.getResourceAccess(this.this$1.this$0).getApplicationContext().getString(R.string.err_no_such_ktk_found)));
        final int nextStep = KeyManager$13$7.checkState + 35;
        KeyManager$13$7.checkCounter = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object)null).hashCode();
            throw null;
        }
    }
    
    static {
        KeyManager$13$7.checkState = 1;
    }
}
