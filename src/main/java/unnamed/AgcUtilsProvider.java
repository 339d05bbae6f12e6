/*
 * Hands every caller of getAgcUtils the same lazily built AGCUtils, created once under the
 * singleton's lock.
 */
package unnamed;

import android.content.Context;

public final class AgcUtilsProvider {

    private static final AgcUtilsProvider instance = new AgcUtilsProvider();

    private AGCUtils agcUtils = null;

    public static AGCUtils getAgcUtils(Context context) {
        return instance.createAgcUtils(context);
    }

    private AGCUtils createAgcUtils(Context context) {
        synchronized (this) {
            if (agcUtils == null) {
                // Only the first call's context is used, and the application context is preferred
                // when it is non-null; later calls ignore their context argument.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                agcUtils = new AGCUtils(context);
            }
            return agcUtils;
        }
    }
}
