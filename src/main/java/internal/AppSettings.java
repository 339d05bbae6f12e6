package internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's settings, loaded from shared preferences off the main thread. */
public final class AppSettings {

    private static final String FILE = "app_settings";
    private static final String KEY_LANGUAGE = "language";
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();

    private static volatile SharedPreferences preferences;

    private AppSettings() {
    }

    /** Loads the settings in the background, then runs the task on the main thread. */
    public static void execute(Context context, Runnable task) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Handler main = new Handler(Looper.getMainLooper());
        LOADER.execute(() -> {
            preferences = app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
            preferences.getAll();
            main.post(task);
        });
    }

    public static String getLanguage() {
        SharedPreferences current = preferences;
        String fallback = Locale.getDefault().getLanguage();
        return current == null ? fallback : current.getString(KEY_LANGUAGE, fallback);
    }

    public static void setLanguage(String language) {
        SharedPreferences current = preferences;
        if (current != null) {
            current.edit().putString(KEY_LANGUAGE, language).apply();
        }
    }
}
