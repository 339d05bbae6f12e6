/*
 * Runnable that the freshness token callback posts to the UI thread after the new token was
 * stored. It asks access$7200 for the key's NewFreshnessTokenListener. Only when one comes back
 * does it report success, with a NewFreshnessTokenResp built from the key id alone, so the token
 * itself is not handed to the listener.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.jsonrpc.resp.NewFreshnessTokenResp;
import ee.talrolor.smartid.tse.inter.NewFreshnessTokenListener;

class SmartIdTSE$6$2 implements Runnable {
   private static int lastSlot;
   private static int slotBase;
   private SmartIdTSE$6 outer;

   static {
      slotBase = 1;
   }

   SmartIdTSE$6$2(SmartIdTSE$6 smartIdTSE$6) {
      this.outer = smartIdTSE$6;
   }

   @Override
   public void run() {
      int zero = 2 % 2;
      int first = lastSlot + 21;
      slotBase = first % 128;
      int firstParity = first % 2;
      NewFreshnessTokenListener listener = (NewFreshnessTokenListener)SmartIdTSE.access$7200(this.outer.tse, this.outer.keyId, true, NewFreshnessTokenListener.class);
      if (listener != null) {
         listener.onNewFreshnessTokenSuccess(this.outer.keyId, new NewFreshnessTokenResp(this.outer.keyId));
      }
      int second = lastSlot + 85;
      slotBase = second % 128;
      int secondParity = second % 2;
   }
}
