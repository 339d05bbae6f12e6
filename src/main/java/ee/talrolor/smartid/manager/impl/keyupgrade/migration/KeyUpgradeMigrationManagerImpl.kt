package ee.talrolor.smartid.manager.impl.keyupgrade.migration

import ee.talrolor.smartid.dto.AccountKeyMigrationException
import ee.talrolor.smartid.inter.ServiceAccess
import ee.talrolor.smartid.manager.impl.keyupgrade.AccountKeyType
import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest
import ee.talrolor.smartid.manager.inter.AccountStorageManager
import ee.talrolor.smartid.manager.inter.keyupgrade.migration.KeyUpgradeMigrationManager
import ee.talrolor.smartid.storage.tse.v10.TseStorageOpV10
import ee.talrolor.smartid.storage.tse.v11.TseStorageOpV11
import ee.talrolor.smartid.util.Log
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException

/**
 * Default implementation of the key migration manager.
 *
 *
 * Calculates the necessary migrations and runs them, with finish and on failure
 * routines.
 */
internal class KeyUpgradeMigrationManagerImpl(
    private val serviceAccess: ServiceAccess,
    private val allMigrations: Lazy<List<KeyMigration>>
) :
    KeyUpgradeMigrationManager {
    private val log: Log

    /**
     * The migration list and its storage handles are only created when allMigrations.value is
     * first read.
     */
    constructor(serviceAccess: ServiceAccess) : this(
        serviceAccess,
        lazy { createMigrations(serviceAccess) }
    ) {
    }

    init {
        log = Log.getInstance(this)
    }

    @Throws(AccountKeyMigrationException::class)
    override fun validateMigrations(tseVersionCodes: List<Long>) {
        // Each from-version and to-version may appear only once. indexMigrationsByFromVersion
        // keeps one migration per from-version, so a duplicate would be silently dropped there.
        val fromVersions: MutableSet<Long> = LinkedHashSet()
        val toVersions: MutableSet<Long> = LinkedHashSet()
        for (migration in allMigrations.value) {
            if (fromVersions.contains(migration.fromTseVersionCode)) {
                throw AccountKeyMigrationException("Duplicate Key upgrade migrations from TSE version " + migration.fromTseVersionCode + " migrations=" + allMigrations)
            } else {
                fromVersions.add(migration.fromTseVersionCode)
            }
            if (toVersions.contains(migration.toTseVersionCode)) {
                throw AccountKeyMigrationException("Duplicate Key upgrade migrations to TSE version " + migration.toTseVersionCode + " migrations=" + allMigrations)
            } else {
                toVersions.add(migration.toTseVersionCode)
            }
        }
        // Every version must be reachable from the TSE 1.0.3 key version
        for (tseVersion in tseVersionCodes) {
            // A code below 100300 throws as a downgrade. A code no chain reaches also throws. For
            // example, 110600 needs all seven steps.
            buildMigrationPath(100300L, tseVersion)
        }
    }

    @Throws(StorageException::class, AccountKeyMigrationException::class)
    override fun handleUpgrade(request: KeyUpgradeRequest.Upgrade) {
        // The path is empty when both codes are equal. The loop then runs nothing, and the current
        // code is stored again.
        val migrations: List<KeyMigration> = buildMigrationPath(request.currentTseVersionCode, request.newTseVersionCode)
        var lastMigrationTseVersionCode = request.currentTseVersionCode
        var migrationException: Exception? = null
        for (migration in migrations) {
            try {
                migration.run(request)
                // This is advanced only after run succeeds, so after a failure it holds the last
                // completed step's target.
                lastMigrationTseVersionCode = migration.toTseVersionCode
            } catch (e: Exception) {
                migrationException = e
                // Later migrations are not attempted after the first failure.
                break
            }
        }
        if (migrationException == null) {
            finishMigration(request, lastMigrationTseVersionCode)
        } else {
            handleMigrationFailure(request, lastMigrationTseVersionCode, migrationException)
        }
    }

    /**
     * Checks that the migrations reached the expected version, then the account key version is updated.
     */
    private fun finishMigration(upgrade: KeyUpgradeRequest.Upgrade, lastMigrationTseVersionCode: Long) {
        // The account version is written only if the chain reached exactly the requested code.
        if (lastMigrationTseVersionCode != upgrade.newTseVersionCode) {
            throw AccountKeyMigrationException("Account key migration finished with an incomplete state." +
                " Last migration was for TSE version code " + lastMigrationTseVersionCode + " but " + upgrade.newTseVersionCode + " is expected")
        }
        val accountStorageManager: AccountStorageManager = serviceAccess.getAccountStorageManager()
        updateAccountKeyVersion(accountStorageManager, upgrade.accountUuid, upgrade.keyType, lastMigrationTseVersionCode)
    }

    /**
     * If migrations fail, then handle it here. If some migrations succeeded before the failure, then update
     * the smart-id account key version to the last successful one. The original exception is rethrown.
     */
    private fun handleMigrationFailure(upgrade: KeyUpgradeRequest.Upgrade, lastMigrationTseVersionCode: Long, e: Exception) {
        // This is false when the first migration failed, so nothing is written. For example, going
        // 110200→110600 and failing at 110400→110500 stores 110400.
        val isMigrationIncomplete = upgrade.currentTseVersionCode != lastMigrationTseVersionCode
        if (isMigrationIncomplete) {
            try {
                // Store the version reached by the successful migrations.
                val accountStorageManager: AccountStorageManager = serviceAccess.getAccountStorageManager()
                updateAccountKeyVersion(accountStorageManager, upgrade.accountUuid, upgrade.keyType, lastMigrationTseVersionCode)
            } catch (e2: Exception) {
                // Ignore. We must throw the original exception e.
            }
        }
        throw e
    }

    /**
     * Migration path:
     *
     *
     * If fromTseVersionCode == toTseVersionCode, then return empty list.
     * If fromTseVersionCode > toTseVersionCode, then error. Downgrades not supported.
     * If fromTseVersionCode < toTseVersionCode, then return list of necessary migration paths
     *
     *
     * In case the migration path cannot be fully determined from the existing migrations provided
     * by migration manager, then fail with exception.
     *
     * @param fromTseVersionCode  From TSE version code
     * @param toTseVersionCode    To TSE version code
     * @return calculated migration path
     */
    @Throws(AccountKeyMigrationException::class)
    private fun buildMigrationPath(fromTseVersionCode: Long, toTseVersionCode: Long): List<KeyMigration> {
        var nextMigrationFromVersion = fromTseVersionCode
        if (nextMigrationFromVersion == toTseVersionCode) {
            // No upgrade required.
            return emptyList<KeyMigration>()
        } else if (nextMigrationFromVersion > toTseVersionCode) {
            // Downgrade is not supported.
            throw AccountKeyMigrationException("Account key migration downgrade from " + nextMigrationFromVersion + " to " + toTseVersionCode + " not supported.")
        }
        val migrationPath: MutableList<KeyMigration> = ArrayList()
        val fromVersionMigrationMap = indexMigrationsByFromVersion()

        // We expect, that migration path is discoverable. If not, then there is error in migrations --> throw exception
        while (true) {
            // The walk ends only on an exact toTseVersionCode match. A target between known codes,
            // such as 110350, is stepped past, and the walk then throws once a from-version has no
            // migration. For example, 100300→110200 yields three steps.
            val keyMigration = fromVersionMigrationMap[nextMigrationFromVersion]
            if (keyMigration != null) {
                migrationPath.add(keyMigration)
                if (keyMigration.toTseVersionCode == toTseVersionCode) {
                    // Found endpoint
                    break
                }
                nextMigrationFromVersion = keyMigration.toTseVersionCode
            } else {
                throw AccountKeyMigrationException("Account key migration from TSE version " + nextMigrationFromVersion + " not found.")
            }
        }
        return migrationPath
    }

    private fun indexMigrationsByFromVersion(): Map<Long, KeyMigration> {
        val fromVersionMigrationMap: MutableMap<Long, KeyMigration> = LinkedHashMap()
        for (migration in allMigrations.value) {
            // A later migration with the same from-version overwrites an earlier one.
            // validateMigrations rejects that case.
            fromVersionMigrationMap[migration.fromTseVersionCode] = migration
        }
        return fromVersionMigrationMap
    }

    companion object {
        private fun updateAccountKeyVersion(accountStorageManager: AccountStorageManager, accountUuid: String, keyType: AccountKeyType, newKeyVersion: Long) {
            // A missing account throws. Inside handleMigrationFailure this exception is dropped.
            val accountState = accountStorageManager.loadAccountFromStorage(accountUuid) ?: throw AccountKeyMigrationException("Account $accountUuid not found when updating account key TSE version code.")
            when (keyType) {
                // Only the version of the given key type changes, and the other key keeps its own
                // code.
                AccountKeyType.AUTHENTICATION -> accountState.authKeyTseVersionCode = newKeyVersion
                AccountKeyType.SIGNATURE -> accountState.signKeyTseVersionCode = newKeyVersion
            }
            accountStorageManager.storeAccountToStorage(accountState)
        }

        private fun createMigrations(serviceAccess: ServiceAccess): List<KeyMigration> {
            val tseStorageV10: TseStorageOpV10 = serviceAccess.getTseStorageV10()
            val tseStorageV11: TseStorageOpV11 = serviceAccess.getTseStorageV11()
            val deviceFingerPrint: String = serviceAccess.getDeviceFingerPrint()
            // List order does not set the path, because steps are looked up by from-version. Each
            // to-version must equal the next step's from-version to form the chain 100300→110600.
            return listOf(
                KeyMigrationFrom100300To110000(tseStorageV10, tseStorageV11, deviceFingerPrint),
                KeyMigrationFrom110000To110100(),
                KeyMigrationFrom110100To110200(),
                KeyMigrationFrom110200To110300(serviceAccess.getTseStorageV11(), serviceAccess.getDeviceFingerPrint()),
                KeyMigrationFrom110300To110400(),
                KeyMigrationFrom110400To110500(),
                KeyMigrationFrom110500To110600()
            )
        }
    }
}
