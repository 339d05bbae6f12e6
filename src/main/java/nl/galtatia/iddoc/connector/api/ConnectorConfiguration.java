package nl.galtatia.iddoc.connector.api;

import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Where and how the client reaches the document server.
 */
public interface ConnectorConfiguration {
    /**
     * How requests to the document server authenticate.
     */
    enum AuthMethod {
        ACCESSKEY,
        OAUTH
    }

    String getAccessKey();

    AuthMethod getAuthMethod();

    URL getBaseURL();

    String[] getBasicAuthCredentials();

    Map<String, String> getCustomHeaders();

    int getHttpRetries();

    long getHttpWaitPeriod();

    String getOAuthToken();

    String getReadyToken();

    List<String> getApplicationLevelTransportPins();
}
