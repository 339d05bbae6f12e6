/*
 * Runnable that the freshness token callback posts to the UI thread when storing the received
 * token throws a StorageException. It builds a TSEError from that exception and two values read
 * from the SmartIdTSE. It then passes that error, the key id and the NewFreshnessTokenListener
 * returned by access$7200 to SmartIdTSE.access$5200.
 */
package ee.talrolor.smartid.tse;

import ee.talrolor.smartid.cryptolib.dto.StorageException;
import ee.talrolor.smartid.tse.dto.TSEError;
import ee.talrolor.smartid.tse.inter.NewFreshnessTokenListener;

class SmartIdTSE$6$1 implements Runnable {
   private static int lastSlot;
   private static int slotBase;
   private SmartIdTSE$6 outer;
   private StorageException storageException;

   static {
      slotBase = 1;
   }

   /**
    * Keeps the enclosing callback, for its tse and keyId, and the exception thrown by
    * updateFreshnessToken.
    */
   SmartIdTSE$6$1(SmartIdTSE$6 smartIdTSE$6, StorageException storageException) {
      this.outer = smartIdTSE$6;
      this.storageException = storageException;
   }

   @Override
   public void run() {
      int zero = 2 % 2;
      int first = slotBase + 107;
      lastSlot = first % 128;
      int firstParity = first % 2;
      SmartIdTSE.access$5200(this.outer.tse, this.outer.keyId,
            SmartIdTSE.access$7200(this.outer.tse, this.outer.keyId, true, NewFreshnessTokenListener.class),
            TSEError.from(SmartIdTSE.access$5100(this.outer.tse), SmartIdTSE.access$8300(this.outer.tse), this.storageException));
      int second = slotBase + 63;
      lastSlot = second % 128;
      if (second % 2 != 0) {
         int crash = 18 / 0;
      }
   }
}
