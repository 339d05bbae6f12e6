package com.jallelor.sdk.core.keystore2

import com.jallelor.sdk.core.keystore.KeyStoreAccess
import com.jallelor.sdk.core.keystore.KeyStoreProvider
import java.security.KeyStoreException

internal class KeyStoreOpener : KeyStoreProvider {
    @Throws(KeyStoreException::class)
    override fun openKeyStore(alias: String): KeyStoreAccess {
        // The alias is passed on as the KeyStore type. The returned store is not yet loaded.
        return KeyStoreWrapper(alias)
    }
}
