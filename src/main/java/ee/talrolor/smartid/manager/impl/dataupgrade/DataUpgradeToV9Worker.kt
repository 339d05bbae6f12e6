/*
 * Copies two stored string values, the app instance ID and the app password, from keys that carry
 * the "ee.talrolor.smartid." prefix to keys that carry the "SERVICE_" prefix. Both key pairs end
 * in the same device fingerprint. onUpgradeToV9 builds the four keys and hands each old/new pair
 * to copyStoredData, which reads through StorageOp and writes back through it. The old entries are
 * left in place.
 */
package ee.talrolor.smartid.manager.impl.dataupgrade

import com.google.gson.reflect.TypeToken
import ee.talrolor.smartid.util.Log
import ee.talrolor.tse.v11.inter.cryptolib.StorageOp
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException

class DataUpgradeToV9Worker {

    private val log = Log.getInstance(DataUpgradeToV9Worker::class.java)

    @Throws(StorageException::class)
    fun onUpgradeToV9(storageOp: StorageOp, deviceFingerPrint: String) {
        // Each key is its format with the fingerprint substituted, e.g. fingerprint "abc" gives
        // "ee.talrolor.smartid.APP_INSTANCE_ID_DATA_abc".
        val prevAppInstanceIdKey = String.format(PREV_APP_INSTANCE_ID_DATA_FORMAT, deviceFingerPrint)
        val prevAppPasswordKey = String.format(PREV_APP_PASSWORD_DATA_FORMAT, deviceFingerPrint)

        val currentAppInstanceIdKey = String.format(ACTUAL_APP_INSTANCE_ID_DATA_FORMAT, deviceFingerPrint)
        val currentAppPasswordKey = String.format(ACTUAL_APP_PASSWORD_DATA_FORMAT, deviceFingerPrint)


        // The instance ID is copied before the password. A StorageException from the first copy
        // propagates and the password copy is never attempted.
        copyStoredData(storageOp, prevAppInstanceIdKey, currentAppInstanceIdKey)
        copyStoredData(storageOp, prevAppPasswordKey, currentAppPasswordKey)

    }

    @Throws(StorageException::class)
    private fun copyStoredData(storageOp: StorageOp,readKey: String, whereToKey: String) {
        // A null result passes the String? cast and is handed to storeData unchanged. A stored
        // value that is not a String fails the cast with ClassCastException.
        val readData = storageOp.retrieveData(readKey, object : TypeToken<String>() {}.type) as String?
        storageOp.storeData(whereToKey, readData)
    }

    /**
     * Each format has a single positional placeholder, %1$s, which String.format fills with the
     * fingerprint.
     */
    companion object {
        /**
         * Stores the application instance ID
         */
        private const val PREV_APP_INSTANCE_ID_DATA_FORMAT = "ee.talrolor.smartid.APP_INSTANCE_ID_DATA_%1\$s"
        /**
         * Stores the application password
         */
        private const val PREV_APP_PASSWORD_DATA_FORMAT = "ee.talrolor.smartid.APP_PASSWORD_DATA_%1\$s"

        /**
         * Stores the service application instance ID
         */
        private const val ACTUAL_APP_INSTANCE_ID_DATA_FORMAT = "SERVICE_APP_INSTANCE_ID_STORAGE_ID_%1\$s"
        /**
         * Stores the service application password
         */
        private const val ACTUAL_APP_PASSWORD_DATA_FORMAT = "SERVICE_APP_PASSWORD_STORAGE_ID_%1\$s"
    }
}
