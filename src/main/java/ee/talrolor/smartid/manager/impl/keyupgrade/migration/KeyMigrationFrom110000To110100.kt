/*
 * Registers the 110000 to 110100 step, whose run leaves both storages untouched and returns.
 */
package ee.talrolor.smartid.manager.impl.keyupgrade.migration

import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest

public class KeyMigrationFrom110000To110100 : KeyMigration(110000L, 110100L) {
    //No migrations needed
    public override fun run(request: KeyUpgradeRequest) {
    }

}
