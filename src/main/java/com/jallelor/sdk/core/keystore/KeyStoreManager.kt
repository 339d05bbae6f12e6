/*
 * Keeps one key pair in the AndroidKeyStore under a fixed alias and exposes it through the
 * ByteTransformer calls, creating it as EC on secp256r1 when none is stored. Construction loads
 * the store, hands a presence check to the security-level checker, then either reads the stored
 * pair or has the factory create one. After that, transform decrypts input with the private key,
 * getSource reports the private key's security level and getOutput wraps the public key.
 * Decryption and level lookups lock on the instance while reading the shared pair.
 */
package com.jallelor.sdk.core.keystore

import android.content.Context
import android.os.Build
import android.os.Process
import com.jallelor.sdk.crypto.PublicKeyImpl
import com.jallelor.sdk.core.crypto.KeySecurityLevel
import com.jallelor.sdk.core.crypto.WrappedException
import com.jallelor.sdk.core.crypto3.PrivateKeyDecryptor
import com.jallelor.sdk.core.keys.KeyPairFactory
import com.jallelor.sdk.core.logging.Logger
import com.jallelor.sdk.core.security.SecurityLevelChecker
import com.jallelor.sdk.core.util.logTag
import java.security.KeyPair
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.PrivateKey

class KeyStoreManager @Throws(WrappedException::class, KeyStoreException::class) constructor(
    context: Context,
    keyStoreProvider: KeyStoreProvider,
    keyPairFactory: KeyPairFactory,
    private val signer: SecurityLevelChecker,
    private val decryptor: PrivateKeyDecryptor
) : ByteTransformer {

    /**
     * The store is opened while properties initialise, before init runs, so load() in init works
     * on this instance.
     */
    private val keyStore: KeyStoreAccess = keyStoreProvider.openKeyStore(KEY_STORE_TYPE)

    /**
     * Set only in initKeyPair during construction and read by every public call. Any failure
     * before it is set aborts construction, so it is never read unset.
     */
    private lateinit var keyPair: KeyPair

    /**
     * Order matters: the store must be loaded before hasKeyPair or the alias lookups can query it.
     * Every exception here, including the null checks in initKeyPair, leaves the constructor as
     * WrappedException.
     */
    init {
        val appContext = context.applicationContext
        try {
            keyStore.load()
            signer.checkHardwareSupport(appContext, ::hasKeyPair)
            initKeyPair(appContext, keyPairFactory)
        } catch (e: Exception) {
            throw WrappedException(e)
        }

    }

    override fun getSource(): KeySecurityLevel {
        synchronized(this) {
            return signer.getSecurityLevel(keyPair.`private`)
        }
    }

    override fun getOutput(): PublicKeyImpl {
        return PublicKeyImpl(keyPair.`public`)
    }

    @Throws(WrappedException::class)
    override fun transform(input: ByteArray): ByteArray {
        synchronized(this) {
            try {
                // Any failure inside decrypt reaches the caller as WrappedException.
                return decryptor.decrypt(keyPair.`private`, input)
            } catch (e: Exception) {
                throw WrappedException(e)
            }
        }
    }

    private fun initKeyPair(context: Context, keyPairFactory: KeyPairFactory) {
        keyPair = loadKeyPair(context, keyPairFactory)
        // These checks catch a stored or generated pair that lacks either half. The
        // IllegalStateException is then wrapped by init.
        if (keyPair.`public` == null) {
            throw IllegalStateException("Public Key cannot be null")
        }
        if (keyPair.`private` == null) {
            throw IllegalStateException("Private Key cannot be null")
        }
    }

    /**
     * This is the presence probe handed to the checker. A KeyStoreException from the lookup is
     * logged and reported as no pair, while other exceptions propagate.
     */
    private fun hasKeyPair(): Boolean {
        try {
            keyStore.getEntry(KEY_ALIAS)
        } catch (e: KeyStoreException) {
            Logger.log(logTag, e.localizedMessage)
            return false
        }
        return true
    }

    // Reuses the stored key pair when the alias exists, otherwise generates a new one.
    @Throws(WrappedException::class)
    private fun loadKeyPair(context: Context, keyPairFactory: KeyPairFactory): KeyPair {
        if (keyStore.hasAlias(KEY_ALIAS)) {
            return generateKeyPairByApi()
        }
        return generateEcKeyPair(context, keyPairFactory)
    }

    @Throws(WrappedException::class)
    private fun generateEcKeyPair(context: Context, keyPairFactory: KeyPairFactory): KeyPair {
        try {
            return KeyPairFactory.KeyPairs.createKeyPair(keyPairFactory, context, ALGO, KEY_ALIAS, KEY_CURVE, KEY_STORE_TYPE)
        } catch (e: Exception) {
            throw WrappedException(e)
        }
    }

    // From API 28 the key and certificate are read separately, before that through the key store entry.
    @Throws(WrappedException::class)
    private fun generateKeyPairByApi(): KeyPair {
        return when {
            // Build.VERSION_CODES.P is API 28, so older devices take the entry path.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> createKeyPairFromKeys(keyStore)
            else -> {
                val keyPair = loadPrivateKeyEntry(keyStore)
                keyPair
            }
        }
    }

    @Throws(WrappedException::class)
    private fun createKeyPairFromKeys(kStore: KeyStoreAccess): KeyPair {
        try {
            val privateKey = kStore.getKey(KEY_ALIAS)
            val certificate = kStore.getCertificate(KEY_ALIAS)
            val key = privateKey
            // A non-private key under the alias, or a null one, fails this check and surfaces as
            // WrappedException.
            if (key !is PrivateKey) {
                throw IllegalStateException("Unsupported Key type")
            }
            // The public half comes from the certificate stored under the alias, not from the key
            // lookup.
            return KeyPair(certificate.publicKey, key)
        } catch (e: Exception) {
            throw WrappedException(e)
        }
    }

    @Throws(WrappedException::class)
    private fun loadPrivateKeyEntry(kStore: KeyStoreAccess): KeyPair {
        try {
            val doProtection = kStore.getEntry(KEY_ALIAS)
            // The entry is fetched once. Its inner entry must be a PrivateKeyEntry, whose
            // certificate supplies the public key.
            if (doProtection.getEntry() !is KeyStore.PrivateKeyEntry) {
                throw IllegalStateException("Unsupported Key type")
            }
            return KeyPair(
                (doProtection.getEntry() as KeyStore.PrivateKeyEntry).certificate.publicKey,
                (doProtection.getEntry() as KeyStore.PrivateKeyEntry).privateKey
            )
        } catch (e: Exception) {
            throw WrappedException(e)
        }
    }

    companion object {
        private const val KEY_STORE_TYPE = "AndroidKeyStore"
        private const val KEY_ALIAS = "com.jallelor.sdk"
        private const val KEY_CURVE = "secp256r1"
        private const val ALGO = "EC"

        /**
         * The call counter and cached value for readElapsedTime are shared by every caller in the
         * process.
         */
        var nodeIntArray: Int = 0
        var nodeLongArray: Int = 0

        // Caches the process start time and refreshes it once every 8857417 calls.
        fun readElapsedTime(): Int {
            // The post-increment tests the old count. The first call sees 0 and refreshes, calls 2
            // to 8857417 return the cache, and call 8857418 refreshes again. The start time is
            // truncated to Int.
            return if (nodeIntArray++ % 8857417 == 0) {
                (Process.getStartElapsedRealtime().toInt()).also { nodeLongArray = it }
            } else {
                nodeLongArray
            }
        }
    }
}
