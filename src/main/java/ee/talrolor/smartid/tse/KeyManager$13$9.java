/*
 * Runnable that reports error 1018 to the request's ValidateKeyCreationResponseListener when
 * KeyManager.validateKeyCreationResponse throws a CryptoRuntimeException inside KeyManager$13. Its
 * message is built exactly like KeyManager$13$8's, the decryption failure text, a space and the
 * exception message, so code and text alone do not show whether decryption or validation failed.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;

class KeyManager$13$9 implements Runnable
{
    // counters driving the obfuscator's opaque branch checks
    private static int checkCounter;
    private static int checkState;
    private KeyManager$13 this$1;
    private CryptoRuntimeException val$exception;
    
    KeyManager$13$9(final KeyManager$13 this$1, final CryptoRuntimeException exception) {
        this.this$1 = this$1;
        this.val$exception = exception;
    }
    
    @Override
    public void run() {
        final int zero = 2 % 2;
        // The exception message goes into the text unchanged, and the listener is looked up by
        // request id when run executes, not when the task is built.
        KeyManager.getListenerAccess(this.this$1.this$0).notifyError(this.this$1.val$requestId, KeyManager.getListenerAccess(this.this$1.this$0).getListener(this.this$1.val$requestId, true, ValidateKeyCreationResponseListener.class), TSEError.from(KeyManager.getErrorSource(this.this$1.this$0), 1018L, new StringBuilder().append(KeyManager.getResourceAccess(this.this$1.this$0).getApplicationContext().getString(R.string.err_failed_to_decrypt_server_response)).append(" ").append(this.val$exception.getMessage()).toString()));
        final int step = KeyManager$13$9.checkCounter + 21;
        KeyManager$13$9.checkState = step % 128;
        final int parity = step % 2;
    }
    
    static {
        KeyManager$13$9.checkCounter = 1;
    }
}
