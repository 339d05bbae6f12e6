package ee.talrolor.smartid.manager.inter.properties


/**
 * Members of PropertiesManagerImpl that its callers use.
 */
public interface PropertiesManager : PropertiesManagerDeviceAttestation, PropertiesManagerNetwork, PropertiesManagerTse, LoggingPropertiesManager, TlsPropertiesManager {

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
