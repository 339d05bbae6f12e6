package unnamed;

/**
 * Which checks a verification runs: checkExpiry the active authentication answer, checkChain the
 * chip authentication answer, checkSignature the security object's hashes, signer and CSCA chain.
 */
public final class VerificationOptions {
   public final boolean checkExpiry;
   public final boolean checkChain;
   public final boolean checkSignature;

   public VerificationOptions(boolean checkExpiry, boolean checkChain, boolean checkSignature) {
      this.checkExpiry = checkExpiry;
      this.checkChain = checkChain;
      this.checkSignature = checkSignature;
   }
}
