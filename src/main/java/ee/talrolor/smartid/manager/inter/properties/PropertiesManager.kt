package ee.talrolor.smartid.manager.inter.properties

import ee.talrolor.smartid.dto.SslCertificatePinTriple
import ee.talrolor.smartid.dto.TseProperties
import java.util.Properties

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

  public val propSslCertificatePins: ArrayList<SslCertificatePinTriple>

  public val propMDAPIBaseUrl: String

  public val propAllowHttpForMDAPIBaseUrl: Boolean

  public val propMinInteractiveRequestRetryDelaySeconds: Long

  public val propMaxAutomaticRetryBackoffSeconds: Long

  public val safetyDetectAppId: String

  public val tseProperties: List<TseProperties>

  public fun parseDeviceAttestationProperties(properties: Properties)
}
