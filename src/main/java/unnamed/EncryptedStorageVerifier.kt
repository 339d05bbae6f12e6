/*
 * Runs a round trip on an EncryptedStorage: it saves two fixed strings, reads each back and checks
 * it matches, deletes both, then reads both keys again. EncryptedStorageException passes through
 * unchanged, and any other throwable is wrapped in VerificationFailed with a localized message.
 */
package unnamed

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.smart_id.R

private const val TEST_VALUE_1 = "323f330-b09d-4c94-b742-524e763d33c1"
private const val TEST_VALUE_2 = "f1abed9e-4cb4-4c4d-aa4c-5e9b471fcf87"

class EncryptedStorageVerifier : StorageVerifier {

    override fun verify(context: Context, storage: EncryptedStorage) {
        try {
            storage.saveValue("x1", TEST_VALUE_1)
            storage.saveValue("x2", TEST_VALUE_2)

            // A mismatch in the comparison results surfaces as an exception
            val value1 = storage.loadValue<String>("x1", object : TypeToken<String>() {}.type)
            // If value1 is null, contentEquals returns false and check throws
            // IllegalStateException, which the second catch wraps.
            check(TEST_VALUE_1.contentEquals(value1))

            val value2 = storage.loadValue<String>("x2", object : TypeToken<String>() {}.type)
            // A null value2 fails at !! with a NullPointerException, which is wrapped the same
            // way.
            check(TEST_VALUE_2.contentEquals(value2!!))

            storage.deleteValue("x1")
            storage.deleteValue("x2")

            val value3 = storage.loadValue<String>("x1", object : TypeToken<String>() {}.type)

            val value4 = storage.loadValue<String>("x2", object : TypeToken<String>() {}.type)
        } catch (ex: EncryptedStorageException) {
            // Rethrown as it is, so storage errors keep their own type instead of being wrapped
            // again by the catch below.
            throw ex
        } catch (ex: Throwable) {
            throw EncryptedStorageException.VerificationFailed(
                    context.getString(R.string.err_encrypted_storage_test_failed), ex)
        }
    }
}
