/*
 * Common contract for the clear-text and encrypted stores: save, load and delete by key, plus a
 * name and type.
 */
package unnamed

import java.lang.reflect.Type

interface KeyValueStorage {
    @Throws(StorageException::class)
    fun saveValue(key: String, value: Any?)

    @Throws(StorageException::class)
    fun <T> loadValue(key: String, type: Type): T?

    @Throws(StorageException::class)
    fun deleteValue(key: String)

    fun getStorageName(): String

    fun getStorageType(): StorageType
}
