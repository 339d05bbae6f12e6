package ee.talrolor.tse.v11.internal.manager.inter.properties;

import java.io.IOException;
import java.util.Properties;

/** Where the TSE's properties come from, and its name for messages. */
public interface PropertiesSource {
    Properties loadProperties() throws IOException;

    String getPropertiesSourceName();
}
