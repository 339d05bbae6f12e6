/*
 * Verifies RSA signatures on JWS tokens with a fixed public key. verify first checks the header
 * through a HeaderFilter, then maps the header's algorithm to a JCA Signature by trying candidate
 * names in order. It then initialises that Signature with the key and checks the Base64-decoded
 * signature against the signing input. A rejected header, or a signature that fails or raises
 * SignatureException, yields false; an unsupported algorithm or an unusable key throws
 * JwsException.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.Provider;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.Collections;
import java.util.Objects;

public final class RsaJwsVerifier extends RsaAlgorithmBase implements SignatureVerifier {
    private final RSAPublicKey publicKey;
    private final HeaderFilter headerFilter = new HeaderFilter();

    public RsaJwsVerifier(RSAPublicKey rsaPublicKey) {
        // A null key fails here with NullPointerException instead of later, during verification.
        this.publicKey = (RSAPublicKey) Objects.requireNonNull(rsaPublicKey);
        // The filter starts with an empty allowed set, so whether a header passes rests on how
        // HeaderFilter.isValid treats that set.
        this.headerFilter.allowedValues = Collections.emptySet();
    }

    @Override // unnamed.SignatureVerifier
    public final boolean verify(TokenHeader header, byte[] signingInput, JwsSignature jwsSignature) throws JwsException {
        if (!this.headerFilter.isValid(header)) {
            return false;
        }
        SigningAlgorithm algorithm = header.getAlgorithm();
        Provider provider = getSecurityContext().provider;
        java.security.Signature signature;
        // The first JCA signature name that resolves for the algorithm is used.
        found: {
            // The RS variants use PKCS#1 v1.5 names with no extra parameters; when find returns
            // null, control falls through to the next candidate.
            if (algorithm.equals(SigningAlgorithm.RS256) && (signature = SignatureLookup.find("SHA256withRSA", null, null)) != null) {
                break found;
            }
            if (algorithm.equals(SigningAlgorithm.RS384) && (signature = SignatureLookup.find("SHA384withRSA", null, null)) != null) {
                break found;
            }
            if (algorithm.equals(SigningAlgorithm.RS512) && (signature = SignatureLookup.find("SHA512withRSA", null, null)) != null) {
                break found;
            }
            if (algorithm.equals(SigningAlgorithm.PS256)) {
                // PSS parameters are a SHA-256 digest, MGF1 with SHA-256, a 32-byte salt equal to
                // the digest length, and trailer field 1; PS384 and PS512 use 48 and 64 bytes.
                signature = SignatureLookup.find("RSASSA-PSS", null, new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
                if (signature != null) {
                    break found;
                }
            }
            // These combined names are tried in turn only when the generic RSASSA-PSS lookup with
            // explicit parameters returns null.
            if (algorithm.equals(SigningAlgorithm.PS256) && (signature = SignatureLookup.find("SHA256withRSA/PSS", null, null)) != null) {
                break found;
            }
            if (algorithm.equals(SigningAlgorithm.PS256) && (signature = SignatureLookup.find("SHA256withRSAandMGF1", null, null)) != null) {
                break found;
            }
            if (algorithm.equals(SigningAlgorithm.PS384)) {
                signature = SignatureLookup.find("RSASSA-PSS", null, new PSSParameterSpec("SHA-384", "MGF1", MGF1ParameterSpec.SHA384, 48, 1));
                if (signature != null) {
                    break found;
                }
            }
            if (algorithm.equals(SigningAlgorithm.PS384) && (signature = SignatureLookup.find("SHA384withRSA/PSS", null, null)) != null) {
                break found;
            }
            if (algorithm.equals(SigningAlgorithm.PS384) && (signature = SignatureLookup.find("SHA384withRSAandMGF1", null, null)) != null) {
                break found;
            }
            if (algorithm.equals(SigningAlgorithm.PS512)) {
                signature = SignatureLookup.find("RSASSA-PSS", null, new PSSParameterSpec("SHA-512", "MGF1", MGF1ParameterSpec.SHA512, 64, 1));
                if (signature != null) {
                    break found;
                }
            }
            if (algorithm.equals(SigningAlgorithm.PS512) && (signature = SignatureLookup.find("SHA512withRSA/PSS", null, null)) != null) {
                break found;
            }
            if (algorithm.equals(SigningAlgorithm.PS512) && (signature = SignatureLookup.find("SHA512withRSAandMGF1", null, null)) != null) {
                break found;
            }
            // Reached when no candidate resolves, which includes any algorithm other than the six
            // RS and PS variants; the message lists the supported codes.
            throw new JwsException("Unsupported JWS algorithm " + algorithm + ", must be " + AlgorithmSupport.describe(RsaAlgorithmBase.SUPPORTED_CODES));
        }
        try {
            // A key the Signature rejects becomes a JwsException instead of a false result.
            signature.initVerify(this.publicKey);
        } catch (InvalidKeyException e) {
            throw new JwsException("Invalid public RSA key: " + e.getMessage(), e);
        }
        try {
            signature.update(signingInput);
            // The token carries the signature Base64-encoded, so it is decoded to raw bytes before
            // the check.
            return signature.verify(Base64Decoder.decode(jwsSignature.encoded));
        } catch (SignatureException unused) {
            return false;
        }
    }
}
