/*
 * Unchecked exception for a message that lacks required fields. Its text is fixed whatever params
 * is passed, and toCheckedException wraps that same text in a checked exception type.
 */
package unnamed;

public final class AccountAuthService extends RuntimeException {
   public AccountAuthService(createParams params) {
      super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
   }

   public final SecComponentInstallWizardSecComponentInstallWizardListener toCheckedException() {
      return new SecComponentInstallWizardSecComponentInstallWizardListener(this.getMessage());
   }
}
