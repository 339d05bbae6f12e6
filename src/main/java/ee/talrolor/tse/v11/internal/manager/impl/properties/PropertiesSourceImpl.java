package ee.talrolor.tse.v11.internal.manager.impl.properties;

import android.content.Context;

import ee.talrolor.tse.v11.internal.manager.inter.properties.PropertiesSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** A properties file among the app's assets. */
public class PropertiesSourceImpl implements PropertiesSource {
    private final Context context;
    private final String propertiesFilename;

    public PropertiesSourceImpl(Context context, String propertiesFilename) {
        this.context = context;
        this.propertiesFilename = propertiesFilename;
    }

    @Override
    public Properties loadProperties() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(propertiesFilename)) {
            properties.load(in);
        }
        return properties;
    }

    @Override
    public String getPropertiesSourceName() {
        return propertiesFilename;
    }
}
