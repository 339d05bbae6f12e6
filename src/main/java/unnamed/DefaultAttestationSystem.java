/*
 * Implements AttestationSystem without running any real check. Each callback that gets a
 * RuleBuilder marks its rule set PRESENT_NOT_CHECKED with NO_VERIFIER, and every boolean method
 * returns false. createPipeline puts the same five markings on a new builder and returns its copy.
 * The class holds no fields, so callbacks can arrive in any order and reset has nothing to clear.
 */
package unnamed;

import java.util.Map;

public final class DefaultAttestationSystem implements AttestationSystem {
  @Override
  public final boolean onFailure(AccountStatusFailure failed, AccountCreationContext context, RuleBuilder result) {
    // Returns false and leaves result untouched; neither failed nor context is read.
    return false;
  }

  @Override
  public final void onStart(KeyPinListener listener, RuleBuilder blockInfo) {
    blockInfo.setCenterRules(VerificationRules.PresenceStatus.PRESENT_NOT_CHECKED,
        VerificationRules.VerifierStatus.NO_VERIFIER);
  }

  @Override
  public final void onStop(KeyPinListener listener, RuleBuilder blockInfo) {
    blockInfo.setBaselineRules(VerificationRules.PresenceStatus.PRESENT_NOT_CHECKED,
        VerificationRules.VerifierStatus.NO_VERIFIER);
  }

  @Override
  public final boolean verifyDensity(KeyCertificate hash,
                                     SignedBlock approvedHashes, RuleBuilder hashInfo) {
    // approvedHashes is stored with the horizontal rules, while hash is never read.
    hashInfo.setHorizontalRules(VerificationRules.PresenceStatus.PRESENT_NOT_CHECKED,
        VerificationRules.VerifierStatus.NO_VERIFIER, approvedHashes);
    return false;
  }

  @Override
  public final boolean verifySignature(KeyCertificate cert,
                                       ChainStyle signature, byte[] fileDigest, RuleBuilder signatureInfo) {
    // signature is passed through with the chain rules; cert and fileDigest are never read.
    signatureInfo.setChainRules(VerificationRules.PresenceStatus.PRESENT_NOT_CHECKED,
        VerificationRules.VerifierStatus.NO_VERIFIER, signature);
    return false;
  }

  @Override
  public final void onResult(Map<Integer, byte[]> resultData, KeyPinListener listener,
                             RuleBuilder resultInfo) {
    resultInfo.setVerticalRules(VerificationRules.PresenceStatus.PRESENT_NOT_CHECKED,
        VerificationRules.VerifierStatus.NO_VERIFIER);
  }

  @Override
  public final VerificationRules createPipeline(KeyCertificate hash,
                                                ValidationType version, Map<Integer, byte[]> resultData, KeyPinListener listener,
                                                SignedBlock approvedHashes, ChainStyle signature) {
    // A new builder on each call keeps one pipeline's rules out of another and out of the builders
    // handed to the callbacks.
    RuleBuilder builder = new RuleBuilder();
    VerificationRules.PresenceStatus presence = VerificationRules.PresenceStatus.PRESENT_NOT_CHECKED;
    VerificationRules.VerifierStatus verifier = VerificationRules.VerifierStatus.NO_VERIFIER;
    // Each setter's return value is chained, so the object returned is whatever copy() yields from
    // the fully populated builder.
    return builder.setVerticalRules(presence, verifier)
        .setBaselineRules(presence, verifier)
        .setCenterRules(presence, verifier)
        .setHorizontalRules(presence, verifier, approvedHashes)
        .setChainRules(presence, verifier, signature)
        .copy();
  }

  @Override
  public final void reset() {
  }
}
