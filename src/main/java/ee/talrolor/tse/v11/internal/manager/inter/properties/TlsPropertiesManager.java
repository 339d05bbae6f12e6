package ee.talrolor.tse.v11.internal.manager.inter.properties;

import java.io.IOException;
import java.util.List;
import java.util.Properties;

/** The TLS version and cipher suites that the TSE's connections allow. */
public interface TlsPropertiesManager {
    void parseTlsProperties(Properties properties, String propertiesFilename) throws IOException;

    String getPropTlsVersionAllow();

    List<String> getPropTlsVersion1d2CipherSuiteAllowList();

    List<String> getPropTlsVersion1d3CipherSuiteAllowList();
}
