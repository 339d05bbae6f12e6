/*
 * Supplies the service's properties by reading the fixed file service.properties through the
 * shared properties reader.
 */
package ee.talrolor.smartid.manager.impl.properties;

import ee.talrolor.smartid.R;
import ee.talrolor.smartid.inter.ServiceAccess;
import ee.talrolor.smartid.manager.inter.properties.PropertiesSource;

import java.io.IOException;
import java.util.Properties;

public class PropertiesSourceImpl implements PropertiesSource {

    private final String propertiesFileName = "service.properties";

    private final ServiceAccess serviceAccess;

    public PropertiesSourceImpl(final ServiceAccess serviceAccess) {
        this.serviceAccess = serviceAccess;
    }

    @Override
    public String getPropertiesSourceName() {
        return propertiesFileName;
    }

    @Override
    public Properties loadProperties() throws IOException {
        // An IOException from the reader is replaced by a new IOException whose message is the
        // localized load-failure text naming the file; the original exception is not attached.
        try {
            return serviceAccess.getPropertiesReader().read(propertiesFileName);
        } catch (final IOException e) {
            throw new IOException(serviceAccess.getApplicationContext()
                    .getString(R.string.service_err_failed_to_load_properties_from_x, propertiesFileName));
        }
    }

}
