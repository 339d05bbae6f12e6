/*
 * Writes each modulus passed to applyN1 into the client auth modulus of the shared
 * AccountRegistrationDataParams object. A later call overwrites the value set by an earlier one.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.dto.jsonrpc.param.AccountRegistrationDataParams;
import ee.talrolor.smartid.tse.inter.KeyMaterialApplier;

class AddAccountManagerImpl$4$1 implements KeyMaterialApplier {
   private AccountRegistrationDataParams params;

   AddAccountManagerImpl$4$1(AccountRegistrationDataParams params) {
      super();
      this.params = params;
   }

   @Override
   public void applyN1(String modulus) {
      this.params.setClientAuthModulus(modulus);
   }
}
