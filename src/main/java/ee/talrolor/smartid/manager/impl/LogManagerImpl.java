/*
 * Controls which custom log destinations are registered in the shared LogDestinationsHolder
 * singleton, gated by the allowCustomLoggingDestination logging property. Creating a manager
 * empties the holder. Adding a destination is refused while the property forbids custom
 * destinations, and validation fails if the property forbids them yet any destination is
 * registered. Failures from parsing the property or from holder access are rethrown as
 * InvalidLogConfigurationException.
 */
package ee.talrolor.smartid.manager.impl;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.dto.InvalidLogConfigurationException;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.LogManager;
import ee.talrolor.smartid.util.Log;
import ee.talrolor.smartid.util.impl.LogDestinationsHolder;
import ee.talrolor.smartid.util.inter.LogDestination;

import java.io.IOException;

public class LogManagerImpl implements LogManager
{

    private final ServiceAccess serviceAccess;

    public LogManagerImpl(ServiceAccess serviceAccess)
    {
        this.serviceAccess = serviceAccess;
        // This clears the holder returned by getInstance, not state kept in this object.
        clearLogDestinations();
    }

    private static LogDestinationsHolder getDestinationsHolder()
    {
        return LogDestinationsHolder.getInstance();
    }

    private static void clearLogDestinations()
    {
        getDestinationsHolder().clear();
    }

    /**
     * The property is parsed again on each call, and an IOException becomes an unchecked
     * InvalidLogConfigurationException, so an unreadable property also makes adding and validating
     * fail.
     */
    private boolean isCustomLoggingForbidden()
    {
        try
        {
            boolean propAllowCustomLoggingDestination = serviceAccess.getLoggingPropertiesManager().parseAndGetPropAllowCustomLoggingDestination();
            return !propAllowCustomLoggingDestination;
        }
        catch (IOException e)
        {
            throw new InvalidLogConfigurationException(e);
        }
    }

    @Override
    public void addLogDestination(LogDestination logDestination)
    {
        if (isCustomLoggingForbidden())
        {
            throw new InvalidLogConfigurationException(
                    serviceAccess.getApplicationContext().getString(R.string.service_err_invalid_log_configuration, "allowCustomLoggingDestination"));
        }

        try {
            // Log is obtained with the application context before the destination is added, and
            // anything thrown by either step is wrapped.
            Log.getInstance(serviceAccess.getApplicationContext());
            getDestinationsHolder().add(logDestination);
        }
        catch (Throwable t) {
            throw new InvalidLogConfigurationException(t);
        }
    }

    @Override
    public void removeLogDestination(LogDestination logDestination)
    {
        try {
            getDestinationsHolder().remove(logDestination);
        }
        catch (Throwable t) {
            throw new InvalidLogConfigurationException(t);
        }
    }

    @Override
    public void validateLogConfigurationAndThrowIfNotValid() throws InvalidLogConfigurationException
    {
        if (isCustomLoggingForbidden())
        {
            // The holder's size matters only while custom destinations are forbidden; when they
            // are allowed, any count passes.
            if (getDestinationsHolder().size() > 0)
            {
                throw new InvalidLogConfigurationException(
                        serviceAccess.getApplicationContext().getString(R.string.service_err_invalid_log_configuration,
                                "allowCustomLoggingDestination"));
            }
        }
    }
}
