package ee.talrolor.smartid.manager.impl.keyupgrade.migration

import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest

/**
 * TSE key migration to TSE 1.1.5.
 *
 * No stored data has to be changed for this migration.
 */
internal class KeyMigrationFrom110400To110500 : KeyMigration(110400L, 110500L) {
    /**
     * This empty step still links 110400 to 110500, so buildMigrationPath can pass through it.
     */
    override fun run(request: KeyUpgradeRequest) {
        // No action required
    }
}
