package ee.talrolor.smartid.manager.inter.properties

import java.io.IOException
import ee.talrolor.smartid.dto.TseProperties
import ee.talrolor.smartid.manager.impl.properties.ParsedProperties

/**
 * Members of PropertiesManagerTseImpl that its callers use.
 */
public interface PropertiesManagerTse {

  public val tseProperties: List<TseProperties>

  @Throws(IOException::class)
  public fun parseTseProperties(serviceProperties: ParsedProperties): List<TseProperties>
}
