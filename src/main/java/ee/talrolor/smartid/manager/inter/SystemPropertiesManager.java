package ee.talrolor.smartid.manager.inter;

/**
 * Members of SystemPropertiesManagerImpl that its callers use.
 */
public interface SystemPropertiesManager {

    void configureSystemProperties();
}
