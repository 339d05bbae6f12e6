package ee.talrolor.tse.v11;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import ee.talrolor.smartid.manager.impl.tse.TseProviderFactoryImpl;
import ee.talrolor.tse.server.TseServerReplacement;
import ee.talrolor.tse.v11.inter.Tse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Collections;
import java.util.Properties;

/**
 * What TseManagerImpl hands the engine: the TSE properties file that service.properties names, whose
 * factory is built by class name and whose engine initializes from that file; the TSE server's
 * stand-in made for the file holds the KTK the file names, at the file's base URL.
 */
@RunWith(RobolectricTestRunner.class)
public class TseAssetTest {

    @Test
    public void theAssetsTseIsBuiltByItsNamedFactoryAndItsServerMatchesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Properties service = load(app, "service.properties");
        String tseFile = service.getProperty("tsePropertiesFiles");
        Properties tseProperties = load(app, tseFile);

        Tse tse = new TseProviderFactoryImpl().create(tseProperties.getProperty("tseFactoryFullyQualifiedClassName"))
                .newInstance(app, new TseImplTest.TestExternalAccess(), new TseImplTest.TestAlarmAccess(),
                        System::currentTimeMillis, new TseImplTest.TestLog());
        tse.initializeTse(tseFile);
        assertEquals(Collections.singletonList("ktk-1"), tse.getKnownServerKeys(service.getProperty("accountRegistrationSZId")));

        TseServerReplacement server = TseServerReplacement.forTseProperties(tseProperties);
        assertEquals(tseProperties.getProperty("szKTKSpec"), server.getKtkSpec());
        server.start();
        try {
            assertEquals(tseProperties.getProperty("mdBackendBaseUrl"), server.getBaseUrl());
        } finally {
            server.stop();
        }
    }

    private static Properties load(Application app, String asset) throws Exception {
        Properties properties = new Properties();
        try (InputStream in = app.getAssets().open(asset)) {
            properties.load(in);
        }
        return properties;
    }
}
