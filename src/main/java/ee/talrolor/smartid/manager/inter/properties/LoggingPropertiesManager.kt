package ee.talrolor.smartid.manager.inter.properties

import java.io.IOException

/**
 * Members of LoggingPropertiesManagerImpl that its callers use.
 */
public interface LoggingPropertiesManager {

  @Throws(IOException::class)
  public fun parseAndGetPropAllowCustomLoggingDestination(): Boolean
}
