/*
 * Validates each PinInfo in the captured list through the owning KeyManager's validatePin. It
 * collects the non-null PinValidationError results and passes the list to notifyUI wrapped in
 * KeyManager$5$2. An exception from validatePin ends the loop early, so PIN entries after the
 * failing one are never checked.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.PinInfo;
import ee.talrolor.smartid.tse.dto.PinValidationError;

import java.util.ArrayList;
import java.util.Iterator;

class KeyManager$5 implements Runnable {
  final /* synthetic */ KeyManager this$0;
  final /* synthetic */ String val$keyId;
  private /* synthetic */ ArrayList val$pinInfos;

  KeyManager$5(KeyManager keyManager, ArrayList arrayList, String str) {
    this.this$0 = keyManager;
    this.val$pinInfos = arrayList;
    this.val$keyId = str;
  }

  @Override
  public void run() {
    ArrayList arrayList = new ArrayList<>();
    Iterator it = this.val$pinInfos.iterator();
    while (it.hasNext()) {
      PinInfo pinInfo = (PinInfo) it.next();
      PinValidationError pinValidationError;
      try {
        pinValidationError = this.this$0.validatePin(pinInfo);
      } catch (Exception e) {
        // The error is reported, then the errors collected so far are still delivered
        KeyManager.access$5200(this.this$0).notifyUI(new KeyManager$5$1(this, e));
        break;
      }
      // A null result means that PIN passed, so only failures are kept. An empty list can mean
      // there were no failures or that the input list was empty.
      if (pinValidationError != null) {
        arrayList.add(pinValidationError);
      }
    }
    KeyManager.access$5200(this.this$0).notifyUI(new KeyManager$5$2(this, arrayList));
  }
}
