/*
 * Captures Integer as a Gson type token and keeps a reference to the owning SmartIdTSE.
 */
package ee.talrolor.smartid.tse;

import com.google.gson.reflect.TypeToken;

class SmartIdTSE$3 extends TypeToken<Integer> {
   private SmartIdTSE tse;

   SmartIdTSE$3(SmartIdTSE tse) {
      super();
      this.tse = tse;
   }
}
