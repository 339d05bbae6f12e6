/*
 * Declares lookups of current and maximum values for a context or an activity. A factory picks the
 * implementation from the running SDK level.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build

interface PlatformMetricsHelper {

    fun currentForContext(context: Context, displayHelper: DisplayHelper): InternalEnumLiteMap

    fun maximumForContext(context: Context, displayHelper: DisplayHelper): InternalEnumLiteMap

    fun currentForActivity(activity: Activity, displayHelper: DisplayHelper): InternalEnumLiteMap

    /**
     * Factory object to get the correct platform-specific instance of this interface.
     */
    companion object Factory {

        /**
         * Checks run newest first, so an API 34 device gets the API 34 helper, not the API 30 one;
         * below API 30 the base helper is used.
         */
        fun forDevice(): PlatformMetricsHelper {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> Api34MetricsHelper
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> Api30MetricsHelper
                else -> BaseMetricsHelper
            }
        }
    }
}
