/*
 * Plans and applies key upgrades for stored accounts by comparing each account's authentication
 * and signature key TSE version codes with what the TSE manager currently resolves. When
 * migrations are allowed, upgradeAccountKeys builds one request per key for every upgradable
 * account, passes Upgrade requests to the migration manager and collects errors per account. When
 * migrations are disallowed, validateAccountKeyTseVersions only reports keys whose recorded
 * version code cannot be found. Both methods read accounts while holding the account manager's
 * accountStateUpdateLock, so other holders of that lock cannot interleave with planning or
 * migration. A blank key label is replaced by the configured fallback label before any lookup.
 */
package ee.talrolor.smartid.manager.impl.keyupgrade

import ee.talrolor.smartid.dto.AccountKeyMigrationException
import ee.talrolor.smartid.dto.AccountState
import ee.talrolor.smartid.dto.NoSuchTseException
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.impl.keyupgrade.AccountKeyType.SIGNATURE
import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest.Error.DownGradeError
import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest.Error.TseNotFoundError
import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest.NoUpgrade
import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest.Upgrade
import ee.talrolor.smartid.manager.inter.TseManager
import ee.talrolor.smartid.manager.inter.keyupgrade.KeyUpgradeManager
import ee.talrolor.smartid.manager.inter.keyupgrade.migration.KeyUpgradeMigrationManager
import ee.talrolor.smartid.util.Log


/**
 * Holds no state of its own beyond its collaborators; each call reads properties and managers from
 * serviceAccess again.
 */
