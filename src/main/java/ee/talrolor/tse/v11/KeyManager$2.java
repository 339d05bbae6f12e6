/*
 * Gson type token that captures the array type TestResult[] at runtime, constructed with its
 * KeyManager.
 */
package ee.talrolor.tse.v11;

import com.google.gson.reflect.TypeToken;

import ee.talrolor.tse.v11.inter.cryptolib.dto.TestResult;

class KeyManager$2 extends TypeToken<TestResult[]> {
   private KeyManager manager;

   KeyManager$2(KeyManager manager) {
      super();
      this.manager = manager;
   }

}
