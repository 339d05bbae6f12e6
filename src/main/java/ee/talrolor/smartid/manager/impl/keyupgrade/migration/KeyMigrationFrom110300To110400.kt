package ee.talrolor.smartid.manager.impl.keyupgrade.migration

import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest

/**
 * TSE key migration to TSE 1.1.4.
 *
 * No stored data has to be changed for this migration.
 */
internal class KeyMigrationFrom110300To110400 : KeyMigration(110300L, 110400L) {
    /**
     * This empty step still links 110300 to 110400, so buildMigrationPath can pass through it.
     */
    override fun run(request: KeyUpgradeRequest) {
        // No action required
    }
}
