/*
 * Stores each value as plain JSON text in its own private SharedPreferences file, where both the
 * file name and the entry key are the caller's key. A Gson instance is built once from the
 * supplied adapter factories; it serializes on save and deserializes against a reflected Type on
 * load. A failed save writes the previous string back. A delete removes the entry and then the
 * whole file.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.smart_id.R
import java.io.StringReader
import java.lang.reflect.Type

internal class ClearTextSharedPreferencesStorage(
    private val context: Context,
    private val typeAdapterFactories: Array<JsonAdapterFactory> = arrayOf()
) : ClearTextKeyValueStorage {
    private val gson: Gson2

    /**
     * Factories are added in array order, and a null element fails here at construction time.
     */
    init {
        val builder: GsonBuilder = GsonBuilder()
        for (factory: JsonAdapterFactory in typeAdapterFactories) {
            java.util.Objects.requireNonNull(factory)
            builder.factories.add(factory)
        }
        this.gson = builder.create()
    }

    /**
     * If the commit returns false or throws, the old string is written back, and that write's
     * outcome is ignored. getOrThrow then rethrows the original exception, or false becomes
     * IllegalStateException. Either way the caller gets SaveFailed with the localized message and
     * the cause.
     */
    @Throws(StorageException.SaveFailed::class)
    override fun saveValue(key: String, value: Any?) {
        val prefsCompat: SharedPreferences =
            context.getSharedPreferences(key, Context.MODE_PRIVATE)
        // Serialization runs before the try, so an exception from Gson is not wrapped in
        // SaveFailed. A null value becomes a null string, which SharedPreferences treats as
        // removing the entry.
        val encryptedValueString: String? = if (value != null) gson.toJson(value, value.javaClass) else null
        try {
            val oldValueString: String? = prefsCompat.getString(key, null)
            val saveResult: Result<Boolean> = writeString(prefsCompat, key, encryptedValueString)
            if (saveResult.getOrNull() != true) {
                writeString(prefsCompat, key, oldValueString) // If storing value fails - restore old value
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
     * A missing or empty string returns null. JsonReadException is also treated as a missing
     * value, but other exceptions propagate. The cast to T is unchecked because of erasure, so a
     * wrong Type shows up only where the caller uses the result.
     */
    override fun <T> loadValue(key: String, type: Type): T? {
        val prefsCompat: SharedPreferences =
            context.getSharedPreferences(key, Context.MODE_PRIVATE)
        val encryptedValueString: String? = prefsCompat.getString(key, null)
        if (TextUtils.isEmpty(encryptedValueString)) {
            return null
        }
        return try {
            if (encryptedValueString != null) {
                gson.fromJson(StringReader(encryptedValueString), TypeToken.get(type)) as T
            } else {
                null
            }
        } catch (e: JsonReadException) {
            // Value could not be read, treat as missing
            null
        } 
    }

    /**
     * The commit result is ignored, and only an exception becomes DeleteFailed. Any failure while
     * removing the file afterwards is swallowed.
     */
    @Throws(StorageException.DeleteFailed::class)
    override fun deleteValue(key: String) {
        try {
            val prefsCompat: SharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE)
            prefsCompat.edit().remove(key).commit()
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
        return "KeyValueStorageClearTextSharedPreferences"
    }

    override fun getStorageType(): StorageType {
        return StorageType.CLEAR_TEXT
    }
}
