/*
 * Runnable that reports error 1011, with the localized err_no_such_keys_found_regenerate_keys_3
 * text, to the ValidateKeyCreationResponseListener registered for the enclosing task's request;
 * KeyManager$13 posts it through notifyUI when the stored key wrapper has no DH key pair.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;

class KeyManager$13$5 implements Runnable
{
    // counters driving the obfuscator's opaque branch checks
    private static int checkCounter;
    private static int checkState;
    /**
     * Enclosing task, which supplies both the KeyManager (this$0) and the request id used to find
     * the listener.
     */
    private KeyManager$13 this$1;
    
    KeyManager$13$5(final KeyManager$13 this$1) {
        this.this$1 = this$1;
    }
    
    @Override
    public void run() {
        final int zero = 2 % 2;
        final int step = KeyManager$13$5.checkCounter + 47;
        KeyManager$13$5.checkState = step % 128;
        final int parity = step % 2;
        // The listener is looked up by request id only when run executes, and the message text is
        // read from the application context's string resources at that moment.
        KeyManager.getListenerAccess(this.this$1.this$0).notifyError(this.this$1.val$requestId, KeyManager.getListenerAccess(this.this$1.this$0).getListener(this.this$1.val$requestId, true, ValidateKeyCreationResponseListener.class), TSEError.from(KeyManager.getErrorSource(this.this$1.this$0), 1011L, KeyManager.getResourceAccess(this.this$1.this$0).getApplicationContext().getString(R.string.err_no_such_keys_found_regenerate_keys_3)));
        final int nextStep = KeyManager$13$5.checkCounter + 31;
        KeyManager$13$5.checkState = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object)null).hashCode();
            throw null;
        }
    }
    
    static {
        KeyManager$13$5.checkState = 1;
    }
}
