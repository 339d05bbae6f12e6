/*
 * Receives the result of a PIN validation, with the key id, PIN, alias and token captured when it
 * is created. A valid response continues through KeyManager.access$8100 with those four values. An
 * invalid response or a failed call is sent through notifyUI, as KeyManager$6$1 or KeyManager$6$2,
 * to the key's EncryptKeyListener.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.resp.ValidatePinResp;
import ee.talrolor.smartid.tse.inter.ValidatePinListener;

class KeyManager$6 implements ValidatePinListener {
  final /* synthetic */ KeyManager this$0;
  final /* synthetic */ String val$keyId;
  private /* synthetic */ String val$pin;
  private /* synthetic */ String val$alias;
  private /* synthetic */ String val$token;

  KeyManager$6(KeyManager keyManager, String str, String str2, String str3, String str4) {
    this.this$0 = keyManager;
    this.val$keyId = str;
    this.val$pin = str2;
    this.val$alias = str3;
    this.val$token = str4;
  }

  @Override
  public void onValidatePinSuccess(String str, ValidatePinResp validatePinResp) {
    // The call itself succeeded here, so isValid alone decides between continuing and reporting
    // invalid PINs.
    if (validatePinResp.isValid()) {
      KeyManager.access$8100(this.this$0, this.val$keyId, this.val$pin, this.val$alias, this.val$token);
      return;
    }
    KeyManager.access$5200(this.this$0).notifyUI(new KeyManager$6$1(this, validatePinResp));
  }

  @Override
  public void onValidatePinFailed(String str, TSEError tSEError) {
    // The TSEError from the call is passed on unchanged, unlike the invalid-PIN case, which builds
    // a new error with code 1022.
    KeyManager.access$5200(this.this$0).notifyUI(new KeyManager$6$2(this, tSEError));
  }
}
