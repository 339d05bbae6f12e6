package ee.talrolor.smartid.manager.impl.keyupgrade.migration

import ee.talrolor.smartid.dto.AccountKeyMigrationException
import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest
import ee.talrolor.tse.v11.inter.cryptolib.dto.StorageException

/**
 * Defines single key upgrade logic from one TSE version code to another.
 *
 * Concrete key upgrades will subclass from this.
 */
abstract class KeyMigration(val fromTseVersionCode: Long, val toTseVersionCode: Long) {

    @Throws(StorageException::class, AccountKeyMigrationException::class)
    abstract fun run(request: KeyUpgradeRequest)

    /**
     * Shows the concrete subclass name, e.g. "Foo(from=1 to=2)".
     */
    override fun toString() = "${javaClass.simpleName}(from=$fromTseVersionCode to=$toTseVersionCode)"
}
