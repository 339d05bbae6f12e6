package com.jallelor.sdk.core.keystore2

import com.jallelor.sdk.core.keystore.KeyStoreAccess
import com.jallelor.sdk.core.keystore.KeyStoreEntry
import java.security.Key
import java.security.KeyStore
import java.security.cert.Certificate

/**
 * load() must run before the other methods, or KeyStore throws KeyStoreException. Keys and entries
 * are read with null protection, so no password is ever supplied.
 */
internal class KeyStoreWrapper(
    alias: String,
    private val keyStore: KeyStore = KeyStore.getInstance(alias),
) : KeyStoreAccess {
    override fun getKey(clazz: String): Key {
        return keyStore.getKey(clazz, null)
    }

    override fun getCertificate(clazz: String): Certificate {
        return keyStore.getCertificate(clazz)
    }

    override fun getEntry(clazz: String): KeyStoreEntry {
        return KeyStoreEntry(keyStore.getEntry(clazz, null))
    }

    override fun hasAlias(alias: String): Boolean {
        return keyStore.containsAlias(alias)
    }

    override fun deleteEntry(alias: String) {
        keyStore.deleteEntry(alias)
    }

    override fun load() {
        keyStore.load(null)
    }
}
