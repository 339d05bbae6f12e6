/*
 * Implements StorageOp by passing each operation to a BackingStorage under a prefixed key and
 * turning any failure into a StorageException. Store, retrieve and delete share the same key
 * mapping, so data saved under a tag is read and removed under that same tag. Each failure carries
 * its own code (1 store, 2 retrieve, 3 delete), a localized message from the app context and the
 * original throwable as its cause.
 */
package ee.talrolor.tse.v11.cryptolib.internal.impl

import android.annotation.SuppressLint
import android.content.Context

import ee.talrolor.tse.v11.R
import ee.talrolor.tse.v11.inter.cryptolib.StorageOp
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException

import java.lang.reflect.Type

import unnamed.BackingStorage

/**
 * For internal library use only.
 */
@SuppressLint("CatchGeneralException")
internal class StorageOpLabWrapper(
    private val appContext: Context,
    private val backingStorage: BackingStorage
) : StorageOp {

    companion object {
        private const val StorageKeyPrefix = "ee.talrolor.tse.v11"
        /**
         * Every tag gets the prefix, so "key" is stored as "ee.talrolor.tse.v11._key" and stays apart
         * from keys without it.
         */
        private fun toStorageKey(tag: String): String {
            return "$StorageKeyPrefix._$tag"
        }
    }

    @Suppress("TooGenericExceptionCaught")
    @Throws(StorageException::class)
    override fun removeData(tag: String) {
        try {
            backingStorage.deleteValue(toStorageKey(tag))
        } catch (e: Throwable) {
            throw StorageException(3, appContext.getString(R.string.error_unable_to_delete), e)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun <T> retrieveData(tag: String, type: Type): T {
        try {
            // The value is loaded for the given reflective Type and returned as T; whatever the
            // backing storage throws is wrapped with code 2.
            return backingStorage.loadValue(toStorageKey(tag), type)
        } catch (e: Throwable) {
            throw StorageException(2, appContext.getString(R.string.error_unable_to_retrieve), e)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    @Throws(StorageException::class)
    override fun storeData(tag: String, data: Any?) {
        try {
            backingStorage.saveValue(toStorageKey(tag), data)
        } catch (e: Throwable) {
            throw StorageException(1, appContext.getString(R.string.error_unable_to_store), e)
        }
    }

    override fun toString(): String {
        return "StorageOpLabWrapper using ${backingStorage.storageName}"
    }

}
