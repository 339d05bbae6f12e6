package ee.talrolor.smartid.storage.service.v10;

import android.content.Context;

/**
 * The service storage of the v10 library generation, kept for the data upgrades that read it.
 */
public class ServiceStorageV10 {
    private final Context context;

    public ServiceStorageV10(Context context) {
        this.context = context;
    }
}
