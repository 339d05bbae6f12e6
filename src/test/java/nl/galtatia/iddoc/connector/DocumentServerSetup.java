package nl.galtatia.iddoc.connector;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import localserver.LocalDocumentServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConnectorSettings;

/** The setup of the tests that talk to the document server (the connector's, the loading screen's): the document server's stand-in on the base URL of the app's settings, and a connector configuration pointing at it. */
public abstract class DocumentServerSetup {

    protected LocalDocumentServer server;
    protected ConnectorSettings configuration;

    @Before
    public void startServer() throws Exception {
        Properties properties = new Properties();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("document_server.properties")) {
            properties.load(in);
        }
        server = new LocalDocumentServer(properties.getProperty("connectorBaseUrl"));
        server.start();
        configuration = new ConnectorSettings();
        configuration.baseURL = new URL(properties.getProperty("connectorBaseUrl"));
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
