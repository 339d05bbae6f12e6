package ee.talrolor.smartid.manager.inter.properties

/**
 * Members of LoggingPropertiesManagerImpl that its callers use.
 */
public interface LoggingPropertiesManager {

  public fun parseAndGetPropAllowCustomLoggingDestination(): Boolean
}
