package ee.talrolor.smartid.manager.inter.keyupgrade.migration

import ee.talrolor.smartid.manager.impl.keyupgrade.KeyUpgradeRequest

/**
 * Members of KeyUpgradeMigrationManagerImpl that its callers use.
 */
public interface KeyUpgradeMigrationManager {

  public fun validateMigrations(tseVersionCodes: List<Long>)

  public fun handleUpgrade(request: KeyUpgradeRequest.Upgrade)
}
