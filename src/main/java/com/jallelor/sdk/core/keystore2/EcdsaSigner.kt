package com.jallelor.sdk.core.keystore2

import com.jallelor.sdk.core.crypto.WrappedException
import com.jallelor.sdk.core.crypto3.PrivateKeyDecryptor
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.Security
import java.security.Signature

internal class EcdsaSigner : PrivateKeyDecryptor {

    @Throws(WrappedException::class)
    override fun decrypt(privateKey: PrivateKey, data: ByteArray): ByteArray {
        return try {
            // initSign must precede update, or update throws. A new Signature is created on each
            // call, so no state is shared between calls.
            createSignature().apply {
                initSign(privateKey)
                update(data)
            }.sign()
        } catch (thr: Exception) {
            throw WrappedException(thr)
        }
    }

    // Prefers the keystore workaround provider and falls back to the default lookup when it is missing.
    private fun createSignature(): Signature =
        try {
            Signature.getInstance("SHA256withECDSA", "AndroidKeyStoreBCWorkaround")
        } catch (ex: NoSuchProviderException) {
            warmUp()
            Signature.getInstance("SHA256withECDSA")
        }

    companion object ProviderProbe {
        // Queries every installed provider for its ECDSA signature service.
        fun warmUp() {
            for (provider in Security.getProviders()) {
                provider.getService("Signature", "SHA256withECDSA")
            }
        }
    }
}
