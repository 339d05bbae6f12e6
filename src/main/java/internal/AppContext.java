package internal;

import android.content.Context;

/** Holds the (localized) context that the app's services use once the application has started. */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void setContext(Context value) {
        context = value;
    }

    public static Context getContext() {
        return context;
    }
}
