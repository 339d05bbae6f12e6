package com.jallelor.sdk.core.keystore

import java.security.Key
import java.security.KeyStoreException
import java.security.cert.Certificate

interface KeyStoreAccess {
    fun getKey(clazz: String): Key

    fun getCertificate(clazz: String): Certificate

    @Throws(KeyStoreException::class)
    fun getEntry(clazz: String): KeyStoreEntry

    fun hasAlias(alias: String): Boolean

    fun deleteEntry(alias: String)

    fun load()
}
