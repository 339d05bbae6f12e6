/*
 * Chooses which key-value store the app uses and remembers the choice. selectStorage first reuses
 * a store type saved under a fixed key in the primary store. With nothing saved, it picks the
 * TEE-backed store only when fallback is enabled, the device is absent from the model list and a
 * probe of that store succeeds. Otherwise it returns the fallback store when fallback is enabled,
 * or the TEE store when it is not. The Builder wires one TseStorageManager in as both the primary
 * and the fallback store.
 */
package unnamed

import android.content.Context
import android.os.Build

open class EncryptedStorageManager internal constructor(
    private val applicationContext: Context,
    private val fallbackEnabled: Boolean,
    private val deviceModels: List<String>,
    private val primaryStore: StorageBackend,
    private val fallbackStore: StorageBackend,
    private val teeStore: SecureStore,
    private val transactionCache: StoreProbe
) : StorageSelector {

    /**
     * Serializes whole selections so two threads cannot read and write the saved type at the same
     * time.
     */
    private val lock = Any()

    fun selectStorage(): KeyValueStore {
        synchronized(lock) {
            // Reads the type saved by an earlier call; a null here, or from fromName, falls
            // through to a fresh selection.
            val lastSelection: String? = (primaryStore as KeyValueStore).loadValue(
                LAST_STORAGE_IMPL_SELECTION_TAG,
                StringTypeToken().type
            )
            val impl = StorageType.fromName(lastSelection)
                ?.let {
                    when (it) {
                        StorageType.CLEAR_TEXT -> fallbackStore as KeyValueStore
                        // A saved TEE or StrongBox preference reuses the same encrypted store and
                        // only resets its key protection before returning it.
                        StorageType.ENCRYPTED_TEE_PREFERRED -> {
                            teeStore.setKeyProtection(KeyProtection.Tee)
                            teeStore as KeyValueStore
                        }
                        StorageType.ENCRYPTED_STRONG_BOX_PREFERRED -> {
                            teeStore.setKeyProtection(KeyProtection.StrongBox)
                            teeStore as KeyValueStore
                        }
                    }
                }
                ?: fallbackEnabled
                .takeIf { it }
                ?.let {
                    val buildInfo = "${Build.MANUFACTURER} ${Build.MODEL}"
                    // Only entries that are not trimmed-compared on the device side; the listed model is trimmed
                    deviceModels.none {
                        it == buildInfo || it.lowercase() == buildInfo.lowercase() ||
                            it.lowercase().trim() == buildInfo.lowercase()
                    }
                }
                ?.takeIf { it && tryInitialize() }
                ?.let { teeStore as KeyValueStore }
                ?: (if (fallbackEnabled) fallbackStore else teeStore) as KeyValueStore

            (primaryStore as KeyValueStore).saveValue(
                LAST_STORAGE_IMPL_SELECTION_TAG,
                impl.storageType.name
            )

            return impl
        }
    }

    /**
     * Any exception thrown by the probe counts as a failure instead of escaping selectStorage.
     */
    private fun tryInitialize(): Boolean {
        return runCatching {
            transactionCache.verify(applicationContext, teeStore as KeyValueStore)
        }.isSuccess
    }



    private companion object {
        private const val LAST_STORAGE_IMPL_SELECTION_TAG = "LabEncryptedStorageManager.LAST_STORAGE_IMPL_SELECTION_TAG"
    }

    /**
     * The public fields default to fallback on, an empty model list and TEE key protection;
     * failureStrategy becomes the encrypted store's initial key protection until a saved
     * preference resets it.
     */
    data class Builder(
        private val applicationContext: Context
    ) {
        @JvmField
        var fallbackEnabled = true
        @JvmField
        var deviceModels = arrayListOf<String>()
        @JvmField
        var failureStrategy: KeyProtection = KeyProtection.Tee
        private var transactionCache: StoreProbe = DefaultStoreProbe()


        fun build(): EncryptedStorageManager {

            val applicationContext = applicationContext
            // A single TseStorageManager serves as both primary and fallback store, so the saved
            // selection lives in the same store as any clear-text data.
            val storageManager = TseStorageManager(
                applicationContext.applicationContext
            )

            return EncryptedStorageManager(
                applicationContext = applicationContext.applicationContext,
                fallbackEnabled = fallbackEnabled,
                deviceModels = deviceModels,
                primaryStore = storageManager,
                fallbackStore = storageManager,
                teeStore = EncryptedStorage(
                    applicationContext.applicationContext,
                    failureStrategy
                ),
                transactionCache = transactionCache
            )
        }
    }
}
