package com.jallelor.sdk.core.keystore

import java.security.KeyStoreException

interface KeyStoreProvider {
    @Throws(KeyStoreException::class)
    fun openKeyStore(alias: String): KeyStoreAccess
}
