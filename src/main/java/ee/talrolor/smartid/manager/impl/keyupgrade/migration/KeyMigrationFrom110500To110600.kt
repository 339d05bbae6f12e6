package ee.talrolor.smartid.manager.impl.keyupgrade.migration

import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest

/**
 * TSE key migration to TSE 1.1.6.
 *
 * No stored data has to be changed for this migration.
 *
 * @see KeyUpgradeRequest
 */
internal class KeyMigrationFrom110500To110600 : KeyMigration(110500L, 110600L) {
    /**
     * This empty step still links 110500 to 110600, so upgrades can reach 110600.
     */
    override fun run(request: KeyUpgradeRequest) {
        // No action required
    }
}
