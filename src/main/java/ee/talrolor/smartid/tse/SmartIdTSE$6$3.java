/*
 * Runnable that the freshness token callback posts to the UI thread when the RPC call fails. It
 * builds a TSEError from the RPC error and throwable plus two values read from the SmartIdTSE. It
 * then passes that error, the key id and the listener returned by access$7200 to
 * SmartIdTSE.access$5200, the same route SmartIdTSE$6$1 uses for storage failures.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.dto.jsonrpc.base.RPCError;
import ee.talrolor.smartid.tse.inter.NewFreshnessTokenListener;

class SmartIdTSE$6$3 implements Runnable {
   private static int lastSlot;
   private static int slotBase;
   private RPCError error;
   private SmartIdTSE$6 outer;
   private Throwable throwable;

   static {
      slotBase = 1;
   }

   SmartIdTSE$6$3(SmartIdTSE$6 smartIdTSE$6, RPCError error, Throwable throwable) {
      this.outer = smartIdTSE$6;
      this.error = error;
      this.throwable = throwable;
   }

   @Override
   public void run() {
      int zero = 2 % 2;
      int first = slotBase + 65;
      lastSlot = first % 128;
      int firstParity = first % 2;
      SmartIdTSE.access$5200(this.outer.tse, this.outer.keyId,
            SmartIdTSE.access$7200(this.outer.tse, this.outer.keyId, true, NewFreshnessTokenListener.class),
            TSEError.from(SmartIdTSE.access$5100(this.outer.tse), SmartIdTSE.access$8300(this.outer.tse), this.error, this.throwable));
      int second = slotBase + 73;
      lastSlot = second % 128;
      if (second % 2 != 0) {
         int crash = 24 / 0;
      }
   }
}
