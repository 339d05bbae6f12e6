/*
 * Handles the case where the PIN check returned a response but the PINs were not valid. It looks
 * up the EncryptKeyListener registered for the captured key id and reports the failure to it.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidatePinResp;
import ee.talrolor.smartid.tse.inter.EncryptKeyListener;

class KeyManager$6$1 implements Runnable {
  private /* synthetic */ KeyManager$6 this$1;
  private /* synthetic */ ValidatePinResp val$validatePinResp;

  KeyManager$6$1(KeyManager$6 outer, ValidatePinResp validatePinResp) {
    this.this$1 = outer;
    this.val$validatePinResp = validatePinResp;
  }

  @Override
  public void run() {
    EncryptKeyListener encryptKeyListener = KeyManager.access$5200(this.this$1.this$0).getListener(this.this$1.val$keyId, true, EncryptKeyListener.class);
    // With no listener registered for this key id, the failure is dropped.
    if (encryptKeyListener == null) {
      return;
    }
    // The new TSEError carries code 1022, the localized err_invalid_pins message, and the whole
    // ValidatePinResp under the EXTRA_PIN_VALIDATION_RESP key.
    encryptKeyListener.onEncryptKeyFailed(this.this$1.val$keyId,
        TSEError.from(KeyManager.access$7700(this.this$1.this$0), 1022L,
            KeyManager.access$4200(this.this$1.this$0).getApplicationContext().getString(R.string.err_invalid_pins), this.val$validatePinResp,
            "ee.talrolor.smartid.EXTRA_PIN_VALIDATION_RESP"));
  }
}
