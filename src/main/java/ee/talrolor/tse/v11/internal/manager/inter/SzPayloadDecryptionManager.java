package ee.talrolor.tse.v11.internal.manager.inter;

import ee.talrolor.tse.v11.internal.dto.TseSignature;
import ee.talrolor.tse.v11.internal.inter.KeyStorageAccess;

/** Opens the payloads that the secure zone encrypts to a key's TEK. */
public interface SzPayloadDecryptionManager {
    /** A key-state answer: the one-time password for the key's next request. */
    SzResponsePayload decryptAndDeserializeSzCloneDetectionResponsePayload(KeyStorageAccess keyStorage, String keyId,
            String payload, String payloadEncoding);

    /** A signing answer: the one-time password and the final signature. */
    SzResponsePayload decryptAndDeserializeSzSubmitSignatureResponsePayload(KeyStorageAccess keyStorage, String keyId,
            String payload, String payloadEncoding);

    final class SzResponsePayload {
        private String oneTimePassword;
        private TseSignature signature;

        public String getOneTimePassword() {
            return oneTimePassword;
        }

        public TseSignature getSignature() {
            return signature;
        }
    }
}
