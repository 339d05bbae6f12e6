package ee.talrolor.smartid.cryptolib.inter;

import ee.talrolor.smartid.cryptolib.dto.ClientShare;
import ee.talrolor.smartid.cryptolib.dto.ValuePair;

import java.math.BigInteger;

import com.nimbusds.jose.JWEObject;

/**
 * Interface with methods to handle various cryptographic operations.
 */
public interface CryptoOp {

    /**
     * Fields of an interface are implicitly public, static and final. String constants like these
     * are inlined into every class that reads them, so changing a value needs those classes
     * recompiled.
     */
    static final String KEY_CLIENT_DIFFIE_HELLMAN_PUBLIC_KEY = "clientDhPublicKey";
    static final String KEY_SERVER_DIFFIE_HELLMAN_PUBLIC_KEY = "serverDhPublicKey";

    static final String JWE_AUDIENCE_VALUE_CLIENT = "CLIENT";
    static final String JWE_AUDIENCE_VALUE_SERVER = "SERVER";
    static final String JWE_PURPOSE_VALUE_DH = "DH";
    static final String JWE_PURPOSE_VALUE_CLIENT_2ND_PART = "CLIENT2NDPART";
    static final String JWE_PURPOSE_VALUE_CLIENT_SIGNATURE_SHARE = "CLIENTSIGNATURESHARE";

    /**
     * Splits secret and get 2 ClientShare key parts
     *
     * @param secret SRP secret
     * @param clientDHPublicKey DH public key used for encrypting the client share
     * @param authTTLMinutes time to live in minutes
     * @return secret split keys as a ClientShare object
     */
    public ClientShare encryptKey(final BigInteger secret, final String clientDHPublicKey, final int authTTLMinutes);

    /**
     * Builds aggregate key from ClientShare parts. Aggregate key will be SRP secrets
     *
     * @param clientShare contains 2 encoded A and B parts
     * @param serverDHPublicKey server's public DH key
     * @return aggregate key that form secret
     */
    public BigInteger decryptKey(final ClientShare clientShare, final String serverDHPublicKey);

    /**
     * Encrypt payload with key for which id is specified in JSON header. Returns compact serialization of the token.
     * <p/>
     * Parameter payload cannot be null
     * Parameter ktkId cannot be empty
     * Parameter jweType cannot be empty
     * Parameter audience cannot be empty
     */
    public String encryptToKTKEncryptedJWE(final String payload, final String ktkId, final String jweType,
            final String audience, final String subject, final String issuer, final String nonce, final int ttlMins);

    /**
     * Try to verify provided token. Returns true if verification succeeds, false otherwise.
     */
    public boolean verifyKTKSignedJWS(final String jws, final String ktkId, final String jweType, final String audience,
            final String subject, final String nonce);

    /**
     * Try to verify provided token. Returns true if verification succeeds, false otherwise. In addition also checks
     * whether content has certain required values. Verification process can be optimized if some process uses parsed
     * content and check for validity both, signature and content at the same time.
     */
    public boolean verifyKTKSignedJWSAndCheckForRequiredContentValues(final String jws, final String ktkId,
            final String jweType, final String audience, final String subject, final String nonce,
            final ValuePair<String, String>[] requiredValues);

    /**
     * Encrypt payload to JWE with key for which id is specified in JSON header. Returns compact serialization of JWE.
     * <p/>
     * Parameter payload cannot be null
     * Parameter tekId cannot be empty
     * Parameter jweType cannot be empty
     * Parameter audience cannot be empty
     */

    public String encryptToTEKEncryptedJWE(final String tekId, final byte[] payload, final String jweType,
            final String audience, final String nonce);

    /**
     * Decrypt payload from JWE with key for which id is specified in JSON header.
     * <p/>
     * Parameter payload cannot be null
     * Parameter tekId cannot be empty
     * Parameter jweType cannot be empty
     * Parameter audience cannot be empty
     */

    public JWEObject decryptFromTEKEncryptedJWE(final String tekId, final byte[] payload, final String jweType,
            final String audience, final String nonce);

    /**
     * Returns TCK or TEK key id from encrypted JOSE JWE to use in further decryptions. Returns null if not matching
     * valid type was found.
     */
    public String readKeyIdFromJOSEJWE(final JWEObject decResult);

    /**
     * checks if passed String is signed JWS in compact RFC7515 form
     * @param jws signed JWS input
     * @return true if txt is signed JWS token; otherwise false
     */
    public boolean isSignedJWS(final String jws);
}
