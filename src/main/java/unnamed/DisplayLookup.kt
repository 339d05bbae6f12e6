package unnamed

import android.app.Activity
import android.os.Build
import android.view.Display
import androidx.annotation.RequiresApi

/** The display that an activity shows on (API 30 and up); null where its context has none. */
object DisplayLookup {
    @RequiresApi(Build.VERSION_CODES.R)
    fun getDisplay(activity: Activity): Display? =
        try {
            activity.display
        } catch (e: UnsupportedOperationException) {
            null
        }
}
