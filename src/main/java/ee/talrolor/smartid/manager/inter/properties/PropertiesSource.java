package ee.talrolor.smartid.manager.inter.properties;

import java.io.IOException;
import java.util.Properties;

/**
 * Members of PropertiesSourceImpl that its callers use.
 */
public interface PropertiesSource {

    String getPropertiesSourceName();

    Properties loadProperties() throws IOException;
}
