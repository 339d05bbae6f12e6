package ee.talrolor.smartid.manager.inter;

import ee.talrolor.smartid.dto.InvalidLogConfigurationException;
import ee.talrolor.smartid.util.inter.LogDestination;

/**
 * Members of LogManagerImpl that its callers use.
 */
public interface LogManager {

    void addLogDestination(LogDestination logDestination);

    void removeLogDestination(LogDestination logDestination);

    void validateLogConfigurationAndThrowIfNotValid() throws InvalidLogConfigurationException;
}
