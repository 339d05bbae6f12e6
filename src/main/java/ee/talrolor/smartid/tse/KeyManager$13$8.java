/*
 * Runnable that carries a CryptoRuntimeException caught while KeyManager$13 derives the key or
 * decrypts the server DH message, and reports it as error 1018 to the request's
 * ValidateKeyCreationResponseListener. The message is the localized
 * err_failed_to_decrypt_server_response text, one space, then the exception message.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.cryptolib.dto.CryptoRuntimeException;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.ValidateKeyCreationResponseListener;

class KeyManager$13$8 implements Runnable
{
    // counters driving the obfuscator's opaque branch checks
    private static int checkCounter;
    private static int checkState;
    private KeyManager$13 this$1;
    /**
     * Exception caught on the worker path, read only later inside run after notifyUI executes this
     * task.
     */
    private CryptoRuntimeException val$exception;
    
    KeyManager$13$8(final KeyManager$13 this$1, final CryptoRuntimeException exception) {
        this.this$1 = this$1;
        this.val$exception = exception;
    }
    
    @Override
    public void run() {
        final int zero = 2 % 2;
        // Example: resource text "Failed" and exception message "bad tag" give "Failed bad tag"; a
        // null exception message is appended by StringBuilder as the four letters null.
        KeyManager.getListenerAccess(this.this$1.this$0).notifyError(this.this$1.val$requestId, KeyManager.getListenerAccess(this.this$1.this$0).getListener(this.this$1.val$requestId, true, ValidateKeyCreationResponseListener.class), TSEError.from(KeyManager.getErrorSource(this.this$1.this$0), 1018L, new StringBuilder().append(KeyManager.getResourceAccess(this.this$1.this$0).getApplicationContext().getString(R.string.err_failed_to_decrypt_server_response)).append(" ").append(this.val$exception.getMessage()).toString()));
        final int step = KeyManager$13$8.checkCounter + 63;
        KeyManager$13$8.checkState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }
    
    static {
        KeyManager$13$8.checkState = 1;
    }
}
