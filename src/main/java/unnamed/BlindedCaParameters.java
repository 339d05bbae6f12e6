/*
 * Carries the inputs of one blinded chip-authentication step: a key identifier, an OID string, an
 * ephemeral public key and a Challenge. Callers either pass ready objects or raw bytes. The byte
 * form decodes the key itself and does not throw on an undecodable key; it leaves
 * ephemeralPublicKey null instead, so readers must check it before use.
 */
package unnamed;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class BlindedCaParameters {
    private static Logger logger = Logger.getLogger("nl.galtatia.mrtd");

    public final BigInteger keyId;
    public final String oid;
    public final PublicKey ephemeralPublicKey;
    public final Challenge challenge;

    public BlindedCaParameters(BigInteger keyId, String oid, PublicKey ephemeralPublicKey,
                               Challenge challenge) {
        this.keyId = keyId;
        this.oid = oid;
        this.ephemeralPublicKey = ephemeralPublicKey;
        this.challenge = challenge;
    }

    public BlindedCaParameters(BigInteger keyId, String oid, byte[] ephemeralPublicKey, byte[] challenge) {
        // The factory stays null if the provider lacks the algorithm, and the decoding below is
        // then skipped rather than failing the constructor.
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance("X.509", SecurityProviders.getProvider());
        } catch (NoSuchAlgorithmException e) {
            logger.log(Level.SEVERE, "Unable get X.509 deserializer", e);
        }

        this.keyId = keyId;
        this.oid = oid;
        PublicKey key = null;
        if (keyFactory != null) {
            try {
                // The bytes are read as a DER SubjectPublicKeyInfo structure, as
                // X509EncodedKeySpec expects; anything else ends in the warning branch with key
                // still null.
                key = keyFactory.generatePublic(new X509EncodedKeySpec(ephemeralPublicKey));
            } catch (InvalidKeySpecException e) {
                logger.log(Level.WARNING, "Unable deserialize ephemeralPublicKey", e);
            }
        }
        this.ephemeralPublicKey = key;
        // The challenge bytes are wrapped whatever happened to the key, so a failed key decode
        // still yields a usable challenge.
        this.challenge = new Challenge(challenge);
    }

    @Override
    public final String toString() {
        return "BlindedCAParameters [keyId: " + keyId + ", oid: " + oid +
                ", ephemeralPublicKey: " + ephemeralPublicKey +
                ", challenge: " + challenge + "]";
    }
}
