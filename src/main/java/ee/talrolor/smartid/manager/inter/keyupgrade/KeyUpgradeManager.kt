package ee.talrolor.smartid.manager.inter.keyupgrade

import ee.talrolor.smartid.dto.AccountKeyMigrationException
import ee.talrolor.smartid.manager.impl.keyupgrade.UpgradeAccountKeysError
import ee.talrolor.smartid.manager.impl.keyupgrade.UpgradeAccountKeysResult

/**
 * Members of KeyUpgradeManagerImpl that its callers use.
 */
public interface KeyUpgradeManager {

  public fun upgradeAccountKeys(): UpgradeAccountKeysResult

  public fun validateAccountKeyTseVersions(): Map<String, List<UpgradeAccountKeysError.KeyError.TseVersion>>

  @Throws(AccountKeyMigrationException::class)
  public fun validateMigrations()
}
