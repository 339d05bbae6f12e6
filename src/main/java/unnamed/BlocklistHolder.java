/*
 * Holds one shared EncryptionBlocklist, built once at class load from LambdaHolder.INSTANCE.
 */
package unnamed;

public abstract class BlocklistHolder {
   public static final EncryptionBlocklist blocklist;

   static {
      VerificationCodes.Companion companion = VerificationCodes.Companion;
      VerificationCodes codes = LambdaHolder.INSTANCE;
      blocklist = new EncryptionBlocklist(codes);
   }
}
