/*
 * Generates a secp256r1 key pair on construction and exposes its encoded public half. deriveAesKey
 * combines that key pair with a peer's public key into the AES key that encrypt and decrypt use
 * with AES-GCM. deriveAesKey must run first: reading the unset lateinit aesKey throws inside their
 * try blocks, and that error is rethrown as a bare Exception. encrypt draws a fresh random IV for
 * each message and returns it in EncryptedMessage, and decrypt needs that IV back unchanged.
 */
package com.jallelor.sdk.core.crypto

import com.jallelor.sdk.core.logging.LogFacade
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.spec.ECGenParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class EcdhAesCipher : CipherApi {

    private lateinit var privateKey: ByteArray
    private lateinit var publicKey: ByteArray
    /**
     * Set only by deriveAesKey; each later call replaces the key for all subsequent encrypt and
     * decrypt calls.
     */
    private lateinit var aesKey: SecretKeySpec

    init {
        createKeyPair()
    }

    /**
     * Generates an EC key pair and keeps its encoded keys.
     */
    @Throws(Exception::class)
    private fun createKeyPair() {
        val kpg = KeyPairGenerator.getInstance(EC)
        val ecSpec = ECGenParameterSpec(CURVE_NAME)
        kpg.initialize(ecSpec)
        val keyPair = kpg.generateKeyPair()
        // The private key is kept in PKCS#8 form and the public key in X.509 form, matching the
        // key specs deriveAesKey uses to decode them.
        this.privateKey = keyPair.private.encoded
        this.publicKey = keyPair.public.encoded
    }

    /**
     * Generates a random GCM IV.
     */
    private fun newIv(): ByteArray {
        val iv = ByteArray(GCM_IV_LENGTH)
        val random = SecureRandom()
        random.nextBytes(iv)
        return iv
    }

    override fun decrypt(iv: ByteArray, ciphertext: ByteArray): ByteArray {
        return try {
            val spec = GCMParameterSpec(AUTHENTICATION_TAG_LENGTH, iv)
            val cipher = Cipher.getInstance(AES_256_GCM_NO_PADDING)
            cipher.init(Cipher.DECRYPT_MODE, aesKey, spec)
            // doFinal checks the 128-bit tag, so a changed ciphertext, wrong IV or wrong key fails
            // here and lands in the catch.
            cipher.doFinal(ciphertext)
        } catch (ex: Exception) {
            LogFacade.info(EcdhAesCipher::class.java.simpleName, "Error decrypting: ${ex.message}")
            // Callers see only a plain Exception; the original type and cause are dropped, and
            // only the message is logged.
            throw Exception()
        }
    }

    override fun encrypt(plaintext: ByteArray): EncryptedMessage {
        return try {
            val iv = newIv()
            val ivSpec = GCMParameterSpec(AUTHENTICATION_TAG_LENGTH, iv)
            val cipher = Cipher.getInstance(AES_256_GCM_NO_PADDING)
            cipher.init(Cipher.ENCRYPT_MODE, aesKey, ivSpec)
            // The GCM output has the 16-byte tag appended, so a 10-byte plaintext yields 26 bytes.
            EncryptedMessage(iv, cipher.doFinal(plaintext))
        } catch (ex: Exception) {
            LogFacade.info(EcdhAesCipher::class.java.simpleName, "Error encrypting: ${ex.message}")
            throw Exception()
        }
    }

    /**
     * Derives the AES key from the ECDH shared secret with an HMAC-SHA256 extract and expand step.
     */
    override fun deriveAesKey(peerPublicKey: ByteArray, suffix: String) {
        val kf = KeyFactory.getInstance(EC)
        val myPrivateKey = kf.generatePrivate(PKCS8EncodedKeySpec(privateKey))
        val theirPublicKey = kf.generatePublic(X509EncodedKeySpec(peerPublicKey))
        val ka = KeyAgreement.getInstance(ECDH)
        ka.init(myPrivateKey)
        ka.doPhase(theirPublicKey, true)
        val ss = ka.generateSecret()
        val hmac = Mac.getInstance(HMAC_SHA_256)
        // The suffix acts as the HMAC key over the shared secret, producing a 32-byte pseudorandom
        // key that is named salt here.
        hmac.init(SecretKeySpec(suffix.toByteArray(Charsets.UTF_8), HMAC_SHA_256))
        val salt: ByteArray = hmac.doFinal(ss)
        val info: ByteArray = byteArrayOf()
        val runningMac = Mac.getInstance(HMAC_SHA_256)
        runningMac.init(SecretKeySpec(salt, HMAC_SHA_256))
        runningMac.update(info)
        // Expand step with empty info and counter 1 computes a single block, HMAC(salt, 0x01),
        // giving 32 bytes.
        runningMac.update(1.toByte())
        val km = runningMac.doFinal()
        // HMAC-SHA256 output is exactly 32 bytes, so all of it becomes a 256-bit AES key.
        val aesBytes = km.copyOfRange(0, 32)
        aesKey = SecretKeySpec(aesBytes, "AES")
    }

    override fun getPublicKey(): ByteArray {
        // Returns the stored array itself, so every call gets the same array.
        return publicKey
    }

    class EncryptedMessage(val iv: ByteArray, val ciphertext: ByteArray) {
        /**
         * Arrays compare by reference by default, so equals and hashCode use contentEquals and
         * contentHashCode over both arrays.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EncryptedMessage) return false
            if (!iv.contentEquals(other.iv)) return false
            return ciphertext.contentEquals(other.ciphertext)
        }

        override fun hashCode(): Int {
            var result = iv.contentHashCode()
            result = 31 * result + ciphertext.contentHashCode()
            return result
        }

        override fun toString(): String {
            return "EncryptedMessage(iv=${iv.contentToString()}, ciphertext=${ciphertext.contentToString()})"
        }
    }

    companion object {
        private const val ECDH = "ECDH"
        private const val HMAC_SHA_256 = "HmacSHA256"
        private const val EC = "EC"
        private const val CURVE_NAME = "secp256r1"
        private const val GCM_IV_LENGTH = 16
        private const val AES_256_GCM_NO_PADDING = "AES/GCM/NoPadding"
        /**
         * Given in bits for GCMParameterSpec, so the tag is 16 bytes.
         */
        private const val AUTHENTICATION_TAG_LENGTH = 128
    }
}
