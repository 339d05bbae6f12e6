package com.jallelor.sdk.core.crypto

/** The session's message cipher: a key agreement with the peer's public key, then encryption both ways. */
interface CipherApi {
    fun decrypt(iv: ByteArray, ciphertext: ByteArray): ByteArray

    fun encrypt(plaintext: ByteArray): EcdhAesCipher.EncryptedMessage

    fun deriveAesKey(peerPublicKey: ByteArray, suffix: String)

    fun getPublicKey(): ByteArray
}
