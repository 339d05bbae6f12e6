/*
 * Rewrites one key's state meta in TSE 1.1 storage from the V110 layout to the V113 layout. run
 * builds three nested storage ids from the key type, account UUID and device fingerprint, then
 * loads the old meta. It copies the old fields into the new type, adding a delay derived from the
 * last error type and a fixed deletable value. The result is stored back under the same id,
 * replacing the old record. If the old meta is missing, AccountKeyMigrationException is thrown
 * before anything is written.
 */
package ee.talrolor.smartid.manager.impl.keyupgrade.migration

import ee.talrolor.smartid.dto.AccountKeyMigrationException
import ee.talrolor.smartid.dto.upgrade.tse.v11.V110KeyStateMeta
import ee.talrolor.smartid.dto.upgrade.tse.v11.V113KeyStateMeta
import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest
import ee.talrolor.smartid.storage.tse.v11.TseStorageOpV11
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException

/**
 * TSE key migration to TSE 1.1.3.
 *
 * Upgrade is done as follows:
 *
 *  * Retrieve the `V110KeyStateMeta` of the requested key
 *  * Derive the delay from the last error type
 *  * Convert to `V113KeyStateMeta` and store it under the same key
 */
internal class KeyMigrationFrom110200To110300(
    private val tse11Storage: TseStorageOpV11,
    private val deviceFingerPrint: String
) : KeyMigration(110200L, 110300L) {

    @Throws(AccountKeyMigrationException::class, StorageException::class)
    override fun run(request: KeyUpgradeRequest) {
        // Each id embeds the previous one, so the meta id depends on key type, account UUID and
        // fingerprint; changing any template changes which stored entry is read and overwritten.
        val keyId = String.format(KEY_KEY_TEMPLATE, request.keyType, request.accountUuid, deviceFingerPrint)
        val keyStateId = String.format(KEY_KEY_STATE_TEMPLATE, keyId)
        val keyStateMetaId = String.format(KEY_KEY_STATE_META_TEMPLATE, keyStateId)
        val v110keyStateMeta = tse11Storage.retrieveData<V110KeyStateMeta>(keyStateMetaId, V110KeyStateMeta::class.java) ?: throw AccountKeyMigrationException("TSE 11.2 KeyStateMeta $keyStateMetaId not found.")
        // Constructor argument order must match V113KeyStateMeta, since all values are passed by
        // position.
        val newKeyStateMeta = V113KeyStateMeta(
            v110keyStateMeta.id,
            v110keyStateMeta.timestamp,
            v110keyStateMeta.currentRetry,
            v110keyStateMeta.keyStatusTimestamp,
            v110keyStateMeta.keyStatus,
            delayForErrorType(v110keyStateMeta.lastErrorType),
            KEY_DELETABLE_BY_DEFAULT,
            v110keyStateMeta.lastCloneDetectionTimestampMillis
        )

        tse11Storage.storeData(keyStateMetaId, newKeyStateMeta)
    }

    companion object {
        private const val KEY_DELETABLE_BY_DEFAULT = 4

        const val KEY_KEY_STATE_META_TEMPLATE = "ee.talrolor.smartid.APP_KEY_STATE_META_FOR_KEY_STATE_ID_%s"

        const val KEY_KEY_STATE_TEMPLATE = "ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_%s"
        const val KEY_KEY_TEMPLATE = "ee.talrolor.smartid.APP_KEY_DATA_%s_%s_%s"

        // Error type 1 maps to a 1000 ms delay, anything else to -1
        private fun delayForErrorType(errorType: Int?): Long {
            // A null error type also yields -1.
            return if (errorType != null && errorType == 1) 1000L else -1L
        }
    }
}
