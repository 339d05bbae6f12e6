/*
 * Runnable that sends error 1043 with the err_no_such_ktk_found text to the request's
 * ValidateKeyCreationResponseListener; KeyManager$13 posts it when the loaded wrapper has no key
 * or that key has an empty SZ id.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;

class KeyManager$13$6 implements Runnable
{
    // counters driving the obfuscator's opaque branch checks
    private static int checkCounter;
    private static int checkState;
    private KeyManager$13 this$1;
    
    KeyManager$13$6(final KeyManager$13 this$1) {
        this.this$1 = this$1;
    }
    
    @Override
    public void run() {
        final int zero = 2 % 2;
        final int step = KeyManager$13$6.checkCounter + 39;
        KeyManager$13$6.checkState = step % 128;
        final int parity = step % 2;
        // Same notifyError path as the other error runnables, where only the code and message
        // resource differ, so a change to how the listener is looked up has to be made in each of
        // them.
        KeyManager.getListenerAccess(this.this$1.this$0).notifyError(this.this$1.val$requestId, KeyManager.getListenerAccess(this.this$1.this$0).getListener(this.this$1.val$requestId, true, ValidateKeyCreationResponseListener.class), TSEError.from(KeyManager.getErrorSource(this.this$1.this$0), 1043L, KeyManager.getResourceAccess(this.this$1.this$0).getApplicationContext().getString(R.string.err_no_such_ktk_found)));
        final int nextStep = KeyManager$13$6.checkCounter + 89;
        KeyManager$13$6.checkState = nextStep % 128;
        final int nextParity = nextStep % 2;
    }
    
    static {
        KeyManager$13$6.checkCounter = 1;
    }
}
