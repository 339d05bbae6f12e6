package ee.talrolor.smartid.manager.inter.properties

import java.util.Properties

/**
 * Members of TlsPropertiesManagerImpl that its callers use.
 */
public interface TlsPropertiesManager {

  public val propTlsVersionAllow: String

  public val propTlsVersion1d2CipherSuiteAllowList: List<String>

  public val propTlsVersion1d3CipherSuiteAllowList: List<String>

  public val propTlsDisableConscryptProvider: Boolean

  public fun parseTlsProperties(properties: Properties, propertiesFilename: String)
}
