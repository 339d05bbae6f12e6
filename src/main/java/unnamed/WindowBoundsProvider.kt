/*
 * Reports an activity's current window bounds and a context's maximum window bounds from
 * WindowManager window metrics, which need API 30. The !! operator throws if getSystemService
 * returns null.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.WindowManager

internal object WindowBoundsProvider : WindowBoundsCalculator {
    override fun currentWindowBounds(activity: Activity): Rect {
        return activity.getSystemService(WindowManager::class.java)!!.currentWindowMetrics.bounds
    }

    override fun maximumWindowBounds(context: Context): Rect {
        return context.getSystemService(WindowManager::class.java)!!.maximumWindowMetrics.bounds
    }
}
