package unnamed;

import java.util.Map;

import nl.galtatia.mrtd.model.ActiveAuthenticationResult;
import nl.galtatia.mrtd.model.CAResult;
import nl.galtatia.mrtd.model.DocumentType;
import nl.galtatia.mrtd.model.VerificationStatus;

import org.jmrtd.AccessKeySpec;
import org.jmrtd.lds.SODFile;

/**
 * Verifies what was read from a chip, each check writing its verdict into the given status. The
 * verifier library's implementation (its class name is in ReflectionUtils.CLASS_MRTD_VERIFIER_IMPL)
 * does the work; AttestationVerifier runs its checks side by side.
 */
public interface DocumentVerifier {
   /** The security object's signature against its document signer certificate. */
   void verifyDocumentSigner(SODFile securityObject, VerificationStatus status);

   /** Stops the checks in progress. */
   void cancel();

   /** A chain from the document signer to a trusted CSCA certificate. */
   void verifyCountrySigner(SODFile securityObject, VerificationStatus status);

   /** The chip's active authentication answer against its key and the challenge. */
   boolean verifyActiveAuth(DocumentType certificate, ActiveAuthenticationResult authData, VerificationStatus status);

   /** The chip's answer under the chip authentication keys, with the read DG14. */
   boolean verifyChipAuth(DocumentType certificate, CAResult chipAuthData, byte[] dataGroup14, VerificationStatus status);

   /** The read data groups' hashes against the ones the security object stores. */
   void verifyHashes(Map<Integer, byte[]> dataGroups, SODFile securityObject, VerificationStatus status);

   /**
    * The verdicts for a read document: which checks it supports, and those that the options ask
    * for.
    */
   VerificationStatus verify(DocumentType certificate, VerificationOptions options, Map<Integer, byte[]> dataGroups,
                             SODFile securityObject, ActiveAuthenticationResult authData, CAResult chipAuthData);

   /** Whether the key the chip was opened with is the document's own. */
   boolean verifyAccess(AccessKeySpec request, AccessKeySpec key, VerificationStatus status);
}
