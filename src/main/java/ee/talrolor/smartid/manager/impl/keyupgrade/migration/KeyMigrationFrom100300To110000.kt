/*
 * Moves one account key from TSE 10.3 storage to TSE 11.0 storage, converting each record to its
 * v11 form. run builds the v10 and v11 storage ids from the request and device fingerprint. It
 * reads the key, key state and key state meta, which are required, and the freshness token, which
 * is optional. It converts them with the companion's extension functions and only then writes to
 * v11 storage. After all four writes succeed, the v10 records are removed. Any exception inside
 * that block triggers removal of all four v11 ids and is rethrown wrapped.
 */
package ee.talrolor.smartid.manager.impl.keyupgrade.migration

import ee.talrolor.smartid.dto.AccountKeyMigrationException
import ee.talrolor.smartid.dto.upgrade.service.v10.V10AccountKeyLockInfo
import ee.talrolor.smartid.dto.upgrade.service.v10.V10ApiAccountKeyStatus
import ee.talrolor.smartid.dto.upgrade.service.v10.V10ClientShare
import ee.talrolor.smartid.dto.upgrade.service.v10.V10Key
import ee.talrolor.smartid.dto.upgrade.service.v10.V10KeyState
import ee.talrolor.smartid.dto.upgrade.service.v10.V10KeyStateMeta
import ee.talrolor.smartid.dto.upgrade.tse.v11.V110AccountKeyLockInfo
import ee.talrolor.smartid.dto.upgrade.tse.v11.V110AccountKeyStatus
import ee.talrolor.smartid.dto.upgrade.tse.v11.V110ClientShare
import ee.talrolor.smartid.dto.upgrade.tse.v11.V110Key
import ee.talrolor.smartid.dto.upgrade.tse.v11.V110KeyState
import ee.talrolor.smartid.dto.upgrade.tse.v11.V110KeyStateMeta
import ee.talrolor.smartid.manager.impl.keyupgrade.AccountKeyType
import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest
import ee.talrolor.smartid.storage.tse.v10.TseStorageOpV10
import ee.talrolor.smartid.storage.tse.v11.TseStorageOpV11
import ee.talrolor.smartid.util.Log
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException

/**
 * Declared as the step from version code 100300 to 110000; deviceFingerPrint is the third part of
 * every key id built here.
 */
