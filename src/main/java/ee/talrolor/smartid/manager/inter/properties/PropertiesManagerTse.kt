package ee.talrolor.smartid.manager.inter.properties

import ee.talrolor.smartid.dto.TseProperties

/**
 * Members of PropertiesManagerTseImpl that its callers use.
 */
public interface PropertiesManagerTse {

  public var tseProperties: List<TseProperties>

  public fun parseTseProperties(serviceProperties: ParsedProperties): List<TseProperties>
}
