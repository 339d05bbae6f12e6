package ee.talrolor.smartid.manager.inter.properties

import java.io.IOException


/**
 * Members of PropertiesManagerImpl that its callers use.
 */
public interface PropertiesManager : PropertiesManagerDeviceAttestation, PropertiesManagerNetwork, PropertiesManagerTse, LoggingPropertiesManager, TlsPropertiesManager {

  @Throws(IOException::class)
  public fun parseProperties()

  public val propSchemeName: String

  public val propAccountRegistrationSZId: String

  public val propDefaultKeyLengthBits: Int

  public val propMultiCodeVerificationFakeCodeCount: Int

  public val propMultiCodeVerificationFakeCodeMinLevenshteinDistance: Int

  public val propAllowHardwareKeyStoreTesting: Boolean

  public val propAllowTseKeyMigrations: Boolean

  public val propTseKeyLabelFallback: String
}
