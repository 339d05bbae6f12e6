package ee.talrolor.smartid.manager.inter.properties

import java.util.Properties

/**
 * Members of PropertiesManagerDeviceAttestationImpl that its callers use.
 */
public interface PropertiesManagerDeviceAttestation {

  public val safetyDetectAppId: String?

  public val propDeviceAttestationAllowedAttestationSystemList: List<String>

  public fun parseDeviceAttestationProperties(prop: Properties)

  public val propPlayIntegrityCloudProjectNumber: Long?
}
