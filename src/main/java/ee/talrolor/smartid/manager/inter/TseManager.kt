package ee.talrolor.smartid.manager.inter

import ee.talrolor.smartid.dto.NoSuchTseException
import ee.talrolor.smartid.dto.TseProperties
import ee.talrolor.smartid.manager.impl.tse.TseReference

/**
 * Members of TseManagerImpl that its callers use.
 */
public interface TseManager {

  public fun configure(properties: List<TseProperties>)

  public fun getAllVersions(): List<TseReference>

  public fun getByKeyLabel(keyLabel: String): TseReference

  public fun getByTag(tag: String): TseReference

  @Throws(NoSuchTseException::class)
  public fun getByVersionCode(versionCode: Long): TseReference

  public fun getByVersionCodeHighestInRange(versionCodeRangeMin: Long, versionCodeRangeMax: Long): TseReference

  public fun getLatestVersion(): TseReference
}
