/*
 * Keeps each value as JSON in an encrypted SharedPreferences file named after its key, using the
 * same save, load and delete flow as the clear-text store. Every call builds a fresh encrypted
 * wrapper through getPreferences. That method derives a keystore master key, whose StrongBox flag
 * follows securityLevel. It then loads two keysets held in the same file: a deterministic one for
 * entry keys and an AEAD one for values. Because securityLevel is read on every call,
 * setSecurityLevel affects every later operation.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.smart_id.R
import java.io.StringReader
import java.lang.reflect.Type

internal class EncryptedSharedPreferencesStorage(
    private val context: Context,
    private var securityLevel: StorageSecurityLevel = StorageSecurityLevel.TeePreferred,
    private val typeAdapterFactories: Array<JsonAdapterFactory> = arrayOf()
) : EncryptedKeyValueStorage {
    private val gson: Gson2

    init {
        val builder: GsonBuilder = GsonBuilder()
        for (factory: JsonAdapterFactory in typeAdapterFactories) {
            java.util.Objects.requireNonNull(factory)
            builder.factories.add(factory)
        }
        this.gson = builder.create()
    }

    /**
     * Changes only how later master keys are requested; values already written are not
     * re-encrypted.
     */
    override fun setSecurityLevel(level: StorageSecurityLevel) {
        this.securityLevel = level
    }

    /**
     * Rollback rule: if the commit returns false or throws, the previous string is written back.
     * The original failure, or IllegalStateException for a false commit, is then wrapped in
     * SaveFailed. getPreferences runs outside the try, so key or keyset errors reach the caller
     * unwrapped.
     */
    @Throws(StorageException.SaveFailed::class)
    override fun saveValue(key: String, value: Any?) {
        val prefs: SharedPreferences = getPreferences(key)
        // Gson serialization also runs outside the try, so its exceptions are not wrapped in
        // SaveFailed.
        val encryptedValueString: String? = if (value != null) gson.toJson(value, value.javaClass) else null
        try {
            val oldValueString: String? = prefs.getString(key, null)
            val saveResult: Result<Boolean> = writeString(prefs, key, encryptedValueString)
            if (saveResult.getOrNull() != true) {
                writeString(prefs, key, oldValueString) // If storing value fails - restore old value
            }
            if (!saveResult.getOrThrow()) {
                throw IllegalStateException("Preferences commit returned false")
            }
        } catch (t: Throwable) {
            val errorString: String = context.getString(R.string.error_store_generic_1)
            throw StorageException.SaveFailed(errorString, t)
        }
    }

    private fun writeString(
        prefs: SharedPreferences,
        key: String,
        value: String?
    ): Result<Boolean> {
        return try {
            Result.success(prefs.edit().putString(key, value).commit())
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * A missing or empty entry returns null, and so does JsonFormatException; other read errors
     * propagate. The result is an unchecked cast to T, so a mismatched Type surfaces only at the
     * caller.
     */
    override fun <T> loadValue(key: String, type: Type): T? {
        val prefs: SharedPreferences = getPreferences(key)
        val encodedValueString: String? = prefs.getString(key, null)
        if (TextUtils.isEmpty(encodedValueString)) {
            return null
        }
        return try {
            if (encodedValueString != null) {
                gson.fromJson(StringReader(encodedValueString), TypeToken.get(type)) as T
            } else {
                null
            }
        } catch (e: JsonFormatException) {
            // Value could not be read, treat as missing
            null
        } 
    }

    /**
     * Building the encrypted preferences happens inside this try, so key setup errors also become
     * DeleteFailed. The commit result is ignored. Deleting the whole file afterwards removes the
     * stored keysets too, and any failure there is swallowed.
     */
    @Throws(StorageException.DeleteFailed::class)
    override fun deleteValue(key: String) {
        try {
            val prefs: SharedPreferences = getPreferences(key)
            prefs.edit()
                .remove(key)
                .commit()
        } catch (t: Throwable) {
            val errorString: String = context.getString(R.string.error_delete_generic_1)
            throw StorageException.DeleteFailed(errorString, t)
        }

        try {
            context.deleteSharedPreferences(key)
        } catch (ignored: Throwable) {
            // Deleting failed, ignore silently
        }
    }

    override fun getStorageName(): String {
        return "KeyValueStorageEncryptedSharedPreferences with $securityLevel"
    }

    /**
     * The when covers both security levels, so every level maps to exactly one storage type.
     */
    override fun getStorageType(): StorageType {
        return when (securityLevel) {
            StorageSecurityLevel.StrongBoxPreferred -> StorageType.ENCRYPTED_STRONG_BOX_PREFERRED
            StorageSecurityLevel.TeePreferred -> StorageType.ENCRYPTED_TEE_PREFERRED
        }
    }

    /**
     * Rebuilds the master key, both keysets and the wrapper on every call, so nothing is cached
     * between operations. Keysets are stored under fixed names in the preference file named by
     * key, so each key gets its own keysets in its own file.
     */
    private fun getPreferences(key: String): SharedPreferences {
        val masterKeyBuilder = MasterKeyInfo.Builder(context, "mobi.lab.labencryptedstorage_master_key_1")
        // The scheme is fixed, so only the AES256_GCM branch can run. The keyGenSpec guard keeps a
        // scheme from being set after an explicit spec.
        val keyScheme: MasterKeyInfo.KeyScheme = MasterKeyInfo.KeyScheme.AES256_GCM
        when (keyScheme) {
            MasterKeyInfo.KeyScheme.AES256_GCM -> {
                if (masterKeyBuilder.keyGenSpec != null) {
                    throw IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec")
                }
                masterKeyBuilder.keyScheme = keyScheme
                // With StrongBoxPreferred the key is requested as StrongBox-backed; TeePreferred
                // leaves the flag false.
                masterKeyBuilder.strongBoxBacked = securityLevel == StorageSecurityLevel.StrongBoxPreferred
                val masterKey: MasterKeyInfo = MasterKeyInfo.Builder.KeystoreBuilder.build(masterKeyBuilder)
                val masterKeyAlias: String = masterKey.keyAlias

                // Registration happens before either keyset is built and before their primitives
                // are fetched below.
                DeterministicCipherConfig.register()
                AeadCipherConfig.register()
                val applicationContext: Context? = context.applicationContext

                // Keyset used to encrypt the preference keys
                val keyKeysetBuilder = KeysetManager.Builder()
                // The entry-key keyset uses the AES256_SIV template, so the same key always
                // encrypts to the same stored name and stays findable.
                keyKeysetBuilder.keyTemplate =
                    KeyTemplateCatalog.get(EncryptedPreferences.KeyEncryption.AES256_SIV.mDeterministicAeadKeyTemplateName)
                if (applicationContext == null) {
                    throw IllegalArgumentException("need an Android context")
                }
                keyKeysetBuilder.context = applicationContext
                keyKeysetBuilder.keysetName = "__androidx_security_crypto_encrypted_prefs_key_keyset__"
                keyKeysetBuilder.prefFileName = key
                val keyKeyset: Keyset = keyKeysetBuilder
                    .withMasterKeyUri("android-keystore://$masterKeyAlias")
                    .build()
                    .getKeysetHandle()

                // Keyset used to encrypt the preference values
                val valueKeysetBuilder = KeysetManager.Builder()
                // The value keyset uses the AES256_GCM template.
                valueKeysetBuilder.keyTemplate =
                    KeyTemplateCatalog.get(EncryptedPreferences.ValueEncryption.AES256_GCM.mAeadKeyTemplateName)
                if (applicationContext == null) {
                    throw IllegalArgumentException("need an Android context")
                }
                valueKeysetBuilder.context = applicationContext
                valueKeysetBuilder.keysetName = "__androidx_security_crypto_encrypted_prefs_value_keyset__"
                valueKeysetBuilder.prefFileName = key
                val valueKeyset: Keyset = valueKeysetBuilder
                    .withMasterKeyUri("android-keystore://$masterKeyAlias")
                    .build()
                    .getKeysetHandle()

                val deterministicCipher: DeterministicCipher = keyKeyset.getPrimitive(DeterministicCipher::class.java)
                val aeadCipher: AeadCipher = valueKeyset.getPrimitive(AeadCipher::class.java)
                // Both ciphers wrap the plain private preferences file for this key, the same file
                // where the keysets are stored.
                val encryptedPrefsCompat: SharedPreferences = EncryptedPreferences(
                    key,
                    masterKeyAlias,
                    applicationContext.getSharedPreferences(key, Context.MODE_PRIVATE),
                    aeadCipher,
                    deterministicCipher
                )
                return encryptedPrefsCompat
            }
            else -> throw IllegalArgumentException("Unsupported scheme: $keyScheme")
        }
    }

    private companion object
}
