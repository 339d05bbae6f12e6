package ee.talrolor.tse.v11.internal.manager.inter;

import ee.talrolor.tse.v11.inter.dto.TseError;
import ee.talrolor.tse.v11.internal.dto.TseSignature;

import java.math.BigInteger;

/** Checks the final signature of the secure zone against what the client asked to be signed. */
public interface SzSignatureValidationManager {
    SignatureValidationResult validate(TseSignature signature, String signatureScheme, String digestAlgorithm,
            String digest, String signatureSalt, String compositeModulus, BigInteger publicExponent);

    abstract class SignatureValidationResult {
        private SignatureValidationResult() {
        }

        public static final class Valid extends SignatureValidationResult {
        }

        public static final class Invalid extends SignatureValidationResult {
            private final TseError tseError;

            public Invalid(TseError tseError) {
                this.tseError = tseError;
            }

            public TseError getTseError() {
                return tseError;
            }
        }
    }
}
