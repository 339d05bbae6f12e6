/*
 * A validator condition that holds only when the stored token equals the literal "KEYTOKEN", so a
 * null token gives false.
 */
package ee.talrolor.smartid.manager.impl;

import android.text.TextUtils;

import ee.talrolor.smartid.manager.inter.ValueValidator;

class AddAccountManagerImpl$2 implements ValueValidator.ValueValidatorConditions {
   private String token;

   AddAccountManagerImpl$2(String token) {
      this.token = token;
   }

   // Condition holds only for the "KEYTOKEN" value
   @Override
   public boolean onlyIf() {
      return TextUtils.equals(token, "KEYTOKEN");
   }
}
