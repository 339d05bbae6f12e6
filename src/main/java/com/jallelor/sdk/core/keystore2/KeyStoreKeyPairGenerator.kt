package com.jallelor.sdk.core.keystore2

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.jallelor.sdk.core.keys.KeyPairFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec

class KeyStoreKeyPairGenerator : KeyPairFactory {

    @SuppressLint("NewApi", "InlinedApi", "WrongConstant")
    override fun generateKeyPair(
        context: Context,
        alg: String,
        alias: String,
        keyCurve: String,
        provider: String,
        requireBiometricAuthentication: Boolean
    ): KeyPair {
        // Throws if the named provider is not installed, before any spec is built.
        val kpg = KeyPairGenerator.getInstance(alg, provider)

        // Sign-only: the generated key cannot be used to encrypt or decrypt.
        val purposes = KeyProperties.PURPOSE_SIGN

        val specBuilder = KeyGenParameterSpec.Builder(alias, purposes)
            .setAlgorithmParameterSpec(ECGenParameterSpec(keyCurve))
            .setDigests("SHA-256")

        // The key is never requested to be StrongBox-backed
        applyStrongBox(context, specBuilder, false)

        kpg.initialize(specBuilder.build())

        return kpg.generateKeyPair()
    }


    @TargetApi(Build.VERSION_CODES.P)
    private fun applyStrongBox(context: Context, specBuilder: KeyGenParameterSpec.Builder, requireBiometricAuthentication: Boolean) {
        // The StrongBox feature constant exists only from API 28, so older releases count as
        // unsupported.
        val strongBoxSupported = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE)
        } else {
            false
        }
        if (strongBoxSupported) {
            // Passes the caller's flag through unchanged; the builder is touched only on devices
            // reporting StrongBox.
            specBuilder.setIsStrongBoxBacked(requireBiometricAuthentication)
        }
    }
}
