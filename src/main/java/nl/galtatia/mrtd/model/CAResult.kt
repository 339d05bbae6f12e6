/*
 * Stores a Chip Authentication result in a serializable form. The key id, the PCD key pair and the
 * encrypted response APDU are kept only as byte arrays and rebuilt into objects each time a
 * property is read. It can be built from raw values or from an EACCAResult plus an OID and a
 * response. Decoding uses three key factories created once in the companion object, so a missing
 * algorithm fails the first use of the class. Equality and hashing work on the stored bytes, not
 * on decoded objects.
 */
package nl.galtatia.mrtd.model

import java.io.Serializable
import java.math.BigInteger
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Objects
import java.util.logging.Level
import java.util.logging.Logger

import net.sf.scuba.smartcards.ResponseAPDU

import org.jmrtd.protocol.EACCAResult

import unnamed.CryptoProviders

class CAResult : Serializable {
    private var keyIdBytes: ByteArray? = null
    private var pcdPublicKeyBytes: ByteArray? = null
    private var pcdPrivateKeyBytes: ByteArray? = null
    private var encryptedResponseBytes: ByteArray? = null

    var oid: String? = null

    var keyId: BigInteger?
        get() = if (keyIdBytes != null) {
            // BigInteger round-trips through its two's-complement bytes: 255 is stored as [0x00,
            // 0xFF] and reads back as 255, not -1.
            BigInteger(keyIdBytes)
        } else {
            null
        }
        set(keyId) {
            keyIdBytes = keyId?.toByteArray()
        }

    var pcdPublicKey: PublicKey?
        get() = if (pcdPublicKeyBytes != null) {
            // The key is decoded on every read; a malformed stored encoding is logged and yields
            // null rather than throwing.
            try {
                x509KeyFactory.generatePublic(X509EncodedKeySpec(pcdPublicKeyBytes))
            } catch (e: InvalidKeySpecException) {
                LOGGER.log(Level.SEVERE, "Could not decode public key", e)
                null
            }
        } else {
            null
        }
        set(pcdPublicKey) {
            pcdPublicKeyBytes = pcdPublicKey?.encoded
        }

    var pcdPrivateKey: PrivateKey?
        get() = if (pcdPrivateKeyBytes != null) {
            // The key type is not stored, so decoding tries ECDH first and falls back to DH; the
            // getter returns null only if both reject the bytes.
            try {
                ecdhKeyFactory.generatePrivate(PKCS8EncodedKeySpec(pcdPrivateKeyBytes))
            } catch (e: InvalidKeySpecException) {
                LOGGER.log(
                    Level.FINE,
                    "Could not decode private key as ECDH key. Continue trying with DH",
                    e
                )
                try {
                    dhKeyFactory.generatePrivate(PKCS8EncodedKeySpec(pcdPrivateKeyBytes))
                } catch (e2: InvalidKeySpecException) {
                    LOGGER.log(Level.SEVERE, "Could not decode private key", e2)
                    null
                }
            }
        } else {
            null
        }
        set(pcdPrivateKey) {
            // A null argument throws here. The bytes are stored before the format check, so a
            // non-PKCS#8 key is still kept and only logged.
            pcdPrivateKeyBytes = pcdPrivateKey!!.encoded
            if ("PKCS#8" != pcdPrivateKey.format) {
                LOGGER.severe(
                    "Private key in CAResult is of incompatible type: ${pcdPrivateKey.format}"
                )
            }
        }

    var encryptedResponse: ResponseAPDU?
        get() = if (encryptedResponseBytes != null) {
            // A fresh ResponseAPDU is built from the stored bytes on each read.
            ResponseAPDU(encryptedResponseBytes)
        } else {
            null
        }
        set(encryptedResponse) {
            encryptedResponseBytes = encryptedResponse?.bytes
        }

    constructor(
        keyId: BigInteger?,
        pcdPublicKey: PublicKey?,
        pcdPrivateKey: PrivateKey?,
        oid: String?,
        encryptedResponse: ResponseAPDU?
    ) {
        this.oid = oid
        this.keyIdBytes = keyId?.toByteArray()
        this.pcdPublicKeyBytes = pcdPublicKey?.encoded
        // Unlike the pcdPrivateKey setter, this accepts null and does not check the key's format.
        this.pcdPrivateKeyBytes = pcdPrivateKey?.encoded
        this.encryptedResponseBytes = encryptedResponse?.bytes
    }

    constructor(
        caResult: EACCAResult,
        oid: String?,
        encryptedResponse: ResponseAPDU?
    ) : this(caResult.keyId, caResult.pcdPublicKey, caResult.pcdPrivateKey, oid, encryptedResponse)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (javaClass != other.javaClass) {
            return false
        }
        other as CAResult
        // Compares the stored byte arrays by content; no key or APDU is decoded.
        return encryptedResponseBytes.contentEquals(other.encryptedResponseBytes) && keyIdBytes.contentEquals(other.keyIdBytes) && oid == other.oid && pcdPrivateKeyBytes.contentEquals(other.pcdPrivateKeyBytes) && pcdPublicKeyBytes.contentEquals(other.pcdPublicKeyBytes)
    }

    override fun hashCode(): Int {
        return Objects.hash(
            encryptedResponseBytes.contentHashCode(),
            keyIdBytes.contentHashCode(),
            oid,
            pcdPrivateKeyBytes.contentHashCode(),
            pcdPublicKeyBytes.contentHashCode()
        )
    }

    override fun toString(): String {
        // The private key is masked. The public key is decoded for display, so a failed decode
        // logs and prints null.
        return "CAResult [keyId=$keyId, pcdPublicKey=${pcdPublicKey}, pcdPrivateKey=***, " +
            "oid=$oid, encryptedResponseBytes=${encryptedResponseBytes.contentToString()}]"
    }

    companion object {
        private val LOGGER = Logger.getLogger("nl.galtatia")

        private lateinit var x509KeyFactory: KeyFactory

        private lateinit var ecdhKeyFactory: KeyFactory

        private lateinit var dhKeyFactory: KeyFactory

        private const val serialVersionUID = 37773234L

        /**
         * Runs once when the class loads; an IllegalStateException thrown here surfaces as
         * ExceptionInInitializerError, and the class cannot be used afterwards.
         */
        init {
            try {
                x509KeyFactory = KeyFactory.getInstance("X.509", CryptoProviders.getProvider())
            } catch (e: NoSuchAlgorithmException) {
                throw IllegalStateException("Could not load x509 key factory", e)
            }
            try {
                ecdhKeyFactory = KeyFactory.getInstance("ECDH", CryptoProviders.getProvider())
            } catch (e: NoSuchAlgorithmException) {
                throw IllegalStateException("Could not load ecdh key factory", e)
            }
            try {
                dhKeyFactory = KeyFactory.getInstance("DH", CryptoProviders.getProvider())
            } catch (e: NoSuchAlgorithmException) {
                throw IllegalStateException("Could not load dh key factory", e)
            }
        }
    }
}