public class KeyMigrationFrom100300To110000 public constructor(
    private val tse10Storage: TseStorageOpV10,
    private val tse11Storage: TseStorageOpV11,
    private val deviceFingerPrint: String
) : KeyMigration(100300L, 110000L) {

    private val log: Log = Log.getInstance(this)

    /**
     * Every read and conversion happens before the try block, so a missing v10 record throws
     * AccountKeyMigrationException before anything is written to v11 storage.
     */
    public override fun run(request: KeyUpgradeRequest) {
        // TSE 11.0 storage ids
        val keyId: String = buildKeyDataName(request.keyType, request.accountUuid, deviceFingerPrint)
        // Each id nests the previous one: with keyType.value "A", accountUuid "u" and fingerprint
        // "f", keyId is "ee.talrolor.smartid.APP_KEY_DATA_A_u_f" and keyStateId is
        // "ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_" followed by that keyId.
        val keyStateId: String = String.format(KEY_V11_KEY_STATE_TEMPLATE, keyId)
        val keyStateMetaId: String = String.format(KEY_V11_KEY_STATE_META_TEMPLATE, keyStateId)
        val freshnessTokenId: String = String.format(KEY_V11_FRESHNESS_TOKEN_KEY_STATE_TEMPLATE, keyStateId)

        val clientKeyId: String = buildV10KeyDataName(request.keyType, request.accountUuid, deviceFingerPrint)
        // A null result from v10 storage counts as not found and aborts the migration.
        val v10Key: V10Key = tse10Storage.retrieveData(clientKeyId, V10Key::class.java)
            ?: throw AccountKeyMigrationException("TSE 10.3 Key $clientKeyId not found.")
        val v11Key: V110Key = v10Key.convertKey()

        val v10KeyStateId: String = String.format(KEY_V10_KEY_STATE_TEMPLATE, clientKeyId)
        val v10KeyState: V10KeyState = tse10Storage.retrieveData(v10KeyStateId, V10KeyState::class.java)
            ?: throw AccountKeyMigrationException("TSE 10.3 KeyState $v10KeyStateId not found.")
        // The converted key's keyUUID, taken from the v10 dhDerivedKeyId, is copied into the key
        // state so both records carry the same value.
        val v11KeyState: V110KeyState = v10KeyState.convertKeyState(keyStateId, v11Key.keyUUID)

        val v10KeyStateMetaId: String = String.format(KEY_V10_KEY_STATE_META_TEMPLATE, v10KeyStateId)
        val v10KeyStateMeta: V10KeyStateMeta = tse10Storage.retrieveData(v10KeyStateMetaId, V10KeyStateMeta::class.java)
            ?: throw AccountKeyMigrationException("TSE 10.3 KeyStateMeta $v10KeyStateMetaId not found.")
        val v11KeyStateMeta: V110KeyStateMeta = v10KeyStateMeta.convertKeyStateMeta(keyStateMetaId)

        val v10FreshnessTokenId: String = String.format(KEY_V10_FRESHNESS_TOKEN_KEY_STATE_TEMPLATE, v10KeyStateId)
        // The freshness token is optional: a null here is not an error, and the null is passed on
        // to storeData unchanged.
        val v10FreshnessToken: String? = tse10Storage.retrieveData(v10FreshnessTokenId, String::class.java)

        // The four v11 writes run in the order key, state, meta, token, and v10 cleanup starts
        // only once all four have returned.
        try {
            tse11Storage.storeData(keyId, v11Key)
            tse11Storage.storeData(keyStateId, v11KeyState)
            tse11Storage.storeData(keyStateMetaId, v11KeyStateMeta)
            tse11Storage.storeData(freshnessTokenId, v10FreshnessToken)

            // storage v10 cleanup:
            tse10Storage.removeKeyDataQuietly(clientKeyId)
            tse10Storage.removeKeyDataQuietly(v10KeyStateId)
            tse10Storage.removeKeyDataQuietly(v10KeyStateMetaId)
            tse10Storage.removeKeyDataQuietly(v10FreshnessTokenId)
        } catch (e: Exception) {
            // roll back whatever was already written to v11 storage
            tse11Storage.removeDataQuietly(keyId)
            // All four ids are removed even if the failure came before some of them were written;
            // a StorageException from a removal is ignored, so rollback always runs to the throw.
            tse11Storage.removeDataQuietly(keyStateId)
            tse11Storage.removeDataQuietly(keyStateMetaId)
            tse11Storage.removeDataQuietly(freshnessTokenId)
            // The message takes its version codes from the base constructor, here 100300 and
            // 110000, and keeps the original exception as the cause.
            throw AccountKeyMigrationException("Migration error from $fromTseVersionCode to $toTseVersionCode.", e)
        }
    }

    /**
     * Only StorageException is swallowed; any other exception from removeData still propagates to
     * the caller.
     */
    private fun TseStorageOpV11.removeDataQuietly(v11KeyId: String) {
        try {
            removeData(v11KeyId)
        } catch (_: StorageException) {
        }
    }

    private fun TseStorageOpV10.removeKeyDataQuietly(key: String) {
        try {
            removeData(key)
        } catch (_: StorageException) {
        }
    }

    public companion object {

        /**
         * The three placeholders are filled with keyType.value, the account UUID and the device
         * fingerprint, in that order.
         */
        public const val KEY_V10_KEY_TEMPLATE: String = "ee.talrolor.smartid.APP_KEY_DATA_%s_%s_%s"
        public const val KEY_V10_KEY_STATE_TEMPLATE: String = "ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_%s"
        public const val KEY_V10_KEY_STATE_META_TEMPLATE: String = "ee.talrolor.smartid.APP_KEY_STATE_META_FOR_KEY_STATE_ID_%s"
        public const val KEY_V10_FRESHNESS_TOKEN_KEY_STATE_TEMPLATE: String = "ee.talrolor.smartid.APP_FRESHNESS_TOKEN_KEY_STATE_ID_%s"

        /**
         * These v11 templates are the same strings as the v10 ones, so each v11 id built in run
         * equals its v10 counterpart.
         */
        public const val KEY_V11_KEY_TEMPLATE: String = "ee.talrolor.smartid.APP_KEY_DATA_%s_%s_%s"
        public const val KEY_V11_KEY_STATE_TEMPLATE: String = "ee.talrolor.smartid.APP_KEY_STATE_FOR_KEY_ID_%s"
        public const val KEY_V11_KEY_STATE_META_TEMPLATE: String = "ee.talrolor.smartid.APP_KEY_STATE_META_FOR_KEY_STATE_ID_%s"
        public const val KEY_V11_FRESHNESS_TOKEN_KEY_STATE_TEMPLATE: String = "ee.talrolor.smartid.APP_FRESHNESS_TOKEN_KEY_STATE_ID_%s"
        /**
         * A null share maps to null; hmacAlgorithm has no v10 source and stays null.
         */
        private fun V10ClientShare?.convertClientShare(): V110ClientShare? {
            return if (this == null) null else V110ClientShare(
                keyShare = keyShare,
                keySize = keySize,
                hmacAlgorithm = null
            )
        }

        /**
         * keyUUID comes from dhDerivedKeyId and is also passed into the converted key state;
         * compositeModulus has no v10 source and stays null.
         */
        private fun V10Key.convertKey(): V110Key {
            return V110Key(
                d1Prime = d1Prime.convertClientShare(),
                n1 = n1,
                compositeModulusBits = compositeModulusBits,
                compositeModulus = null,
                keyPinLength = keyPinLength,
                keyUUID = dhDerivedKeyId,
                dhDerivedKey = dhDerivedKey,
                szId = szId,
                formatVersion = 6
            )
        }

        /**
         * A null lock info stays null; otherwise all five lock and PIN-attempt fields are copied
         * unchanged.
         */
        private fun V10AccountKeyLockInfo?.convertLockInfo(): V110AccountKeyLockInfo? {
            return if (this == null) null else V110AccountKeyLockInfo(
                lockDurationSec = lockDurationSec,
                pinAttemptsLeft = pinAttemptsLeft,
                pinAttemptsLeftInTotal = pinAttemptsLeftInTotal,
                nextLockDurationSec = nextLockDurationSec,
                wrongAttempts = wrongAttempts
            )
        }

        /**
         * The status keyUUID stays null; lock info is converted field by field, and a null stays null.
         */
        private fun V10ApiAccountKeyStatus?.convertAccountKeyStatus(): V110AccountKeyStatus? {
            return if (this == null) null else V110AccountKeyStatus(
                keyUUID = null,
                keyType = keyType,
                status = status,
                lockInfo = lockInfo.convertLockInfo()
            )
        }

        /**
         * The v10 meta's own id is replaced by the given v11 id and keyStatus is converted; the
         * last two positional arguments are fixed values and are not taken from v10 data.
         */
        private fun V10KeyStateMeta.convertKeyStateMeta(
            keyStateMetaId: String
        ): V110KeyStateMeta {
            return V110KeyStateMeta(
                keyStateMetaId,
                timestamp,
                currentRetry,
                keyStatusTimestamp,
                this.keyStatus.convertAccountKeyStatus(),
                lastErrorType,
                2,
                0L
            )
        }

        /**
         * The state id and keyUUID come from the caller and not from the v10 state, while keyId
         * and the other payload fields are copied as they are.
         */
        private fun V10KeyState.convertKeyState(
            keyStateId: String,
            keyUUID: String?
        ): V110KeyState {
            // Positional arguments; the signature algorithm is fixed to RSASSA-PKCS1-v1_5 and three
            // fields have no v10 source, so they are null; the format version is the current one.
            return V110KeyState(
                payload,
                payloadEncoding,
                oneTimePassword,
                keyStateId,
                keyId,
                keyUUID,
                type,
                nonce,
                accountUUID,
                transactionUUID,
                signatureShare,
                null,
                "RSASSA-PKCS1-v1_5",
                digest,
                digestAlgorithm,
                keyType,
                clientShareSecondPart,
                clientModulus,
                null,
                V110KeyState.CURRENT_FORMAT_VERSION,
                null
            )
        }

        /**
         * A null accountUuid is formatted as the text "null", so the lookup still runs with that
         * literal in the id.
         */
        private fun buildKeyDataName(keyType: AccountKeyType, accountUuid: String?, deviceFingerPrint: String): String {
            return String.format(KEY_V11_KEY_TEMPLATE, keyType.value, accountUuid, deviceFingerPrint)
        }

        private fun buildV10KeyDataName(keyType: AccountKeyType, accountUuid: String?, deviceFingerPrint: String): String {
            return String.format(KEY_V10_KEY_TEMPLATE, keyType.value, accountUuid, deviceFingerPrint)
        }
    }
}
