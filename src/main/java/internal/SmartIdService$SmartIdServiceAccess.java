package internal;

import android.content.Context;

/** Holds the (localized) context that the app's services use once the application has started. */
public final class SmartIdService$SmartIdServiceAccess {

    private static Context context;

    private SmartIdService$SmartIdServiceAccess() {
    }

    public static void setContext(Context value) {
        context = value;
    }

    public static Context getContext() {
        return context;
    }
}
