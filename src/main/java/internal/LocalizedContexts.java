package internal;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** Builds a context whose resources speak the app's chosen language. */
public final class LocalizedContexts {

    private LocalizedContexts() {
    }

    public static Context createLocalizedContext(Context context, String language) {
        if (language == null || language.isEmpty()) {
            return context;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