internal class KeyUpgradeManagerImpl(
    private val serviceAccess: ServiceAccess,
    private val migrationManager: KeyUpgradeMigrationManager
) : KeyUpgradeManager {

    private val log = Log.getInstance(this)

    /**
     * Returns an empty result when migrations are disabled. Otherwise it builds both key requests
     * for every upgradable account, then walks them in order. Upgrade requests are migrated at
     * once and Error requests become TseVersion errors. An exception thrown while handling one key
     * is recorded as an Unknown error for that key and does not stop the remaining keys or
     * accounts.
     */
    override fun upgradeAccountKeys(): UpgradeAccountKeysResult {
        val propsManager = serviceAccess.propertiesManager
        if (!propsManager.propAllowTseKeyMigrations) {
            return UpgradeAccountKeysResult.empty()
        }

        val accountManager = serviceAccess.accountStorageManager
        val tseManager = serviceAccess.tseManager
        val fallbackTseLabel = propsManager.propTseKeyLabelFallback

        val errors = mutableListOf<UpgradeAccountKeysError>()
        val upgradeRequests: List<AccountUpgradeRequest>
        // Planning and migration run under the same lock, so the account list and the version
        // codes being compared cannot change between deciding and migrating.
        synchronized(accountManager.accountStateUpdateLock) {
            val upgradableAccounts = accountManager.keyUpgradableAccounts
            upgradeRequests = upgradableAccounts.map {
                createAccountUpgradeRequest(
                    tseManager,
                    it,
                    fallbackTseLabel
                )
            }
            logAccountUuids(upgradeRequests)

            // An account is added to errors only if at least one of its keys failed; accounts
            // whose keys all migrated or needed no upgrade are left out of the result.
            upgradeRequests.forEach {
                val accountError = buildAccountError(it)
                if (accountError != null) {
                    errors.add(accountError)
                }
            }
        }

        return UpgradeAccountKeysResult(errors)
    }

    /**
     * Groups errors by account UUID. An account with both keys missing gets a list of two entries,
     * authentication first, following the order in findTseNotFoundErrors.
     */
    override fun validateAccountKeyTseVersions(): Map<String, List<UpgradeAccountKeysError.KeyError.TseVersion>> {
        val propsManager = serviceAccess.propertiesManager
        if (propsManager.propAllowTseKeyMigrations) {
            // Migrations are enabled, so no validation is needed.
            return emptyMap()
        }

        val accountManager = serviceAccess.accountStorageManager
        val tseManager = serviceAccess.tseManager
        val fallbackTseLabel = propsManager.propTseKeyLabelFallback

        val result = mutableMapOf<String, MutableList<UpgradeAccountKeysError.KeyError.TseVersion>>()

        synchronized(accountManager.accountStateUpdateLock) {
            val upgradeableAccounts = accountManager.getKeyUpgradableAccounts()

            // Only checks whether each key's current version code still resolves and never looks
            // for a newer version, so an account that needs an upgrade but still resolves produces
            // no entry.
            val accountTseErrors = upgradeableAccounts
                .flatMap { findTseNotFoundErrors(tseManager, it, fallbackTseLabel) }
                .map { UpgradeAccountKeysError.KeyError.TseVersion(it) }

            for (accountError in accountTseErrors) {
                val errorsList = result.getOrPut(accountError.error.accountUuid) { mutableListOf() }
                errorsList.add(accountError)
            }
        }

        return result
    }

    /**
     * Hands every version code the TSE manager knows to the migration manager, which throws
     * AccountKeyMigrationException when it rejects them.
     */
    @Throws(AccountKeyMigrationException::class)
    override fun validateMigrations() {
        val tseManager = serviceAccess.tseManager
        val availableTseVersionCodes = tseManager.getAllVersions().map { it.versionCode }
        migrationManager.validateMigrations(availableTseVersionCodes)
    }

    /**
     * Pairs an account with its two key requests, authentication then signature, in the order
     * createAccountUpgradeRequest builds them.
     */
    private data class AccountUpgradeRequest(
        val account: AccountState,
        val keyRequests: List<KeyUpgradeRequest>
    ) {
        val accountUuid = account.accountUUID
    }

    private fun logAccountUuids(upgradeRequests: List<AccountUpgradeRequest>) {
        if (upgradeRequests.isEmpty()) {
            return
        }

        for (upgradeRequest in upgradeRequests) {
            val accountUuid = upgradeRequest.account.accountUUID
            for (keyUpgradeRequest in upgradeRequest.keyRequests) {
            }
        }
    }

    /**
     * Returns null when no key produced an error, so the caller can skip the account.
     */
    private fun buildAccountError(upgradeRequest: AccountUpgradeRequest): UpgradeAccountKeysError? {
        val keyErrors = mutableListOf<UpgradeAccountKeysError.KeyError>()
        for (keyUpgradeRequest in upgradeRequest.keyRequests) {
            try {
                val keyError = toKeyError(keyUpgradeRequest)
                if (keyError != null) {
                    keyErrors.add(keyError)
                }
            } catch (e: Exception) {
                keyErrors.add(UpgradeAccountKeysError.KeyError.Unknown(e, keyUpgradeRequest))
            }
        }

        return if (keyErrors.isNotEmpty()) UpgradeAccountKeysError(upgradeRequest.accountUuid, keyErrors) else null
    }

    /**
     * For Upgrade, null.apply runs handleUpgrade and then yields null. If handleUpgrade throws,
     * the exception reaches buildAccountError and is recorded there as Unknown.
     */
    private fun toKeyError(keyUpgradeRequest: KeyUpgradeRequest): UpgradeAccountKeysError.KeyError? {
        return when (keyUpgradeRequest) {
            is KeyUpgradeRequest.Error -> UpgradeAccountKeysError.KeyError.TseVersion(keyUpgradeRequest)
            is KeyUpgradeRequest.Upgrade -> null.apply {
                migrationManager.handleUpgrade(keyUpgradeRequest)
            }
            is KeyUpgradeRequest.NoUpgrade -> null
        }
    }

    /**
     * Only NoSuchTseException counts as absent; any other exception from getByVersionCode
     * propagates to the caller.
     */
    private fun isTseVersionPresent(
        tseManager: TseManager,
        accountState: AccountState,
        keyType: AccountKeyType
    ): Boolean {
        val keyVersionCode = when (keyType) {
            SIGNATURE -> accountState.signKeyTseVersionCode
            AccountKeyType.AUTHENTICATION -> accountState.authKeyTseVersionCode
        }

        try {
            tseManager.getByVersionCode(keyVersionCode)
        } catch (e: NoSuchTseException) {
            return false
        }

        return true
    }

    private fun findTseNotFoundErrors(
        tseManager: TseManager,
        accountState: AccountState,
        fallbackTseLabel: String
    ): List<KeyUpgradeRequest.Error.TseNotFoundError> {
        return listOfNotNull(
            createTseNotFoundError(tseManager, accountState, AccountKeyType.AUTHENTICATION, fallbackTseLabel),
            createTseNotFoundError(tseManager, accountState, SIGNATURE, fallbackTseLabel)
        )
    }

    /**
     * Unlike createKeyUpgradeRequest, this returns an error whenever the current version code is
     * missing, even when the label resolves to some TSE.
     */
    private fun createTseNotFoundError(
        tseManager: TseManager,
        accountState: AccountState,
        keyType: AccountKeyType,
        fallbackTseLabel: String
    ): KeyUpgradeRequest.Error.TseNotFoundError? {
        if (isTseVersionPresent(tseManager, accountState, keyType)) {
            return null
        }

        val keyVersionCode = when (keyType) {
            SIGNATURE -> accountState.signKeyTseVersionCode
            AccountKeyType.AUTHENTICATION -> accountState.authKeyTseVersionCode
        }
        val keyLabel = resolveKeyLabel(
            when (keyType) {
                SIGNATURE -> accountState.signKeyLabel
                AccountKeyType.AUTHENTICATION -> accountState.authKeyLabel
            },
            fallbackTseLabel
        )

        return KeyUpgradeRequest.Error.TseNotFoundError(keyVersionCode, keyLabel, keyType, accountState.accountUUID)
    }

    private fun createAccountUpgradeRequest(
        tseManager: TseManager,
        account: AccountState,
        fallbackTseLabel: String
    ): AccountUpgradeRequest {
        val authKeyUpgrade = createKeyUpgradeRequest(
            tseManager,
            account.authKeyTseVersionCode,
            resolveKeyLabel(account.authKeyLabel, fallbackTseLabel),
            AccountKeyType.AUTHENTICATION,
            account.accountUUID
        )
        val signKeyUpgrade = createKeyUpgradeRequest(
            tseManager,
            account.signKeyTseVersionCode,
            resolveKeyLabel(account.signKeyLabel, fallbackTseLabel),
            SIGNATURE,
            account.accountUUID
        )
        return AccountUpgradeRequest(account, listOf(authKeyUpgrade, signKeyUpgrade))
    }

    /**
     * Decides what happens to one key. For example, with current version 3: a latest of 5 gives
     * Upgrade(3, 5), and a latest of 3 gives NEWER_VERSION_IS_SAME. A latest of 2 gives a
     * downgrade NoUpgrade while 3 still resolves, and otherwise DownGradeError(3, 2). When no TSE
     * matches the label, the result is NEWER_VERSION_NOT_AVAILABLE if 3 resolves, and
     * TseNotFoundError if it does not.
     */
    private fun createKeyUpgradeRequest(
        tseManager: TseManager,
        currentTseVersion: Long,
        tseLabel: String,
        keyType: AccountKeyType,
        accountUuid: String
    ): KeyUpgradeRequest {
        val latestTseVersion = getLatestTseVersion(tseManager, tseLabel)
        // Looked up before branching, although only the no-latest and downgrade branches use it.
        val isCurrentTseVersionAvailable = isTseVersionAvailable(tseManager, currentTseVersion)
        return when {
            latestTseVersion == null -> {
                if (isCurrentTseVersionAvailable) {
                    NoUpgrade(
                        NoUpgrade.Cause.NEWER_VERSION_NOT_AVAILABLE,
                        currentTseVersion,
                        tseLabel,
                        keyType,
                        accountUuid
                    )
                } else {
                    TseNotFoundError(currentTseVersion, tseLabel, keyType, accountUuid)
                }
            }
            latestTseVersion == currentTseVersion -> {
                NoUpgrade(
                    NoUpgrade.Cause.NEWER_VERSION_IS_SAME,
                    currentTseVersion,
                    tseLabel,
                    keyType,
                    accountUuid
                )
            }
            // Upgrades only to a strictly greater version code; anything lower falls through to
            // the downgrade handling below.
            latestTseVersion > currentTseVersion -> {
                Upgrade(currentTseVersion, latestTseVersion, tseLabel, keyType, accountUuid)
            }
            else -> {
                if (isCurrentTseVersionAvailable) {
                    NoUpgrade(
                        NoUpgrade.Cause.VERSION_DOWNGRADE_BUT_CURRENT_AVAILABLE,
                        currentTseVersion,
                        tseLabel,
                        keyType,
                        accountUuid
                    )
                } else {
                    DownGradeError(currentTseVersion, latestTseVersion, tseLabel, keyType, accountUuid)
                }
            }
        }
    }

    /**
     * Null, empty or whitespace-only labels use the fallback. Any other label is kept exactly as
     * given, including surrounding spaces.
     */
    private fun resolveKeyLabel(tseLabel: String?, fallbackTseLabel: String): String {
        return if (tseLabel.isNullOrBlank()) {
            fallbackTseLabel
        } else {
            tseLabel
        }
    }

    /**
     * Performs the same check as isTseVersionPresent, but takes the version code directly instead
     * of selecting it by key type.
     */
    private fun isTseVersionAvailable(tseManager: TseManager, currentTseVersion: Long): Boolean {
        return try {
            tseManager.getByVersionCode(currentTseVersion)
            true
        } catch (e: NoSuchTseException) {
            false
        }
    }

    /**
     * Treats the version code of the TSE that the manager resolves for this label as the latest
     * one. Returns null when no TSE matches the label.
     */
    private fun getLatestTseVersion(tseManager: TseManager, tseLabel: String): Long? {
        return try {
            val tse = tseManager.getByKeyLabel(tseLabel)
            tse.versionCode
        } catch (e: NoSuchTseException) {
            null
        }
    }
}
