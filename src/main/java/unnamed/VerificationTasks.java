package unnamed;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import nl.galtatia.mrtd.model.ActiveAuthenticationResult;
import nl.galtatia.mrtd.model.CAResult;
import nl.galtatia.mrtd.model.DocumentType;
import nl.galtatia.mrtd.model.VerificationStatus;

import org.jmrtd.lds.SODFile;

/** AttestationVerifier's active authentication check, run on its executor. */
final class AaCheckTask implements Callable<Boolean> {
   private final DocumentVerifier verifier;
   private final DocumentType certificate;
   private final ActiveAuthenticationResult authData;
   private final VerificationStatus status;

   AaCheckTask(DocumentVerifier verifier, DocumentType certificate, ActiveAuthenticationResult authData, VerificationStatus status) {
      this.verifier = verifier;
      this.certificate = certificate;
      this.authData = authData;
      this.status = status;
   }

   @Override
   public Boolean call() {
      return verifier.verifyActiveAuth(certificate, authData, status);
   }
}

/** AttestationVerifier's chip authentication check. */
final class EacCaCheckTask implements Callable<Boolean> {
   private final DocumentVerifier verifier;
   private final DocumentType certificate;
   private final CAResult chipAuthData;
   private final byte[] dataGroup14;
   private final VerificationStatus status;

   EacCaCheckTask(DocumentVerifier verifier, DocumentType certificate, CAResult chipAuthData, byte[] dataGroup14, VerificationStatus status) {
      this.verifier = verifier;
      this.certificate = certificate;
      this.chipAuthData = chipAuthData;
      this.dataGroup14 = dataGroup14;
      this.status = status;
   }

   @Override
   public Boolean call() {
      return verifier.verifyChipAuth(certificate, chipAuthData, dataGroup14, status);
   }
}

/** AttestationVerifier's document signer and country signer checks (DS, then CS). */
final class DscsCheckTask implements Callable<Void> {
   private final DocumentVerifier verifier;
   private final SODFile securityObject;
   private final VerificationStatus status;

   DscsCheckTask(DocumentVerifier verifier, SODFile securityObject, VerificationStatus status) {
      this.verifier = verifier;
      this.securityObject = securityObject;
      this.status = status;
   }

   @Override
   public Void call() {
      verifier.verifyDocumentSigner(securityObject, status);
      verifier.verifyCountrySigner(securityObject, status);
      return null;
   }
}

/**
 * AttestationVerifier's hash check of the read data groups; the groups the security object lists (hashKeys) are read
 * from the security object itself.
 */
final class HtCheckTask implements Callable<Void> {
   private final DocumentVerifier verifier;
   private final SODFile securityObject;
   private final Map<Integer, byte[]> dataGroups;
   private final VerificationStatus status;

   HtCheckTask(DocumentVerifier verifier, SODFile securityObject, Map<Integer, byte[]> dataGroups, Set<Integer> hashKeys, VerificationStatus status) {
      this.verifier = verifier;
      this.securityObject = securityObject;
      this.dataGroups = dataGroups;
      this.status = status;
   }

   @Override
   public Void call() {
      verifier.verifyHashes(dataGroups, securityObject, status);
      return null;
   }
}
