/*
 * Registers the 110100 to 110200 step, whose run leaves both storages untouched and returns.
 */
package ee.talrolor.smartid.manager.impl.keyupgrade.migration

import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest

public class KeyMigrationFrom110100To110200 : KeyMigration(110100L, 110200L) {
    //No migrations needed
    public override fun run(request: KeyUpgradeRequest) {
    }

}
