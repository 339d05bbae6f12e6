/*
 * Passes a TSEError from a failed PIN validation call to the EncryptKeyListener registered for the
 * captured key id. If no listener is registered, nothing happens.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.EncryptKeyListener;

class KeyManager$6$2 implements Runnable {
  private /* synthetic */ KeyManager$6 this$1;
  private /* synthetic */ TSEError val$tseError;

  KeyManager$6$2(KeyManager$6 outer, TSEError tseError) {
    this.this$1 = outer;
    this.val$tseError = tseError;
  }

  @Override
  public void run() {
    EncryptKeyListener encryptKeyListener = KeyManager.access$5200(this.this$1.this$0)
        .getListener(this.this$1.val$keyId, true, EncryptKeyListener.class);
    if (encryptKeyListener != null) {
      encryptKeyListener.onEncryptKeyFailed(this.this$1.val$keyId, this.val$tseError);
    }
  }
}
